/*
 * Gson model of a notification payload. Private setters leave Gson reflection as the only way to
 * fill the fields. Here the JSON key "link" maps to deeplink.
 */
package com.dorsaza.tanuki.push.hms

import com.google.gson.annotations.SerializedName

internal class HMSNotificationConfig {

    @SerializedName("body")
    var body: String? = null
        private set

    /**
     * This class reads the deeplink from the key "link", unlike the sibling models that use
     * "deeplink".
     */
    @SerializedName("link")
    var deeplink: String? = null
        private set

    @SerializedName("imageUrl")
    var imageUrl: String? = null
        private set

    @SerializedName("source")
    var source: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set
}
