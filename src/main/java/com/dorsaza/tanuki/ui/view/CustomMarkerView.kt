/*
 * A map marker view that implements MarkerLayer and switches among the MarkerState visuals: dot,
 * loading animation, fly icon, plain marker, text-only, disabled, avatar and brand logo. setState
 * first restores the default marker drawable and hides the logo, then sets the visibility of the
 * dot, avatar, logo and animation for the chosen state. setLogo and setAvatar load their image and
 * then call setState, so the matching image view becomes visible.
 */
package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorsaza.tanuki.R
import unnamed.CustomMarkerViewBinding
import unnamed.MarkerLayer
import unnamed.loadImage

class CustomMarkerView : ConstraintLayout, MarkerLayer {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private val views: CustomMarkerViewBinding by viewBinding(CustomMarkerViewBinding::bind)

    enum class MarkerState {
        DOT, LOADING, FLY, LANDED, TEXT, DISABLE, AVATAR, LOGO
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_marker_view, this)
        views.markerIcon.setImageResource(R.drawable.ic_marker)
        views.logoImageView.visibility = GONE
    }

    /**
     * The color filter tints the logo image in the given color with SRC_IN. It is applied after
     * setState, which does not change the filter.
     */
    override fun setLogo(backgroundColor: Int, brandLogoPath: String) {
        views.logoImageView.loadImage(brandLogoPath, R.drawable.ic_logo, false, 50)
        setState(MarkerState.LOGO)
        views.logoImageView.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
    }

    override fun setBackground(backgroundColor: Int) {
        // mutate keeps the tint off other users of the same drawable resource. setState replaces
        // the drawable, so the tint has to be applied again after each state change.
        views.markerIcon.drawable.mutate().setTint(backgroundColor)
    }

    fun setAvatar(avatarPath: String) {
        views.avatarImageView.loadImage(avatarPath, R.drawable.ic_avatar, false, 50)
        setState(MarkerState.AVATAR)
    }

    /**
     * Each state sets only some views. The rest, such as the enabled flag, stay as the previous
     * state left them, and LANDED and AVATAR also leave the loading animation running if it was.
     */
    fun setState(state: MarkerState) {

        // Reset before the switch so that FLY's icon does not carry over into later states.
        with(views.markerIcon) { setImageResource(R.drawable.ic_marker) }
        views.logoImageView.visibility = GONE

        when (state) {
            MarkerState.DOT -> {
                views.markerIcon.isEnabled = true
                views.dotView.visibility = VISIBLE
                hideLoadingAnimation()
            }

            MarkerState.TEXT -> {
                views.markerIcon.isEnabled = true
                views.dotView.visibility = GONE
                views.avatarImageView.visibility = GONE
                hideLoadingAnimation()
            }

            MarkerState.DISABLE -> {
                views.markerIcon.isEnabled = false
                views.dotView.visibility = VISIBLE
                views.avatarImageView.visibility = GONE
                hideLoadingAnimation()
            }

            MarkerState.LOGO -> {
                views.markerIcon.isEnabled = true
                views.dotView.visibility = GONE
                views.avatarImageView.visibility = GONE
                views.logoImageView.visibility = VISIBLE
                hideLoadingAnimation()
            }

            MarkerState.LOADING -> {
                views.dotView.visibility = GONE
                views.loadingAnimation.apply {
                    visibility = VISIBLE; playAnimation()
                }
            }

            MarkerState.FLY -> {
                views.markerIcon.setImageResource(R.drawable.ic_marker_fly)
                hideLoadingAnimation()
            }

            MarkerState.LANDED -> {
                views.markerIcon.setImageResource(R.drawable.ic_marker)
            }

            MarkerState.AVATAR -> {
                views.avatarImageView.visibility = VISIBLE
            }
        }
    }


    /**
     * Hides the animation view and pauses the animation rather than stopping it.
     */
    fun hideLoadingAnimation() {
        views.loadingAnimation.apply { visibility = GONE; pauseAnimation() }
    }
}
