/*
 * Wraps one optional push type, which Gson writes under the push_type key.
 */
package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName

data class AmplitudeRequestPushAction(
    @SerializedName("push_type") val pushType: String? = null
)
