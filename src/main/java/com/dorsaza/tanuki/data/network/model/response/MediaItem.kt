/*
 * Holds a media path and type read from the same-named JSON keys, and lets Android pass it between
 * components through a Parcel.
 */
package com.dorsaza.tanuki.data.network.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MediaItem(

    @SerializedName("path")
    val path: String? = null,
    @SerializedName("type")
    val type: String? = null,

    ) : Parcelable {
    /**
     * Reads path and then type, the same order writeToParcel writes them; the two must stay in
     * step.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaItem> {
        override fun createFromParcel(parcel: Parcel): MediaItem {
            return MediaItem(parcel)
        }

        override fun newArray(size: Int): Array<MediaItem?> {
            return arrayOfNulls(size)
        }
    }
}
