/*
 * Shows a like toggle beside a short count label. setLikesNumber formats the count, and
 * applyCompactLayout shrinks the toggle, narrows the margins and switches to a smaller text style.
 */
package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorsaza.tanuki.R
import unnamed.ViewLikesBinding

class LikesView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val views by viewBinding(ViewLikesBinding::bind)

    val density = resources.displayMetrics.density

    /**
     * Turns the dp margin into pixels using the screen density. The params are assigned back to
     * each view so the new margins take effect.
     */
    private fun setSideMargin(margin: Int) {
        val likeButtonParams = views.toggleGroup.layoutParams as LayoutParams
        val likesParams = views.likesCount.layoutParams as LayoutParams
        likeButtonParams.marginStart = (margin * density).toInt()
        likesParams.marginEnd = (margin * density).toInt()
        views.toggleGroup.layoutParams = likeButtonParams
        views.likesCount.layoutParams = likesParams
    }

    /**
     * The ranges are tested in order, so the million case wins over the overlapping 10,000-and-up
     * case. For example, 1,500,000 gives "1m" and 15,600 gives "15к". For 1,234 the steps are
     * 1234/100=12 and then 12/10=1.2, giving "1.2к". Smaller or negative values print unchanged,
     * and null clears the label.
     */
    fun setLikesNumber(likesNumber: Int?) {
        val likesString = if (likesNumber != null) {
            when (likesNumber) {
                in 1_000_000..Int.MAX_VALUE -> "${likesNumber / 1_000_000}m"
                in 10_000..Int.MAX_VALUE -> "${likesNumber / 1_000}к"
                in 1_000..9999 -> "${(((likesNumber / 100).toDouble()) / 10)}к"
                else -> likesNumber.toString()
            }
        } else ""
        views.likesCount.text = likesString
    }

    fun applyCompactLayout() {
        setSideMargin(8)
        (views.toggleGroup.layoutParams as LayoutParams).apply {
            height = (16 * density).toInt()
            width = (16 * density).toInt()
            views.toggleGroup.layoutParams = this
        }
        views.likesCount.setTextAppearance(context, R.style.DefaultTheme_CaptionSmall)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_likes, this)
    }
}
