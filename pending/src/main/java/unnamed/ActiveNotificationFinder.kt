/*
 * Runs one of three notification tasks chosen by kind. Kind 0 passes the id to a
 * NotificationHandler and returns Unit. Kind 1 records the id in a capped shown-ids registry and
 * returns true only when the id is new. Any other kind reports whether NotificationManager has an
 * active notification with that id.
 */
package unnamed

import android.app.NotificationManager

class ActiveNotificationFinder(
    private val source: Any,
    private val notificationId: Int,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (source as NotificationHandler).handle(notificationId)
            Unit
        }
        1 -> {
            val registry = source as ShownNotificationsRegistry
            val shownIds = registry.shownIds
            val id = notificationId
            if (id in shownIds) {
                false
            } else {
                // Keeps at most the 50 latest ids
                if (registry.shownIds.size >= 50) registry.shownIds.removeAt(0)
                registry.shownIds.add(id)
                true
            }
        }
        else -> {
            val notificationManager = source as NotificationManager
            notificationManager.activeNotifications.firstOrNull { it.id == notificationId } != null
        }
    }
}
