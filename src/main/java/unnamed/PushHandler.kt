package unnamed

/** Handles one push message, from Firebase (GMS) or from Huawei (HMS). */
interface PushHandler {
    fun onMessageReceived(message: com.google.firebase.messaging.RemoteMessage) {}

    fun onMessageReceived(message: com.huawei.hms.push.RemoteMessage) {}
}

typealias RemoteMessageHandler = PushHandler
