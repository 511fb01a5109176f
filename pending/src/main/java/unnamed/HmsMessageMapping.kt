package unnamed

import com.huawei.hms.push.RemoteMessage
import com.dorsaza.tanuki.push.hms.HMSNotificationConfig
import com.dorsaza.tanuki.push.hms.HMSNotificationData
import com.dorsaza.tanuki.push.hms.HMSNotificationSummary

fun RemoteMessage.toSummary() : HMSNotificationSummary{
    // Parse failures yield null instead of throwing, so each field falls back to the other source.
    val notificationData = this.notification?.toJsonObject()?.let {
        runCatching {
            JsonUtils.fromJson(it, HMSNotificationConfig::class.java)
        }.getOrNull()
    }

    val dataPushData = this.data.toJsonObject()?.let {
        runCatching {
            JsonUtils.fromJson(
                it,
                HMSNotificationData::class.java
            )
        }.getOrNull()
    }

    // Notification fields win over data fields. link falls back to the data deeplink.
    return HMSNotificationSummary(
        title = notificationData?.title ?: dataPushData?.title,
        body = notificationData?.body ?: dataPushData?.body,
        imageUrl = notificationData?.imageUrl ?: dataPushData?.imageUrl,
        data = notificationData?.deeplink ?: dataPushData?.deeplink,
        link = notificationData?.source ?: dataPushData?.deeplink
    )

}
