/*
 * Shows an optional info message above a cart button that carries the item count, total price and
 * brand logo. updateBasketInfo derives both the message and the button's visibility from the
 * basket and brand. setInfoMessage renders the message's HTML text and icon, and setLoading hides
 * the message while loading. The whole view is visible when either the message or the button is
 * visible, and the setVisibility override passes that state on to the inflated root. The compact
 * attribute changes which message is shown and when the button hides.
 */
package com.dorsaza.tanuki.new_architercture.ui.components.other

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.BasketHandler
import com.dorsaza.tanuki.core.model.BrandDeliveryStatus
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.DeliveryType
import com.dorsaza.tanuki.core.model.getActualSum
import com.dorsaza.tanuki.core.model.getItemsInBasket
import com.dorsaza.tanuki.core.model.valueWithCurrency
import com.dorsaza.tanuki.core.model.basket.InfoMessage
import unnamed.ViewCartInfoButtonBinding
import unnamed.bind
import unnamed.isNotNullOrBlank
import unnamed.loadImage
import unnamed.normalizeColor
import unnamed.px
import unnamed.reportError

class CartInfoButtonView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated without attaching and added to this frame in init.
     */
    val binding = ViewCartInfoButtonBinding.inflate(LayoutInflater.from(context), this, false)
    private var loading = false

    init {

        addView(binding.root)

        // A fixed 16px top padding with clipToPadding off leaves room that children may draw into.
        setPadding(
            paddingLeft,
            16.px,
            paddingRight,
            paddingBottom
        )
        clipToPadding = false
    }

    /**
     * Read after the init block runs, in declaration order; a missing attribute set means false.
     */
    val compact = attrs?.let { set ->
        context.obtainStyledAttributes(set, R.styleable.CartInfoButtonView).run {
            getBoolean(R.styleable.CartInfoButtonView_compact, false).also { recycle() }
        }
    } ?: false

    /**
     * Hiding the button hides the whole view only if the message layout is also gone.
     */
    private fun setButtonVisible(value: Boolean) {
        binding.layoutButton.setVisibility(if (value) View.VISIBLE else View.GONE)

        this.setVisibility(
            if (binding.layoutMessage.visibility == View.VISIBLE || value)
                View.VISIBLE
            else View.GONE
        )
    }

    fun updateBasketInfo(basketHandler: BasketHandler?, brandModel: BrandModel?) {

        val isSomethingInBasket = basketHandler != null && 0 != basketHandler.getItemsInBasket()
        val hasCourierDelivery =
            basketHandler?.deliveryTypeId == DeliveryType.BY_COURIER.ID

        when {

            // Cases are checked in order; a non-empty courier basket shows the basket's message
            // even in compact mode.
            isSomethingInBasket && hasCourierDelivery ->
                setInfoMessage(basketHandler?.deliveryMessage)

            // Only a compact view with an empty basket falls back to the brand's delivery message.
            !isSomethingInBasket && hasCourierDelivery && compact ->
                setInfoMessage(brandModel?.deliveryMessage)

            else ->
                setInfoMessage(null)
        }

        // No brand, no basket or zero items hides the button.
        if (brandModel == null
            || basketHandler == null
            || 0 == basketHandler.getItemsInBasket()
        ) {
            setButtonVisible(false)
        } else if (compact && brandModel.brandDeliveryStatus == BrandDeliveryStatus.NOT_AVAILABLE_FOR_DELIVERY_AND_SELF ||
            brandModel.brandDeliveryStatus == BrandDeliveryStatus.DEFAULT
        ) {
            setButtonVisible(false)
        } else {

            setButtonVisible(true)
            // The logo starts hidden and is shown only when a non-blank pin path is found.
            binding.brandLogo.isVisible = false

            if (!compact) {

                // Any exception, such as an unparsable background colour, is swallowed here, which
                // skips the logo loading and leaves the logo hidden.
                runCatching {

                    binding.brandLogo
                        .backgroundTintList =
                        ColorStateList.valueOf(
                            Color.parseColor(brandModel.backgroundColor?.normalizeColor())
                        )

                    brandModel.logoPin?.path?.let {

                        if (it.isNotNullOrBlank()) {

                            binding.brandLogo.isVisible = true

                            binding.brandLogo.loadImage(
                                url = it,
                            )
                        }

                    }

                }
            }

            binding.badge.text =
                basketHandler.getItemsInBasket().toString()

            // The price gets the city currency when there is one, otherwise the plain sum.
            basketHandler
                .getActualSum
                .let { sum ->
                    brandModel.city
                        ?.currency
                        ?.let {
                            binding.price.text =
                                sum.valueWithCurrency(it)
                        }
                        ?: run {
                            binding.price.text = sum.toString()
                        }
                }

        }

        requestLayout()
    }

    fun setInfoMessage(
        infoMessage: InfoMessage?
    ) {

        try {

            // A null message or text clears the text, which hides the message layout below.
            binding.text.text =
                infoMessage
                    ?.text
                    ?.let {
                        Html.fromHtml(
                            it,
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    }

            binding.icon.bind(
                infoMessage
                    ?.icon
                    ?.path
            )

        } catch (e: Exception) {
            // Errors are reported, but visibility is still recalculated afterwards.
            reportError(e)
        }

        updateMessageVisibility()

    }


    fun updateMessageVisibility() {

        // Non-blank text is hidden while loading.
        val shouldMessageBeVisible =
            binding.text.text.isNotNullOrBlank()
                    && !loading

        binding.layoutMessage.setVisibility(
            if (
                shouldMessageBeVisible
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )

        this.setVisibility(
            if (
                shouldMessageBeVisible
                || binding.layoutButton.visibility == View.VISIBLE
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
    }

    fun setButtonClickListener(
        onClick: ((View) -> Unit)?
    ) {
        binding.btn.setOnClickListener(
            onClick?.let { View.OnClickListener(it) }
        )
    }

    fun setLoading(value: Boolean) {

        binding.loaderMessages.setVisibility(
            if (value)
                View.VISIBLE
            else
                View.GONE
        )

        // The flag is stored before recalculating, so visibility reflects the new loading state.
        loading = value

        updateMessageVisibility()

    }

    /**
     * Every visibility change here, including those from setButtonVisible and
     * updateMessageVisibility, is mirrored onto the inflated root.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        binding.root.setVisibility(
            visibility
        )
    }
}
