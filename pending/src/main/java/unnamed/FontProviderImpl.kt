/*
 * Supplies the Typefaces for medium, bold, medium-label and medium-title text by loading a font
 * resource through context.font on every getter call, with no caching here. Each getter branches
 * on kind, but both branches load the same resource, so every kind value returns identical fonts.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface

import com.dorsaza.tanuki.R

internal class FontProviderImpl(
    private val context: Context,
    private val kind: Int
): FontProvider {

    override fun getMedium(): Typeface {
        return when (kind) {
            0 -> context.font(R.font.pt_root_ui_medium)
            else -> context.font(R.font.pt_root_ui_medium)
        }
    }

    override fun getBold(): Typeface {
        return when (kind) {
            0 -> context.font(R.font.pt_root_ui_bold)
            else -> context.font(R.font.pt_root_ui_bold)
        }
    }

    override fun getMediumLabel(): Typeface {
        return when (kind) {
            0 -> context.font(R.font.pt_root_ui_medium)
            else -> context.font(R.font.pt_root_ui_medium)
        }
    }

    override fun getMediumTitle(): Typeface {
        return when (kind) {
            0 -> context.font(R.font.pt_root_ui_medium)
            else -> context.font(R.font.pt_root_ui_medium)
        }
    }
}
