/*
 * Shows a single line of white text on a heart-shaped background, picking the single, double or
 * triple heart by how wide the text is. onFinishInflate fixes the text style and padding.
 * onMeasure then derives the height from the line height plus vertical padding and scales all
 * three hearts to that height. It picks one heart, draws it into a bitmap background of exactly
 * the chosen size, and forces that size on the superclass measurement. lastDrawable remembers the
 * chosen heart so the bitmap is rebuilt only when the choice changes, and setBonuses supplies the
 * text that drives it.
 */
package com.dorsaza.tanuki.new_architercture.ui.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import com.dorsaza.tanuki.R
import unnamed.al
import unnamed.getDrawableCompat
import unnamed.pxInt
import android.content.Context

class BonusesTextView(
    context: Context, attrs: AttributeSet?
): al(context, attrs){

    val singleHeart = checkNotNull(context.getDrawableCompat(R.drawable.single_heart))
    val doubleHeart = checkNotNull(context.getDrawableCompat(R.drawable.double_heart))
    val tripleHeart = checkNotNull(context.getDrawableCompat(R.drawable.triple_heart))

    /**
     * These pixel paddings are applied as view padding and also feed the size arithmetic in
     * onMeasure, so changing them changes the heart scale.
     */
    val horizontalPadding = 4.pxInt

    val topPadding = 6.pxInt
    val bottomPadding = 11.pxInt

    var lastDrawable: Drawable? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        maxLines = 1
        ellipsize = null
        includeFontPadding = false
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)

        setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding)
    }

    @Suppress("NAME_SHADOWING")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height of the whole badge; for example, a lineHeight of 40 with paddings of 12 and 22
        // gives 74.
        val size = lineHeight + topPadding + bottomPadding


        // All three hearts share the single heart's height scale, so their widths keep their drawn
        // proportions; a 37-high single heart at size 74 gives a scale of 2.
        val singleHeartScale = size / singleHeart.intrinsicHeight.toFloat()

        val doubleHeartSize = (doubleHeart.intrinsicWidth * singleHeartScale).toInt()
        val singleHeartSize = (singleHeart.intrinsicWidth * singleHeartScale).toInt()
        val tripleHeartSize = (tripleHeart.intrinsicWidth * singleHeartScale).toInt()

        // Text width including both side paddings, compared against each scaled heart width below.
        val singleTextWidth = paint.measureText(text.toString()) + horizontalPadding * 2

        // The widest heart is used for anything wider than two hearts; only text beyond it gets ellipsized
        val (drawable, textWidth, textEllipsize) =
            if (singleTextWidth > tripleHeartSize) {
                Triple(tripleHeart, tripleHeartSize, TextUtils.TruncateAt.END)
            } else if (singleTextWidth > doubleHeartSize) {
                // Text wider than the double heart but not the triple one gets the triple heart
                // without ellipsis.
                Triple(tripleHeart, tripleHeartSize, null)
            } else if (singleTextWidth > singleHeartSize) {
                Triple(doubleHeart, doubleHeartSize, null)
            } else
                Triple(singleHeart, singleHeartSize, null)

        ellipsize = textEllipsize

        // The background is rebuilt only when a different heart is chosen than on the last
        // measure.
        if (lastDrawable != drawable) {
            val bitmap = if (drawable is BitmapDrawable) {
                if (drawable.bitmap == null) {
                    throw IllegalArgumentException("bitmap is null")
                }
                // A bitmap already at the target size is reused as-is instead of being rescaled.
                if (textWidth != drawable.bitmap.width || size != drawable.bitmap.height) {
                    Bitmap.createScaledBitmap(drawable.bitmap, textWidth, size, true)
                } else {
                    drawable.bitmap
                }
            } else {

                // The drawable's bounds are copied because setBounds below mutates the shared
                // drawable; they are restored after drawing.
                val prevBounds = Rect(
                    drawable.bounds.left,
                    drawable.bounds.top,
                    drawable.bounds.right,
                    drawable.bounds.bottom
                )

                Bitmap.createBitmap(
                    textWidth,
                    size,
                    Bitmap.Config.ARGB_8888
                ).also { bitmap ->
                    drawable.setBounds(0, 0, textWidth, size)
                    val canvas = Canvas(bitmap)
                    drawable.draw(canvas)
                    drawable.setBounds(
                        prevBounds.left,
                        prevBounds.top,
                        prevBounds.right,
                        prevBounds.bottom
                    )
                }
            }
            this.background = BitmapDrawable(this.resources, bitmap).apply {
                setTargetDensity(1)
            }
            lastDrawable = drawable
        }
        // EXACTLY specs make the view take the heart's size whatever the parent offers.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                textWidth,
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                size,
                MeasureSpec.EXACTLY
            )
        )
    }

    /**
     * Null, zero and negative counts all show the fallback string instead of a number.
     */
    fun setBonuses(bonuses: Int?) = setText(
        if (bonuses != null && bonuses > 0)
            bonuses.toString()
        else
            context.getString(
                R.string.bonus_text
            )
    )

}
