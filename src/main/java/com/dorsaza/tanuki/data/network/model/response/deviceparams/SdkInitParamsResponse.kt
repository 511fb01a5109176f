/*
 * Gson model of the keys and credentials needed to initialise several SDKs, with each nested class
 * matching one JSON object of the response.
 */
package com.dorsaza.tanuki.data.network.model.response.deviceparams

import com.google.gson.annotations.SerializedName

class SdkInitParamsResponse(
    @SerializedName("dgis")
    val dgis: Dgis,
    @SerializedName("in_app_story")
    val inAppStory: InAppStory,
    @SerializedName("firebase_auth")
    val firebaseAuth: FirebaseAuth,
    @SerializedName("webim")
    val webim: Webim
) {

    /**
     * Carries two keys, one for release and one for debug; choosing between them is left to
     * callers.
     */
    class Dgis(
        @SerializedName("key")
        val key: String,
        @SerializedName("key_debug")
        val keyDebug: String
    )

    class InAppStory(
        @SerializedName("key")
        val key: String
    )

    /**
     * Email and password pair read from the response for a Firebase auth sign-in.
     */
    class FirebaseAuth(
        @SerializedName("email")
        val email: String,
        @SerializedName("password")
        val password: String
    )

    class Webim(
        @SerializedName("key")
        val key: String
    )

    companion object {

        const val SDK_INIT_PARAMS_FIELD_NAME = "sdkInitParams"
    }
}
