/*
 * Waits one second in the calling coroutine, then switches to Dispatchers.Main and runs
 * SplashMainContinuation for the same fragment; invoke returns once that block finishes.
 */
package unnamed

import com.dorsaza.tanuki.ui.splash.SplashFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SplashDelayContinuation(
    val fragment: SplashFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        withContext(Dispatchers.Main, SplashMainContinuation(fragment))
    }
}
