/*
 * Merges the notification and data payloads of a Firebase push message into a single
 * NotificationSummary. Each payload is turned into a JSON object and parsed into its own class. A
 * failed parse yields null instead of throwing, so the other payload can still supply values.
 */
@file:JvmName("NotificationConfigKt")

package com.dorsaza.tanuki.core.model

import com.google.firebase.messaging.RemoteMessage

import unnamed.fromJson
import unnamed.toJsonObject

// Fields of the notification payload take precedence over those of the data payload
fun RemoteMessage.toNotificationSummary(): NotificationSummary {
    // When the message has no notification part, the whole chain is null, and runCatching also
    // turns parse errors into null.
    val remoteNotificationPayload = notification?.toJsonObject()?.runCatching {
        fromJson(NotificationConfig::class.java)
    }?.getOrNull()

    val customNotificationPayload = data.toJsonObject()?.runCatching {
        fromJson(NotificationData::class.java)
    }?.getOrNull()

    // The merge happens field by field: a null notification title with a data title of "Hi" gives
    // "Hi", so one summary can mix values from both sources.
    val title = remoteNotificationPayload?.title ?: customNotificationPayload?.title
    val body = remoteNotificationPayload?.body ?: customNotificationPayload?.body
    val imageUrl = remoteNotificationPayload?.imageUrl ?: customNotificationPayload?.imageUrl
    val deeplink = remoteNotificationPayload?.deeplink ?: customNotificationPayload?.deeplink
    val source = remoteNotificationPayload?.source ?: customNotificationPayload?.source

    return NotificationSummary(
        title = title,
        body = body,
        imageUrl = imageUrl,
        deeplink = deeplink,
        source = source
    )
}
