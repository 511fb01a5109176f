/*
 * Parcelable pair of an app unique id string and an integer device id.
 */
package com.dorsaza.tanuki.core.network.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileDeviceResponse(
    val appUniqueId: String,
    val deviceId: Int
) : Parcelable
