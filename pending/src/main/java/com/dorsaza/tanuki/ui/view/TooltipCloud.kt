/*
 * Builds a tooltip frame with optional header and content text, top and bottom triangle rows, and
 * a sliding highlight. The init block reads every styled attribute once. It routes text colors
 * through resource ids, but the background through a plain color int. It recycles the attributes
 * before the optional highlight animation starts. Later changes flow through the property setters,
 * which write straight into the inflated binding.
 */
package com.dorsaza.tanuki.ui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import unnamed.AboutServiceBinding
import unnamed.Ah2
import unnamed.HighlightAnimationListener
import unnamed.RoundedViewStyleable
import unnamed.ShaderFactory2
import unnamed.TextChecks

class TooltipCloud @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    /**
     * The layout is inflated unattached, added by hand, then bound from its root; being declared
     * above init, it is ready before any attribute is applied.
     */
    private val views: AboutServiceBinding =
        LayoutInflater.from(context).inflate(R.layout.tooltips_cloud, this, false)
            .also { addView(it) }
            .let { AboutServiceBinding.bind(it) }

    /**
     * Holds a color resource id, not a color int; the setter resolves it without a theme. Setting
     * null stores null but leaves the current text color.
     */
    var textColor: Int? = null
        set(value) {
            field = value
            value?.let {
                val color = resources.getColor(it, null)
                views.contentText.setTextColor(color)

            }
        }

    /**
     * Header counterpart of textColor; it also takes a resource id, but stores nothing.
     */
    private fun setHeaderTextColor(value: Int?) {
        value?.let {
            val color = resources.getColor(it, null)
            views.headerText.setTextColor(color)
        }
    }

    /**
     * Unlike textColor, this is a resolved color int. The same single-color list goes to Ah2.j for
     * both triangles and the text container.
     */
    var backgroundColor: Int? = null
        set(value) {
            field = value
            value?.let {
                Ah2.j(views.topTriangle, ColorStateList.valueOf(value))
                Ah2.j(views.bottomTriangle, ColorStateList.valueOf(value))
                Ah2.j(views.textContainer, ColorStateList.valueOf(value))
            }
        }

    var text: String
        get() = views.contentText.text.toString()
        set(value) {
            // The view is hidden when TextChecks.hasText rejects the value, so an absent text
            // leaves no gap.
            views.contentText.isVisible = TextChecks.hasText(value)
            views.contentText.text = value
        }

    var textHeader: String
        get() = views.headerText.text.toString()
        set(value) {
            views.headerText.isVisible = TextChecks.hasText(value)
            views.headerText.text = value
        }

    init {
        with(
            context.obtainStyledAttributes(
                attrs,
                RoundedViewStyleable.tooltipCloud
            )
        ) {
            getString(1)?.let { this@TooltipCloud.text = it }

            // Default is the onSurfaceP3High resource id, which the textColor setter resolves.
            textColor = getResourceId(
                0,
                R.color.onSurfaceP3High
            )

            views.contentText.textAlignment = getInt(
                2,
                View.TEXT_ALIGNMENT_CENTER)

            getString(10)?.let { textHeader = it }

            setHeaderTextColor(
                getResourceId(
                    9,
                    R.color.onSurfaceP3High
                )
            )

            views.headerText.textAlignment = getInt(
                6,
                View.TEXT_ALIGNMENT_CENTER
            )

            // Both triangle rows stay hidden unless their attribute turns them on.
            views.topLinear.isVisible = getBoolean(
                8, false
            )

            views.bottomLinear.isVisible = getBoolean(
                7,
                false
            )

            views.topLinear.gravity = getInt(
                11,
                Gravity.CENTER
            )

            views.bottomLinear.gravity = getInt(
                5,
                Gravity.CENTER
            )

            // Without an attribute, the bubble and its triangles are black.
            backgroundColor = getColor(
                4,
                Color.BLACK
            )

            // recycle runs after this last read; no attribute may be read from the array after it.
            getBoolean(
                3,
                false
            ).let { isAnimation ->
                recycle()

                if (isAnimation) {
                    // The highlight gets a rectangular PaintDrawable filled by ShaderFactory2(1).
                    views.highlight.background = PaintDrawable().apply {
                        setShape(RectShape())
                        shaderFactory = ShaderFactory2(1)
                    }
                    startAnimation(0L)
                }
            }
        }
    }

    fun startAnimation(delay: Long) {
        // Placing the highlight at the start offset first avoids a jump before the delay ends.
        // With a 300 px container it travels from -300 to 300, 600 px in 1000 ms.
        views.highlight.translationX = -views.highlightContainer.width.toFloat()
        ObjectAnimator.ofFloat(
            views.highlight,
            View.TRANSLATION_X,
            -views.highlightContainer.width.toFloat(),
            views.highlightContainer.width.toFloat()
        ).apply {
            startDelay = delay
            duration = 1000L
            addListener(HighlightAnimationListener(this@TooltipCloud, 2))
            addListener(HighlightAnimationListener(this@TooltipCloud, 1))
            addListener(HighlightAnimationListener(this@TooltipCloud, 0))
        }.start()
    }

    private companion object {
        val translucentWhite = Color.parseColor("#99FFFFFF")
    }
}
