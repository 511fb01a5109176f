/*
 * Submits a PrefetchTask for a text to a background Executor during composition. The executor
 * comes from the dispatcher composition local, which defaults to null and so disables prefetching
 * unless a caller provides one. The task is remembered per set of inputs, but execute is called on
 * every composition pass. isAsyncEligible limits submission to short texts on capable devices.
 */
package unnamed

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

object PrefetchScheduler {
    val dispatcher = staticCompositionLocalOf<Executor?> { null }

    @Composable
    fun prefetchOnExecutor(
        lc: AnnotatedText,
        v: CellStyle,
        `is`: TextResolver,
        list: List<AnnotatedText>
    ) {
        val executor = dispatcher.current
        if (executor != null && isAsyncEligible(lc.text.length)) {
            val layoutDirection = LocalLayoutDirection.current
            val density = LocalDensity.current
            // Any change to the style, layout direction, text list, text, density or resolver
            // builds a new task.
            val task = remember(v, layoutDirection, list, lc, density, `is`) {
                PrefetchTask(v, layoutDirection, list, lc, density, `is`)
            }
            try {
                executor.execute(task)
            } catch (e: RejectedExecutionException) {
                // The executor did not accept the task; skip prefetching.
            }
        }
    }

    var hasManyCores: Boolean? = null

    fun isAsyncEligible(i: Int): Boolean {
        // Only texts of 8 to 999 characters on API 28 or newer qualify; for example, a
        // 50-character text on a 4-core device does. The core count is read once and cached in
        // hasManyCores.
        if (Build.VERSION.SDK_INT >= 28 && i >= 8 && i < 1000) {
            if (hasManyCores == null) {
                val getRuntime = Runtime.getRuntime()

                hasManyCores = getRuntime.availableProcessors() >= 4
            }
            return hasManyCores == true
        }
        return false
    }
}
