/*
 * Holds an optional tips type id and URL, mapped from JSON by Gson through SerializedName. When
 * parcelled, the id gets a 0/1 presence flag and the url is written as a nullable string.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TipsModel(
    @field:SerializedName(value = "tipsTypeId")
    var tipsTypeId: Int? = null,
    @field:SerializedName(value = "url")
    val url: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copies the mutable property into a local so the null check can smart-cast, because a var
        // property cannot be smart-cast.
        val typeId = tipsTypeId
        if (typeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(typeId)
        }
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TipsModel> {
        override fun createFromParcel(parcel: Parcel): TipsModel {
            return TipsModel(parcel)
        }

        override fun newArray(size: Int): Array<TipsModel?> {
            return arrayOfNulls(size)
        }
    }
}
