/*
 * Renders the loading slot of a subcomposed async image: a full-width box 160 dp tall with a
 * loading indicator centred in it.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

object LoadingPlaceholder {
    @Composable
    operator fun invoke(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Loading) {
        // The fixed height gives the slot a size before the image's own dimensions are known.
        Box(
            Modifier
                .height(160.dp)
                .fillMaxWidth()
        ) {
            LoadingIndicator(Modifier.align(Alignment.Center))
        }
    }
}
