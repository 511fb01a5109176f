package com.dorsaza.tanuki.push.hms

import com.google.gson.annotations.SerializedName as JsonFieldName

internal class HMSNotificationConfig {

    @JsonFieldName("body")
    var body: String? = null
        private set

    @JsonFieldName("link")
    var deeplink: String? = null
        private set

    /**
     * The JSON key "link" fills deeplink here, while HMSNotificationData reads the same property
     * from "deeplink".
     */
    @JsonFieldName("imageUrl")
    var imageUrl: String? = null
        private set

    @JsonFieldName("source")
    var source: String? = null
        private set

    @JsonFieldName("title")
    var title: String? = null
        private set
}
