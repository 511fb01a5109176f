/*
 * Waits 200 ms, then sets the given screen provider as the owner's secondary screen.
 */
package unnamed

import com.dorsaza.tanuki.core.model.ScreenProvider
import kotlinx.coroutines.delay

class ScreenSyncCoroutine(
    private val owner: ScreenNavigator,
    private val screenProvider: ScreenProvider
) {
    suspend fun run() {
        delay(200L)
        owner.setSecondaryScreen(screenProvider)
    }
}
