/*
 * A ConstraintLayout button with a single text label and a lottie loading animation, configured
 * from the button styleable. Init applies the attributes through property setters that write into
 * the bound text view. startLoading blanks the label, shows the animation and disables clicks.
 * stopLoading restores the label from the stored text and re-enables the view.
 */
package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import unnamed.PathBuilderFactory
import unnamed.CustomButtonBinding

class CustomButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val viewBinding: CustomButtonBinding = CustomButtonBinding.inflate(LayoutInflater.from(context),this)

    var text: String? = null
        set(value) {
            field = value
            viewBinding.textView?.text = value
        }
    var textColor: Int =
        PathBuilderFactory.resolveThemeValue(context.theme, R.attr.primary3, true).data
        set(value) {
            field = value
            viewBinding.textView?.setTextColor(value)
        }
    var backgroundRes: Int = R.drawable.button_dark_background
        private set
    /**
     * A null assignment is ignored, and the previous style resource and appearance are kept.
     */
    var textStyle: Int? = null
        set(value) {
            if (value != null) {
                field = value
                viewBinding.textView.setTextAppearance(value)
            }
        }

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.button)

            text = typedArray.getString(R.styleable.button_text)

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

            textStyle  = typedArray.getResourceId(R.styleable.button_textAppearance, R.style.DefaultTheme_BodyMedium)

            typedArray.recycle()
        }

        // This runs after the attribute block and also when attrs is null. So the label always
        // ends construction with the bodyBold appearance resolved from the theme.
        viewBinding.textView.setTextAppearance(
            PathBuilderFactory.resolveThemeValue(context.theme, R.attr.bodyBold, true).data)
        text?.let { viewBinding.textView.text = it }

        viewBinding.lottie.isVisible = false
    }

    fun startLoading() {
        // Only the displayed text is cleared. The text field is untouched, and stopLoading
        // restores from it.
        viewBinding.textView.text = ""
        viewBinding.lottie.playAnimation()
        viewBinding.lottie.isVisible = true
        isEnabled = false
    }

    fun stopLoading() {
        viewBinding.textView.text = text
        viewBinding.lottie.pauseAnimation()
        viewBinding.lottie.isVisible = false
        isEnabled = true
    }

    fun setBackground(value: Int) {
        backgroundRes = value
        setBackgroundResource(value)
    }
}
