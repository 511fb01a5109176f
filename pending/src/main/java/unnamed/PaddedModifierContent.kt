/*
 * Shows a LoaderBox. When the packed size is specified, its width and height size a Box aligned by
 * AppDispatchers.contentAlignment, with the loader inside. Otherwise the loader takes the modifier
 * directly.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable

class PaddedModifierContent(
    val sizeBits: Long,
    val modifier: Modifier2
) {
    @Composable
    operator fun invoke() {
        // 9205357640488583168 is 0x7FC000007FC00000: both packed halves NaN, i.e. unspecified
        if (sizeBits != 9205357640488583168L) {
            val w = PackedSize.width(sizeBits)
            val h = PackedSize.height(sizeBits)
            val m = androidx.compose.foundation.layout.c.f(modifier, w, h, 0.0f, 0.0f, 12)
            Box(modifier = m, contentAlignment = AppDispatchers.contentAlignment) {
                LoaderBox()
            }
        } else {
            LoaderBox(modifier)
        }
    }
}
