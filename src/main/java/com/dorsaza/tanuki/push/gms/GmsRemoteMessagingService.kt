/*
 * Receives Firebase Cloud Messaging pushes and passes each message to GmsPushMessageRouter. When
 * the token is refreshed, it logs the new token and reports it to AnalyticsTracker, tagged with
 * FcmSdkFactory as the push service.
 */
package com.dorsaza.tanuki.push.gms

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber
import unnamed.AnalyticsTracker
import unnamed.FcmSdkFactory
import unnamed.GmsPushMessageRouter

class GmsRemoteMessagingService : FirebaseMessagingService() {

    /**
     * The router gets this service as its context, and it is created together with the service
     * instance.
     */
    private val messageHandler = GmsPushMessageRouter(this)

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        messageHandler.onMessageReceived(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("GmsRemoteMessagingService: onNewToken: $token")
        AnalyticsTracker.updatePushToken(
            context = applicationContext,
            token = token,
            pushService = FcmSdkFactory
        )
    }
}
