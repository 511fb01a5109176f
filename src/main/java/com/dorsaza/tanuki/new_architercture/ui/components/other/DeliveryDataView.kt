/*
 * Shows a basket's delivery details (icon, main text, extra text) and, when a free-delivery share
 * and price labels exist, a progress bar with start and end prices. The layout is inflated once in
 * init, and bindBasket then sets it up again from each basket it receives. The whole view
 * collapses for a missing basket, missing delivery data or self-pickup.
 */
package com.dorsaza.tanuki.new_architercture.ui.components.other

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.DeliveryType
import unnamed.DeliveryDataViewBinding
import unnamed.bindText
import unnamed.load

class DeliveryDataView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: DeliveryDataViewBinding

    init {
        binding = DeliveryDataViewBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_delivery_data, this, false).apply {
                addView(this)
            }
        )
    }

    fun bindBasket(basket: BasketModel?) {
        // Hidden without delivery data or when the customer picks the order up
        if (basket == null || basket.deliveryData == null || basket.deliveryTypeId == DeliveryType.BY_SELF.ID) {
            visibility = GONE
            return
        }
        visibility = VISIBLE

        // Not null here, because the guard above returns when deliveryData is null.
        val delivery = basket.deliveryData!!
        binding.icon.load(delivery.icon?.path)
        binding.title.text = delivery.mainText
        binding.desc.bindText(delivery.additionalText)
        val percent = delivery.freePercent

        val textViewStart = binding.progressStart
        val textViewEnd = binding.progressEnd
        val progressIndicator = binding.progress
        // The bar and both labels are hidden together when there is no percentage or the price map
        // is null or empty.
        if (percent == null || delivery.prices.isNullOrEmpty()) {
            progressIndicator.isVisible = false
            textViewStart.isVisible = false
            textViewEnd.isVisible = false
        } else {
            progressIndicator.isVisible = true
            // The percentage is scaled by 100 and truncated, so 0.42 gives progress 42.
            progressIndicator.progress = (percent * 100).toInt()
            // The price map's "0" and "100" keys label the two ends of the bar. A missing key
            // passes null to bindText.
            textViewStart.bindText(delivery.prices?.get("0"))
            textViewEnd.bindText(delivery.prices?.get("100"))
            textViewEnd.setTextColor(
                resources.getColor(
                    if (percent == 100.0) R.color.alerts_positive else R.color.text_and_icons_tertiary,
                    context.theme
                )
            )
        }
    }
}
