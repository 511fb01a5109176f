package com.dorsaza.tanuki.push.hms

import com.google.gson.annotations.SerializedName as JsonFieldName

internal class HMSNotificationData {

    @JsonFieldName("body")
    var body: String? = null
        private set

    /**
     * Read from the key "deeplink". HMSNotificationConfig fills this property from "link".
     */
    @JsonFieldName("deeplink")
    var deeplink: String? = null
        private set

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
