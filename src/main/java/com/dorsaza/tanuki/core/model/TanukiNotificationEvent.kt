/*
 * Two notification events, received or opened, each carrying an optional deeplink string.
 */
package com.dorsaza.tanuki.core.model

sealed class TanukiNotificationEvent {
    class NotificationReceived(val deeplink: String?) : TanukiNotificationEvent()
    class NotificationOpened(val deeplink: String?) : TanukiNotificationEvent()
}
