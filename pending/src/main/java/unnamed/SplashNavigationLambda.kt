/*
 * Suspend block: waits 100 ms, then calls open(0L) on the fragment's activity if attached.
 */
package unnamed

import com.dorsaza.tanuki.ui.splash.SplashFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

fun splashNavigationLambda(fragment: SplashFragment): suspend CoroutineScope.() -> Unit = {
    delay(100)
    fragment.activity?.open(0L)
}
