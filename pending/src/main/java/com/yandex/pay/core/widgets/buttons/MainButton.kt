/*
 * Renders a MainButtonState as a frame holding an icon and a container with a title and a
 * subtitle. Every assignment to state restyles text colors, background, enabled, clickable and a
 * loading shimmer by status. It also switches between icon-only and full-text layouts by size and
 * fills the title and optional subtext. The init block first sets the plain background and then
 * seeds state from XML attributes. That assignment runs the setter once during construction, and
 * the outline clipping is set up last.
 */
package com.yandex.pay.core.widgets.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorsaza.tanuki.R
import unnamed.AnimatedDrawable
import unnamed.ButtonSize
import unnamed.ButtonStatus
import unnamed.CommonUtils2
import unnamed.MainButtonOutlineProvider
import unnamed.MainButtonState
import unnamed.StyleableAttrs
import unnamed.YpayViewMainButtonBinding

/**
 * Custom button whose text and background colors depend on the inverted flag of its [MainButtonState].
 */
class MainButton(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    // Inflates the merged layout into this view and binds it, failing on the first required view that is missing.
    private val binding: YpayViewMainButtonBinding = run {
        // With this as the root and no attachToRoot flag, the layout's children are attached
        // directly to this frame, so the lookups below search this rather than a separate child.
        LayoutInflater.from(context).inflate(R.layout.ypay_view_main_button, this)
        var missingId = R.id.icon
        val icon = CommonUtils2.findChildViewById(this, R.id.icon) as ImageView?
        if (icon != null) {
            missingId = R.id.ypay_container_mainbutton
            val container = CommonUtils2.findChildViewById(this, R.id.ypay_container_mainbutton) as LinearLayout?
            if (container != null) {
                missingId = R.id.ypay_title_subtext
                val subtext = CommonUtils2.findChildViewById(this, R.id.ypay_title_subtext) as TextView?
                if (subtext != null) {
                    missingId = R.id.ypay_title_text
                    val title = CommonUtils2.findChildViewById(this, R.id.ypay_title_text) as TextView?
                    if (title != null) {
                        return@run YpayViewMainButtonBinding(this, icon, container, subtext, title)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    /**
     * Volatile only makes the new reference visible across threads; it does not serialize the
     * setter, which touches views.
     */
    @Volatile
    var state: MainButtonState = MainButtonState.DEFAULT
        set(value) {
            field = value
            when (value.status) {
                ButtonStatus.ENABLED -> {
                    // The setter reads state after field has been set, so it sees the new value.
                    // An inverted button uses the primary text color on the inverted background,
                    // and a normal button uses the inverted text color on the regular background.
                    binding.ypayTitleText.setTextColor(context.getColor(if (state.isInverted) R.color.ypay_text_primary else R.color.ypay_text_primary_inverted))
                    binding.ypayTitleSubtext.setTextColor(context.getColor(R.color.ypay_text_secondary_inverted))
                    background = resources.getDrawable(if (state.isInverted) R.drawable.ypay_box_bg_main_button_inverted else R.drawable.ypay_box_bg_main_button, context.theme)
                    isEnabled = true
                    isClickable = true
                    foreground = null
                }
                // The background is left untouched here, so a disabled button keeps whichever
                // background was last set by ENABLED or by init.
                ButtonStatus.DISABLED -> {
                    binding.ypayTitleText.setTextColor(context.getColor(R.color.ypay_text_quaternary))
                    binding.ypayTitleSubtext.setTextColor(context.getColor(R.color.ypay_text_quaternary))
                    isEnabled = false
                    isClickable = false
                    foreground = null
                }
                // Only clickable is turned off, and enabled and the subtext color keep their
                // previous values. The shimmer stays as foreground until a later ENABLED or
                // DISABLED state clears it.
                ButtonStatus.LOADING -> {
                    binding.ypayTitleText.setTextColor(context.getColor(if (state.isInverted) R.color.ypay_text_tertiary else R.color.ypay_text_tertiary_inverted))
                    isClickable = false
                    val shimmer = AnimatedDrawable.create(context, R.drawable.ypay_bg_button_shimmer)
                    foreground = shimmer
                    shimmer.start()
                }
            }

            // SMALL hides the text container and shows only the icon; FULL does the reverse.
            when (value.size) {
                ButtonSize.SMALL -> {
                    binding.ypayContainerMainbutton.visibility = View.GONE
                    binding.icon.visibility = View.VISIBLE
                }
                ButtonSize.FULL -> {
                    binding.ypayContainerMainbutton.visibility = View.VISIBLE
                    binding.icon.visibility = View.GONE
                }
            }

            binding.ypayTitleText.text = value.text

            // Only null hides the subtext; an empty string keeps the view visible with no text,
            // and a hidden view keeps its old text.
            if (value.subtext == null) {
                binding.ypayTitleSubtext.visibility = View.GONE
            } else {
                binding.ypayTitleSubtext.text = value.subtext
                binding.ypayTitleSubtext.visibility = View.VISIBLE
            }
        }

    init {
        // Sets a background up front so the button has one even when the first status assigned is
        // not ENABLED.
        background = resources.getDrawable(R.drawable.ypay_box_bg_main_button, context.theme)
        // Attribute indices: 0 - inverted flag, 1 - size, 2 - text.
        state = state.copy(
            text = context.obtainStyledAttributes(attrs, StyleableAttrs.mainButton, 0, 0).let {
                try {
                    it.getString(2)
                } finally {
                    it.recycle()
                }
            }.orEmpty(),
            size = ButtonSize.entries.getOrElse(context.obtainStyledAttributes(attrs, StyleableAttrs.mainButton, 0, 0).let {
                try {
                    it.getInt(1, 0)
                } finally {
                    it.recycle()
                }
            }) { error("Unsupported size: $it") },
            isInverted = context.obtainStyledAttributes(attrs, StyleableAttrs.mainButton, 0, 0).let {
                try {
                    it.getBoolean(0, false)
                } finally {
                    it.recycle()
                }
            },
        )
        // Clips the button's drawing to the outline supplied by the provider.
        clipToOutline = true
        outlineProvider = MainButtonOutlineProvider(this)
    }
}
