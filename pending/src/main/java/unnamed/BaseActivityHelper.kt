/*
 * Bundles a FragmentActivity with a per-instance Handler and HostManager for subclasses; context
 * is the same object as activity.
 */
package unnamed

import android.os.Handler
import androidx.fragment.app.FragmentActivity

abstract class BaseActivityHelper(val activity: FragmentActivity) : HostContainer() {
    val context: FragmentActivity = activity
    val handler: Handler = Handler()
    val host: HostManager = HostManager()
}
