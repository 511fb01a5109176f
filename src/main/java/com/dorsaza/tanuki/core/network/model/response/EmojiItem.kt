/*
 * Holds an emoji entry with a path and a type, read from JSON by Gson and passed between Android
 * components as a Parcelable. CREATOR rebuilds it through the Parcel constructor.
 */
package com.dorsaza.tanuki.core.network.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EmojiItem(
    @SerializedName("path") val path: String? = null,
    @SerializedName("type") val type: String? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the reads in the Parcel constructor, or path and type swap on
        // the way back.
        parcel.writeString(path)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmojiItem> {
        override fun createFromParcel(parcel: Parcel): EmojiItem {
            return EmojiItem(parcel)
        }

        override fun newArray(size: Int): Array<EmojiItem?> {
            return arrayOfNulls(size)
        }
    }
}
