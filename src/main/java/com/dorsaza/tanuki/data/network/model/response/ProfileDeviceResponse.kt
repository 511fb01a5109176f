/*
 * Carries an app identifier and numeric device id, and lets Android write it to a Parcel and
 * rebuild it from one.
 */
package com.dorsaza.tanuki.data.network.model.response

import android.os.Parcel
import android.os.Parcelable

data class ProfileDeviceResponse(

    val appUniqueId: String,
    val deviceId: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appUniqueId)
        dest.writeInt(deviceId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProfileDeviceResponse> = object : Parcelable.Creator<ProfileDeviceResponse> {
            // Reads fields in the same order writeToParcel writes them; a null string fails at the
            // non-null assertion.
            override fun createFromParcel(source: Parcel): ProfileDeviceResponse = ProfileDeviceResponse(source.readString()!!, source.readInt())
            override fun newArray(size: Int): Array<ProfileDeviceResponse?> = arrayOfNulls<ProfileDeviceResponse>(size)
        }
    }
}
