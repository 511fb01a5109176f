/*
 * Receives Firebase Cloud Messaging callbacks and passes them on. Each incoming message goes to a
 * PushMessageHandler bound to this service. Each refreshed registration token is logged and then
 * handed, together with the application context and the shared PushTokenStore, to a PushTokenTask
 * run on the background executor.
 */
package com.dorsaza.tanuki.core.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import unnamed.AppLogger
import unnamed.BackgroundExecutor
import unnamed.PushMessageHandler
import unnamed.PushTokenStore
import unnamed.PushTokenTask

class FirebaseMessagingServiceRouter : FirebaseMessagingService() {
    /**
     * Built once per service instance, with the service itself as its argument.
     */
    private val messageHandler = PushMessageHandler(this)

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        messageHandler.handle(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppLogger.instance.log("FirebaseMessagingService: onNewToken: $token")
        val tokenStore = PushTokenStore.instance
        // Runs the token work off the callback thread, so onNewToken returns without waiting for
        // it.
        BackgroundExecutor.instance.execute(PushTokenTask(applicationContext, tokenStore, token, 1))
    }
}
