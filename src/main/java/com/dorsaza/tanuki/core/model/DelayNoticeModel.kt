/*
 * Holds a notice message with its background and text colours, read by Gson and passed through
 * Parcels. Strings go straight to writeString, which stores null as well. The nullable id uses a
 * presence flag, 0 or 1, followed by the value. createFromParcel reads backgroundColor, id flag
 * (and value), message and textColor in exactly the order writeToParcel writes them, so any new
 * field must be added to both methods at the same position.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DelayNoticeModel(
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("textColor")
    val textColor: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DelayNoticeModel> = object : Parcelable.Creator<DelayNoticeModel> {
            override fun createFromParcel(parcel: Parcel): DelayNoticeModel {
                return DelayNoticeModel(
                    backgroundColor = parcel.readString(),
                    id = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    message = parcel.readString(),
                    textColor = parcel.readString(),
                    )
            }

            override fun newArray(size: Int): Array<DelayNoticeModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(backgroundColor)
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(message)
        dest.writeString(textColor)
    }

    override fun describeContents(): Int {
        return 0
    }
}
