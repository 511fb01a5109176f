/*
 * Carries one promo code, its optional expiry time string and description, and flattens it to an
 * Android Parcel and back.
 */
package com.dorsaza.tanuki.data.network.model.response

import android.os.Parcel
import android.os.Parcelable

import com.dorsaza.tanuki.core.model.FastRepeatData

import unnamed.ItemModel

data class PromoCodesModel(
    val promocode: String,
    val availableTillDateTimeUtc: String?,
    val description: String?
) : ItemModel, Parcelable, FastRepeatData {

    override fun describeContents(): Int = 0

    /**
     * Writes the three strings in field order; createFromParcel reads them in the same order, so
     * both methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(promocode)
        writeString(availableTillDateTimeUtc)
        writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<PromoCodesModel> {
        override fun createFromParcel(parcel: Parcel): PromoCodesModel = with(parcel) {
            // The first string is never written as null, so it is read back with !!.
            PromoCodesModel(
                readString()!!,
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int): Array<PromoCodesModel?> = arrayOfNulls(size)
    }
}
