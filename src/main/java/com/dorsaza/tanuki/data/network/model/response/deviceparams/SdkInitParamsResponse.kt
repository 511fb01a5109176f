package com.dorsaza.tanuki.data.network.model.response.deviceparams

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Unlike Services, every section is a non-null type with no default.
 */
class SdkInitParamsResponse(
    @JsonFieldName("dgis")
    val dgis: Dgis,
    @JsonFieldName("in_app_story")
    val inAppStory: InAppStory,
    @JsonFieldName("firebase_auth")
    val firebaseAuth: FirebaseAuth,
    @JsonFieldName("webim")
    val webim: Webim
) {

    /**
     * Two keys are delivered so a release key and a debug key can be told apart.
     */
    class Dgis(
        @JsonFieldName("key")
        val key: String,
        @JsonFieldName("key_debug")
        val keyDebug: String
    )

    class InAppStory(
        @JsonFieldName("key")
        val key: String
    )

    class FirebaseAuth(
        @JsonFieldName("email")
        val email: String,
        @JsonFieldName("password")
        val password: String
    )

    class Webim(
        @JsonFieldName("key")
        val key: String
    )

    companion object {

        /**
         * Name of a field holding these params, not a JSON key of this class.
         */
        const val SDK_INIT_PARAMS_FIELD_NAME = "sdkInitParams"
    }
}
