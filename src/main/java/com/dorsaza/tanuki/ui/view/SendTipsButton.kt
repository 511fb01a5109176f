/*
 * Inflates the send-tips layout into this view and binds it. When XML attributes exist, it swaps
 * in the status image from attribute 0 and applies a text appearance from attribute 3. The
 * appearance falls back to DefaultTheme_BodyMedium.
 */
package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorsaza.tanuki.R
import unnamed.RoundedViewStyleable
import unnamed.CustomButtonSendTipsBinding

class SendTipsButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.custom_button_send_tips, this)

        val binding = CustomButtonSendTipsBinding.bind(this)
        binding.run {
            // A view created without attributes keeps the layout's own image and text appearance.
            if (attrs != null) {
                val styledAttributes = context.obtainStyledAttributes(
                    attrs, RoundedViewStyleable.sendTipsButton
                )
                val drawable =
                    styledAttributes.getDrawable(0)
                // With no drawable attribute, the layout's image stays.
                if (drawable != null) {
                    imgStatus.setImageDrawable(drawable)
                }
                val textAppearance =
                    styledAttributes.getResourceId(3,
                        R.style.DefaultTheme_BodyMedium)
                textStatus.setTextAppearance(textAppearance)

               // Recycled after the last read; no styled value may be read past this point.
               styledAttributes.recycle()
            }
        }
    }

}
