package unnamed

import androidx.fragment.app.Fragment
import timber.log.Timber

/** An analytics event that a screen reports, by its number. */
class ScreenEvent(val id: Int)

/** Reports [event] from this screen (to the log: the analytics SDK is not part of the build). */
fun Fragment.sendEvent(event: ScreenEvent) = Timber.d("screen event %d from %s", event.id, javaClass.simpleName)
