/*
 * Wraps content in a Box padded 16 dp on every side when stickyHeadPadding is true, and with no
 * padding otherwise.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PaddedContentComposable(
    stickyHeadPadding: Boolean,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier.padding(if (stickyHeadPadding) 16.dp else 0.dp),
        content = {
            content.invoke()
        }
    )
}
