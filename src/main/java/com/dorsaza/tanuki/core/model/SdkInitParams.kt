/*
 * Groups the key or email-and-password credentials for four SDKs, each in its own nested holder
 * class.
 */
package com.dorsaza.tanuki.core.model

class SdkInitParams(
    val dgis: Dgis,
    val inAppStory: InAppStory,
    val firebaseAuth: FirebaseAuth,
    val webim: Webim
) {
    class Dgis(
        val key: String
    )
    class InAppStory(
        val key: String
    )
    class FirebaseAuth(
        val email: String,
        val password: String
    )
    class Webim(
        val key: String
    )
}
