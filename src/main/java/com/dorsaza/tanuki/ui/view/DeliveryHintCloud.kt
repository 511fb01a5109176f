/*
 * A delivery hint bubble with a header, a content line, a work-time line and a choose button. Each
 * private text property hides its view when it is given no text, so a line shows only once
 * something fills it. The text can come from three styleable strings read at inflation or from the
 * public setters. The setters build their strings from resources and skip the update when their
 * inputs are null.
 */
package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.GeoRestaurantsModel
import unnamed.HintDeliveryCloudBinding
import unnamed.RoundedViewStyleable
import unnamed.hasText

class DeliveryHintCloud(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val views by viewBinding(HintDeliveryCloudBinding::bind)

    private var text: String?
        get() = views.contentText.text.toString()
        set(value) {
            with(views.contentText) {
                isVisible = value.hasText()
            }
            views.contentText.text = value
        }

    private var textHeader: String?
        get() = views.headerText.text.toString()
        set(value) {
            with(views.headerText) {
                isVisible = value.hasText()
            }
            views.headerText.text = value
        }

    private var textWorkTime: String?
        get() = views.workTime.text.toString()
        set(value) {
            with(views.workTime) {
                isVisible = value.hasText()
            }
            views.workTime.text = value
        }

    fun setChoseClickListener(clickListener: () -> Unit) {
        views.chooseButton.setOnClickListener {
            clickListener()
        }
    }

    fun setHeaderDiscount(discount: Double?) {
        // The discount is truncated, not rounded, so 15.9 becomes "15". A null discount leaves the
        // current header unchanged.
        val discountText = discount?.toInt()?.toString()

        discountText?.let { textHeader = resources?.getString(R.string.hint_delivery_header, it) }
    }

    /**
     * The place is added after a comma only when it is not blank; for example, title "Cafe" with
     * place "Main St" gives "Cafe, Main St". A null model changes nothing.
     */
    fun setContentText(content: GeoRestaurantsModel?) {
        content?.let {
            val result =
                if (it.whereIsPlace.isNullOrBlank()) it.title
                    .toString() else it.title.toString() + ", " + it.whereIsPlace
            text = result
        }
    }

    /**
     * Both values must be non-null. endTime is truncated, so 45.7 is shown as "45".
     */
    fun setDeliveryTime(startTime: String?, endTime: Float?) {
        val endTimeText = endTime?.toInt()?.toString()

        if (endTimeText != null &&
            startTime != null
        ) textWorkTime = resources?.getString(
            R.string.hint_delivery_time,
            startTime, endTimeText
        )
    }

    init {
        // Inflation has to come first because the text setters below write into the inflated child
        // views.
        LayoutInflater.from(context).inflate(R.layout.hint_delivery_cloud, this)
        val array = context.obtainStyledAttributes(attrs, RoundedViewStyleable.deliveryHintCloud)
        array.getString(0)?.let { text = it }
        array.getString(1)?.let { textHeader = it }
        array.getString(2)?.let { textWorkTime = it }
        array.recycle()
    }
}
