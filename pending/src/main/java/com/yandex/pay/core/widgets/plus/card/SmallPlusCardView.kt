/*
 * Inflates the small card layout into this frame and, during construction, puts it straight into a
 * fixed error look. The background gets its container drawable, the badge and shimmer are hidden,
 * and the subtitle shows a short error message in the negative colour with a tinted refresh icon
 * at its end. An image request aimed at the logo view is queued on a shared image loader, which is
 * created on first use. Each required child is looked up in a fixed order, and the first one that
 * is missing stops the setup and raises a NullPointerException naming that id.
 */
package com.yandex.pay.core.widgets.plus.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.shimmer.ShimmerFrameLayout
import com.dorsaza.tanuki.R
import com.yandex.pay.core.widgets.CashbackBadgeView

import unnamed.DrawableLoader
import unnamed.ImageLoaderProvider
import unnamed.ImageRequestBuilder
import unnamed.ImageViewRequestTarget
import unnamed.RequestBuilderLambda
import unnamed.ViewLoadingPlusCardSmallContainerBinding
import unnamed.ViewLookup

class SmallPlusCardView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0, 0) {

    init {
        // Inflated with attachToRoot false and then added by hand, so the layout's own root view
        // becomes a child of this frame.
        val view = LayoutInflater.from(context).inflate(R.layout.ypay_view_plus_card_small, this, false)
        addView(view)

        // The id being looked up is kept so that a missing view can be reported
        var missingId = R.id.ypayPlusCardSmallBackground
        // The block returns false at the first missing child, leaving missingId on that id. It
        // returns true only after every lookup and every setup step has run.
        val bound = run {
            val backgroundView = ViewLookup.findChildViewById(view, missingId) as View? ?: return@run false
            missingId = R.id.ypayPlusCardSmallBadge
            val badge = ViewLookup.findChildViewById(view, missingId) as CashbackBadgeView? ?: return@run false
            missingId = R.id.ypayPlusCardSmallContainerSubtitle
            val subtitleContainer = ViewLookup.findChildViewById(view, missingId) as LinearLayout? ?: return@run false
            missingId = R.id.ypayPlusCardSmallLogo
            val logo = ViewLookup.findChildViewById(view, missingId) as ImageView? ?: return@run false
            missingId = R.id.ypayPlusCardSmallSubtitle
            val subtitle = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@run false
            missingId = R.id.ypayPlusCardSmallTitle
            // The title is only required to exist, and its reference is not kept.
            ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@run false
            missingId = R.id.ypayShimmerBalance
            val shimmer = ViewLookup.findChildViewById(view, missingId) as ShimmerFrameLayout? ?: return@run false

            ViewLoadingPlusCardSmallContainerBinding(backgroundView, badge, subtitleContainer, logo, subtitle, shimmer)

            val requestConfig = RequestBuilderLambda(1)
            // The shared image loader is created once, under a lock
            val imageLoader = ImageLoaderProvider.imageLoader ?: synchronized(ImageLoaderProvider.INSTANCE) {
                ImageLoaderProvider.imageLoader
                    ?: ImageLoaderProvider.newImageLoader(logo.context).also { ImageLoaderProvider.imageLoader = it }
            }
            // Every field is reset to null before requestConfig is applied, so any value the
            // config sets is the one used. The built request renders into the logo.
            val request = ImageRequestBuilder(logo.context)
            request.data = null
            request.target = ImageViewRequestTarget(logo)
            request.resolvedLifecycle = null
            request.resolvedSizeResolver = null
            request.resolvedScale = null
            requestConfig.invoke(request)
            imageLoader.enqueue(request.build())

            backgroundView.background = DrawableLoader.getDrawable(context, R.drawable.ypay_box_main_container)
            badge.visibility = View.GONE
            subtitleContainer.visibility = View.VISIBLE

            subtitle.text = context.getString(R.string.ypay_button_error_message_short)
            subtitle.setTextColor(context.getColor(R.color.ypay_text_negative))
            subtitle.visibility = View.VISIBLE
            // If the drawable cannot be loaded, the tint step is skipped and the null value leaves
            // the subtitle with no end icon.
            val refreshIcon = DrawableLoader.getDrawable(context, R.drawable.ypay_ic_refresh)?.apply {
                setTint(context.getColor(R.color.ypay_text_negative))
            }
            subtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, refreshIcon, null)

            shimmer.visibility = View.GONE
            true
        }
        // For example, if the badge is missing, the message ends with the resource name of
        // ypayPlusCardSmallBadge.
        if (!bound) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
