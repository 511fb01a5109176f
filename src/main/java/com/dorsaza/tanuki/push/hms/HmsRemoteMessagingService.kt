/*
 * Huawei push service that forwards non-null messages to PushMessageRouter and reports each
 * non-null new token to AnalyticsTracker with HmsPushService. Every time an instance is
 * constructed, it also starts a background registerToken call through App.appServiceRef. That call
 * passes an empty token, the fixed app-id key and "HCM" as provider.
 */
package com.dorsaza.tanuki.push.hms

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.dorsaza.tanuki.core.application.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.AnalyticsTracker
import unnamed.HmsPushService
import unnamed.PushMessageRouter

class HmsRemoteMessagingService : HmsMessageService() {

    private val messageHandler = PushMessageRouter(this)
    private val appIdKey = "client/app_id"
    private val pushProvider = "HCM"

    init {
        // App.instance must already be set when the service is constructed.
        val app = App.instance
        // The coroutine runs on the IO dispatcher in a new scope that is not tied to the service's
        // lifetime. Construction therefore returns at once, without waiting for registration.
        CoroutineScope(Dispatchers.IO).launch {
            App.appServiceRef.registerToken(
                context = app,
                appId = appIdKey,
                token = "",
                provider = pushProvider
            )
        }
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)
        // A null message is dropped after the base class has seen it.
        if (message == null) return
        messageHandler.onMessageReceived(message)
    }

    override fun onNewToken(token: String?) {
        Timber.d("HmsRemoteMessagingService: onNewToken: $token")
        // A null token is logged but not reported.
        token?.let {
            AnalyticsTracker.updatePushToken(
                context = applicationContext,
                token = it,
                pushService = HmsPushService
            )
        }

    }
}
