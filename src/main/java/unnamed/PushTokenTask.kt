package unnamed

import android.content.Context

/**
 * Keeps a new push token in [store] and hands it to the push service's registration (Mindbox),
 * tagged with its provider: kind 1 is Firebase (FCM), any other Huawei (HCM).
 */
class PushTokenTask(
    private val context: Context,
    private val store: PushTokenStore,
    private val token: String,
    private val kind: Int,
) : Runnable {
    override fun run() {
        store.save(context, token)
        AnalyticsTracker.updatePushToken(context, token, if (kind == 1) FcmSdkFactory else HmsPushService)
    }
}
