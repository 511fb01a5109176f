/*
 * Shows a badge made of an image and a text line inside a frame that inflates its own layout,
 * raises itself with elevation and casts a shadow through an outline provider. The binding is
 * built during construction, before the init block runs. This lets the text setter write straight
 * into the bound text view. The image view must exist for the binding to be built, but the binding
 * keeps only the text view.
 */
package com.yandex.pay.core.widgets

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dorsaza.tanuki.R
import unnamed.CommonOutlineProvider
import unnamed.CommonUtils2
import unnamed.YpayBadgePlusPointsBinding

class CashbackBadgeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    // Inflates the badge layout and binds it, failing on the first required view that is missing.
    private val binding: YpayBadgePlusPointsBinding = run {
        // Passing this as the parent but false for attachToRoot gives the child layout params from
        // the frame without attaching it, so the explicit addView is what places it in the
        // hierarchy.
        val view = LayoutInflater.from(context).inflate(R.layout.ypay_badge_plus_points, this, false)
        addView(view)
        // missingId moves forward after each view is found, so the exception names the first
        // required id that could not be found.
        var missingId = R.id.ypay_badge_image
        if (CommonUtils2.findChildViewById(view, R.id.ypay_badge_image) as ImageView? != null) {
            missingId = R.id.ypay_badge_text
            val badgeText = CommonUtils2.findChildViewById(view, R.id.ypay_badge_text) as TextView?
            if (badgeText != null) {
                return@run YpayBadgePlusPointsBinding(badgeText)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Starts empty in the property but is not pushed to the view until first assigned, so the
     * layout's own text shows until then.
     */
    var text: String = ""
        set(value) {
            field = value
            binding.ypayBadgeText.text = value
        }

    init {
        elevation = 10f
        // Spot and ambient shadow colors exist only from API 28; older devices keep the default
        // shadow color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outlineSpotShadowColor = resources.getColor(R.color.ypay_border_icon, null)
            outlineAmbientShadowColor = resources.getColor(R.color.ypay_border_icon, null)
        }
        outlineProvider = CommonOutlineProvider(0)
    }
}
