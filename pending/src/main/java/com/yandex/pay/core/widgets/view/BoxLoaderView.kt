/*
 * Shows a loading circle as the background of an image view and spins the view from the moment it
 * is constructed. It turns a full 0 to 360 degrees each second at a steady speed and repeats
 * without end.
 */
package com.yandex.pay.core.widgets.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatImageView

import com.dorsaza.tanuki.R

import unnamed.DrawableLoader

class BoxLoaderView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatImageView(context, attrs, 0) {

    init {
        background = DrawableLoader.getDrawable(
            context,
            R.drawable.ypay_ic_loading_circle
        )

        // The property name "rotation" is matched to the view's rotation setter, so the whole view
        // turns, background included.
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            this,
            "rotation",
            0f,
            360f
        ).apply {
            // A linear interpolator keeps the speed constant, so the jump from 360 back to 0
            // cannot be seen.
            repeatCount = ValueAnimator.INFINITE
            duration = 1000
            interpolator = LinearInterpolator()
        }

        animator.start()
    }
}
