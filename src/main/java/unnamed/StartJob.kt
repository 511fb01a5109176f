package unnamed

import com.dorsaza.tanuki.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/** The job MainActivity launches on each start: it notes the start in the log. */
@Suppress("FunctionName")
fun StartJob(activity: MainActivity, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    Timber.d("MainActivity started: ${activity.intent?.data}")
}
