/*
 * Holds an optional image, id and title, and carries them between Android components as a
 * Parcelable. The Gson keys match the property names. writeToParcel and the nested Creator must
 * keep the same field order, because a Parcel is read strictly in sequence.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CardsTypeModel(
    @SerializedName("image")
    val image: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("title")
    val title: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
        // Nullable int: presence flag followed by the value
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(title)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CardsTypeModel> {
        /**
         * Reads in write order. The int after image is the presence flag, so an id of 7 arrives as
         * 1 then 7, and a null id arrives as a single 0.
         */
        override fun createFromParcel(parcel: Parcel): CardsTypeModel =
            CardsTypeModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<CardsTypeModel?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardsTypeModel> = Creator()
    }
}
