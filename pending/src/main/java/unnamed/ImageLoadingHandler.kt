/*
 * Handles image loading callbacks for a target, with the behavior chosen by mode: 0 sets a
 * drawable placeholder, 1 shows the preview from a loaded or failed state, and any other mode
 * applies a scale type. Modes 0 and 1 act only while no image is loaded; an unset flag tag still
 * lets the placeholder through.
 */
package unnamed

import android.graphics.drawable.Drawable
import com.dorsaza.tanuki.R
import kotlin.jvm.internal.Lambda

class ImageLoadingHandler(
    private val target: ImageTarget,
    private val mode: Int
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val drawable = value as Drawable
                // The placeholder is skipped once a preview has been shown
                if (!target.isImageLoaded() && target.getTag(R.id.image_loaded_flag) != false) {
                    target.setPlaceholder(drawable)
                }
            }
            1 -> {
                val c = value as ListenerArgs
                if (!target.isImageLoaded()) {
                    if (c is LoadStateLoaded) {
                        target.setPreview(c.preview)
                    } else if (c is LoadStateError) {
                        target.setPreview(c.preview)
                    }
                    // The flag is set even when the state is neither loaded nor error, so any mode
                    // 1 call while unloaded blocks later placeholders.
                    target.setTag(R.id.image_loaded_flag, false)
                }
            }
            else -> {
                val scale = value as ImageScale
                target.setImageScale(toScaleType(scale))
            }
        }
    }
}
