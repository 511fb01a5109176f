/*
 * Holds two bonus counts, own and friend, read from JSON via Gson and passed between Android
 * components as a Parcelable; writeToParcel and the private Parcel constructor must keep the same
 * field order.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReferralBonusesByCountryModel(
    @SerializedName("own")
    val own: Int,
    @SerializedName("friend")
    val friend: Int,
) : Parcelable {

    /**
     * Reads own then friend, matching writeToParcel's order; swapping either side would mix up the
     * two values.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also {
            it.writeInt(own)
            it.writeInt(friend)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReferralBonusesByCountryModel> {

        override fun createFromParcel(parcel: Parcel): ReferralBonusesByCountryModel {
            return ReferralBonusesByCountryModel(parcel)
        }

        override fun newArray(size: Int): Array<ReferralBonusesByCountryModel?> {
            return arrayOfNulls(size)
        }
    }
}
