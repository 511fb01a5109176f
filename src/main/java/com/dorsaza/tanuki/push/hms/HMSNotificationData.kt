/*
 * Gson model of notification fields whose setters are private, so only deserialization fills them.
 * Its deeplink comes from the JSON key "deeplink".
 */
package com.dorsaza.tanuki.push.hms

import com.google.gson.annotations.SerializedName

internal class HMSNotificationData {

    @SerializedName("body")
    var body: String? = null
        private set

    @SerializedName("deeplink")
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
