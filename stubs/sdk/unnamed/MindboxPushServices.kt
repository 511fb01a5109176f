// A stand-in for the Mindbox SDK's push-service plumbing (the provider that FcmSdkFactory and
// HmsPushService stand for), not the SDK: a provider names its service and wraps the logger it is
// handed; the Firebase one hands on to the real FirebaseMessaging when asked.
package unnamed

import com.google.firebase.messaging.FirebaseMessaging

interface MindboxPushService {
    fun name(): String

    fun createLogger(logger: MindboxLogger): SdkLogger
}

interface MindboxLogger {
    fun log(message: String)
}

interface SdkLogger {
    fun log(message: String)
}

class FcmSdkLogger(private val logger: MindboxLogger) : SdkLogger {
    override fun log(message: String) = logger.log("FCM: $message")
}

object Initializers {
    @JvmField
    val fcm: () -> FirebaseMessaging = { FirebaseMessaging.getInstance() }
}

object HmsPushService : MindboxPushService {
    override fun name(): String = "HCM"

    override fun createLogger(logger: MindboxLogger): SdkLogger = object : SdkLogger {
        override fun log(message: String) = logger.log("HCM: $message")
    }

    override fun toString(): String = "HCM"
}
