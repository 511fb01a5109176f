/*
 * Builds a notification summary from a push message by decoding its notification part and its data
 * map from JSON.
 */
package unnamed

import com.huawei.hms.push.RemoteMessage
import com.dorsaza.tanuki.push.hms.HMSNotificationConfig
import com.dorsaza.tanuki.push.hms.HMSNotificationData
import com.dorsaza.tanuki.push.hms.HMSNotificationSummary

internal fun RemoteMessage.toSummary() : HMSNotificationSummary{
    // runCatching turns a failed parse into null, so one bad part still lets the other fill the
    // fields.
    val notificationData = this.notification?.toJsonObject()?.let {
        runCatching {
            it.fromJson(HMSNotificationConfig::class.java)
        }.getOrNull()
    }

    // If both parts fail or are absent, every summary field is null.
    val dataPushData = this.data.toJsonObject()?.let {
        runCatching {
            it.fromJson(
                HMSNotificationData::class.java
            )
        }.getOrNull()
    }

    // Notification fields win over data fields.
    return HMSNotificationSummary(
        title = notificationData?.title ?: dataPushData?.title,
        body = notificationData?.body ?: dataPushData?.body,
        imageUrl = notificationData?.imageUrl ?: dataPushData?.imageUrl,
        deeplink = notificationData?.deeplink ?: dataPushData?.deeplink,
        source = notificationData?.source ?: dataPushData?.source
    )

}
