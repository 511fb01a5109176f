/*
 * A clickable ConstraintLayout that shows a value label, a title, an optional payment-method icon
 * and a loading animation, all inflated from create_order_button_view. Init reads the constructor
 * attributes once through the property setters, and those setters write into the child views.
 * startLoading and stopLoading swap the labels and icon for the animation and back, restoring from
 * the stored valueText and iconVisible. setIconUrl rearranges the icon and title constraints.
 */
package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.PaymentMethodIconPosition
import unnamed.MultiRoleHolder
import unnamed.PathBuilderFactory
import unnamed.ResultAdapter
import unnamed.SwitchLambda
import unnamed.ViewBindingFactory5
import unnamed.ViewHolderFactoryD
import unnamed.ViewsDelegate
import unnamed.dpToPx
import unnamed.load

class CreateOrderButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * The binding source is chosen once per instance. The layout editor preview (isInEditMode)
     * gets ResultAdapter over ViewHolderFactoryD.bind(this), and a running app gets
     * MultiRoleHolder. Every later read of views goes through this delegate.
     */
    private val viewsDelegate: ViewsDelegate<ViewHolderFactoryD> = if (isInEditMode) {
        ResultAdapter(
            ViewHolderFactoryD.bind(this)
        )
    } else {
        MultiRoleHolder(
            SwitchLambda.kind, ViewBindingFactory5(1, 19)
        )
    }
    private val views: ViewHolderFactoryD by viewsDelegate

    /**
     * Only setIconUrl changes this. stopLoading uses it to bring the icon back only when a URL was
     * given, because startLoading hides the icon unconditionally.
     */
    private var iconVisible = false

    var valueText: String? = null
        set(value) {
            field = value
            views.valueView?.text = value
        }
    var titleText: String? = null
        set(value) {
            field = value
            views.titleView?.text = value
        }
    /**
     * The initializer writes the backing field and skips the setter. So this theme default reaches
     * valueView only when init assigns textColor, which happens only when attrs is non-null.
     */
    var textColor: Int =
        PathBuilderFactory.resolveThemeValue(context.theme, R.attr.primary3, true).data
        set(value) {
            field = value
            views.valueView?.setTextColor(value)
        }
    var backgroundRes: Int = R.drawable.button_dark_background
        private set

    init {
        // Inflation must come before the attribute block, because the valueText, titleText and
        // textColor setters write into the child views.
        LayoutInflater.from(context).inflate(R.layout.create_order_button_view, this)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.button)

            valueText = typedArray.getString(R.styleable.button_text)
            titleText = typedArray.getString(R.styleable.button_title_text)
            textColor = typedArray.getColor(
                R.styleable.button_android_textColor,
                PathBuilderFactory.resolveThemeValue(context.theme, R.attr.primary3, true).data
            )
            setBackground(
                typedArray.getResourceId(
                    R.styleable.button_android_background,
                    R.drawable.button_dark_background
                )
            )
            typedArray.recycle()
        }

        views.valueView.setTextAppearance(
            PathBuilderFactory.resolveThemeValue(
                context.theme,
                R.attr.bodyBold,
                true
            ).data
        )
        valueText?.let { views.valueView.text = it }
        views.loadingView.isVisible = false
    }

    fun startLoading() {
        views.iconView.isVisible = false
        views.titleView.isVisible = false
        // Only the shown text is cleared. The valueText field keeps its value, and stopLoading
        // restores from it.
        views.valueView.text = ""
        views.loadingView.playAnimation()
        views.loadingView.isVisible = true
        isEnabled = false
    }

    fun stopLoading() {
        views.iconView.isVisible = iconVisible
        views.titleView.isVisible = true
        views.valueView.text = valueText
        views.loadingView.pauseAnimation()
        views.loadingView.isVisible = false
        isEnabled = true
    }

    fun setBackground(value: Int) {
        backgroundRes = value
        setBackgroundResource(value)
    }

    /**
     * Example: a URL with LEFT puts the icon 16dp from the parent start and the title 8dp after
     * the icon. With RIGHT, the title sits 16dp from the start and the icon 6dp after the title. A
     * null URL hides the icon and pins the title 16dp from the start. Any other position leaves
     * the constraints unchanged.
     */
    fun setIconUrl(iconUrl: String?, position: PaymentMethodIconPosition) {
        iconVisible = iconUrl != null
        views.iconView.isVisible = iconVisible
        val iconLayoutParams = views.iconView.layoutParams as ConstraintLayout.LayoutParams
        val titleLayoutParams = views.titleView.layoutParams as ConstraintLayout.LayoutParams
        if (iconUrl == null) {
            titleLayoutParams.apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                // Each branch clears the opposite start constraint, so a view never keeps both a
                // parent anchor and a sibling anchor from an earlier call.
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                marginStart = dpToPx(16)
            }
        } else {
            if (position == PaymentMethodIconPosition.LEFT) {
                iconLayoutParams.apply {
                    startToEnd = ConstraintLayout.LayoutParams.UNSET
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    marginStart = dpToPx(16)
                }
                titleLayoutParams.apply {
                    startToStart = ConstraintLayout.LayoutParams.UNSET
                    startToEnd = views.iconView.id
                    marginStart = dpToPx(8)
                }
            } else if (position == PaymentMethodIconPosition.RIGHT) {
                iconLayoutParams.apply {
                    startToStart = ConstraintLayout.LayoutParams.UNSET
                    startToEnd = views.titleView.id
                    marginStart = dpToPx(6)
                }
                titleLayoutParams.apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    startToEnd = ConstraintLayout.LayoutParams.UNSET
                    marginStart = dpToPx(16)
                }
            }
        }
        // Assigning the params back makes the views request a new layout, so the changed
        // constraints take effect.
        views.iconView.layoutParams = iconLayoutParams
        views.titleView.layoutParams = titleLayoutParams

        // The image loads only for a non-null URL. A null URL leaves any earlier image in place,
        // but hidden.
        iconUrl?.let { views.iconView.load(it) }
    }
}
