/*
 * Turns this card into a progress button that takes its text, text style, size and colors from XML
 * attributes. It then passes two integer attributes, with two callbacks, to ProgressTimer.start.
 * Each tick is posted to the progress bar's queue, where it sets the bar and calls
 * onProgressChanged. Completion forces the bar to 100 and calls onComplete. Every touch is
 * consumed, so the button cannot be pressed.
 */
package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.cardview.widget.CardView
import com.dorsaza.tanuki.R
import unnamed.L93
import unnamed.OX
import unnamed.ProgressTimer
import unnamed.RoundedViewStyleable
import unnamed.TimerProgress
import unnamed.UQ0
import unnamed.ViewBindingFactory3
import unnamed.WR0
import unnamed.Wp1
import unnamed.eg
import org.koin.core.component.KoinComponent

class ProgressButtonView(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs, 0), KoinComponent {
    // Binds eagerly in the layout editor, lazily at runtime
    private val views: ViewBindingFactory3 by if (isInEditMode) {
        OX(ViewBindingFactory3.createEmpty(this))
    } else {
        L93(Wp1.E) { view: ProgressButtonView -> ViewBindingFactory3.createEmpty(view) }
    }
    private val progressController = ProgressTimer()

    var onProgressChanged: (Long) -> Unit = {}
    var onComplete: () -> Unit = {}

    var onStart: () -> Unit = {}
    var onReset: () -> Unit = {}

    init {
        // Inflation must come first: the setters below reach the children through the binding, and
        // those children exist only once this layout is attached.
        LayoutInflater.from(context).inflate(R.layout.view_progress_button, this)
        with(context.obtainStyledAttributes(attrs, RoundedViewStyleable.progressButton)) {
            val colorTextButtonDefault = UQ0.i(context, R.color.onSurfaceP2High)
            val colorProgressDefault = UQ0.i(context, R.color.primary1)
            // Index 2 is optional text; when it is absent, the text in the layout is kept.
            getString(2)?.let { this@ProgressButtonView.setText(it) }

            // A value of -1 marks a missing attribute and becomes null, so setTextStyle leaves the
            // text appearance unchanged.
            this@ProgressButtonView.setTextStyle(
                getResourceId(
                    5,
                    -1
                ).takeIf { it != -1 }
            )

            // Same -1 sentinel: with no size attribute, the layout's text size stays.
            this@ProgressButtonView.setTextSize(
                getDimensionPixelSize(
                    4,
                    -1
                ).takeIf { it != -1 }
            )

            this@ProgressButtonView.setTextColor(
                getColor(
                    3,
                    colorTextButtonDefault
                )
            )

            this@ProgressButtonView.setProgressTint(getColorStateList(1))

            // The tint goes on the background drawable of buttonText, not on the card itself; it
            // defaults to the primary1 color.
            this@ProgressButtonView.setBackgroundTint(
                getColor(
                    0,
                    colorProgressDefault
                )
            )

            progressController.apply {
                // Both integers default to 0 when the attributes are absent.
                start(
                    getInt(7, 0),
                    getInt(6, 0),
                    { progress: Long ->
                        views.progressBar.post {
                            views.progressBar?.progress = progress.toInt()
                            onProgressChanged(progress)
                        }
                    },
                    {
                        // Completion sets the bar to 100 no matter what the last tick reported.
                        views.progressBar.progress = 100
                        onComplete()
                    },
                    TimerProgress.PERCENT
                )
            }
        }

        // Returning true marks each touch as handled, so the view's own touch and click handling
        // never runs.
        setOnTouchListener { _, _ ->
            true
        }
    }

    /**
     * Public entry point for the private setText; null clears the label.
     */
    fun setTextButton(text: String?) {
        this.setText(text)
    }

    private fun setText(text: String?) {
        views.buttonText.text = text
    }

    private fun setTextStyle(@StyleRes style: Int?) {
        style?.run { views.buttonText.setTextAppearance(this) }
    }

    private fun setTextSize(px: Int?) {
        // The attribute is read in pixels, so the size is set in pixels.
        px?.run { views.buttonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.toFloat()) }
    }

    private fun setTextColor(@ColorInt color: Int?) {
        color?.run {
            views.buttonText.setTextColor(this)
        }
    }

    private fun setBackgroundTint(@ColorInt color: Int?) {
        color?.run { views.buttonText.background.setTint(this) }
    }

    private fun setProgressTint(color: ColorStateList?) {
        // A null list keeps whatever tint the progress bar already has.
        color ?: return
        views.progressBar.progressTintList = color
    }

    override fun getKoin(): WR0 = eg.h()
}
