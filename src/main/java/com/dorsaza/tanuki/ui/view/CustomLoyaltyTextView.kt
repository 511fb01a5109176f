/*
 * A framed text view whose text, size and color come from XML attributes. The binding is inflated
 * into this frame at construction. When attributes are given, the style's text appearance is
 * applied first, and explicit size and color attributes then override it. Only the text can be
 * changed afterwards.
 */
package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.res.use
import unnamed.CustomLoyaltyTextViewBinding
import unnamed.RoundedViewStyleable

class CustomLoyaltyTextView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: CustomLoyaltyTextViewBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = CustomLoyaltyTextViewBinding.inflate(inflater, this, true)

        attrs?.let {
            context.obtainStyledAttributes(it, RoundedViewStyleable.loyaltyTextViewAttrs).use { a ->
                binding.text.text = a.getString(2)
                if (it.styleAttribute != 0) binding.text.setTextAppearance(it.styleAttribute)

                if (a.hasValue(1)) {
                    binding.text.setTextColor(a.getColorStateList(1))
                }
                // A default of -1 marks a missing size, so only positive pixel sizes are applied.
                val textSizePx = a.getDimension(0, -1f)
                if (textSizePx > 0) {
                    binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
                }
                // When index 1 names a color resource, this second setTextColor replaces the state
                // list set above with that single color.
                val colorRes = a.getResourceId(1, -1)
                if (colorRes > 0) {
                    binding.text.setTextColor(resources.getColor(colorRes, context.theme))
                }
            }
        }
    }
    var text: CharSequence
        get() = binding.text.text
        set(value) {
            binding.text.text = value
        }
}
