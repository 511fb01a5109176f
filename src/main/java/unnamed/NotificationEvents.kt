package unnamed

import com.dorsaza.tanuki.core.model.TanukiNotificationEvent

/** The host's listener for notification events, if one is set. */
object NotificationEvents {
    var listener: ((TanukiNotificationEvent) -> Unit)? = null
}
