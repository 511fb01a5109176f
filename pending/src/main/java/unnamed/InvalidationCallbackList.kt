/*
 * Drops a client's id from the service's b when that client's remote callback dies.
 */
package unnamed

import android.os.RemoteCallbackList
import androidx.room.MultiInstanceInvalidationService

internal class InvalidationCallbackList(val service: MultiInstanceInvalidationService) :
    RemoteCallbackList<InvalidationCallback>() {
    override fun onCallbackDied(callback: InvalidationCallback, cookie: Any) {
        // The registration cookie must be an Int, or this cast throws.
        val clientId = cookie as Int
        service.b.remove(clientId)
    }
}
