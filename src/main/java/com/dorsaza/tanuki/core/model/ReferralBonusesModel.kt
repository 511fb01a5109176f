/*
 * Groups referral bonuses for the ru, kz and uz keys and parcels them by delegating each to
 * ReferralBonusesByCountryModel's own writing and CREATOR reading, so the three nested records sit
 * back to back in one Parcel.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReferralBonusesModel(
    @SerializedName("ru")
    val ru: ReferralBonusesByCountryModel,
    @SerializedName("kz")
    val kz: ReferralBonusesByCountryModel,
    @SerializedName("uz")
    val uz: ReferralBonusesByCountryModel,
) : Parcelable {
    /**
     * Each createFromParcel call consumes two ints from the shared Parcel position, so reading ru,
     * kz, uz in this order mirrors writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        ReferralBonusesByCountryModel.CREATOR.createFromParcel(parcel),
        ReferralBonusesByCountryModel.CREATOR.createFromParcel(parcel),
        ReferralBonusesByCountryModel.CREATOR.createFromParcel(parcel),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also {
            ru.writeToParcel(it, flags)
            kz.writeToParcel(it, flags)
            uz.writeToParcel(it, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReferralBonusesModel> {
        override fun newArray(size: Int): Array<ReferralBonusesModel?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): ReferralBonusesModel {
            return ReferralBonusesModel(parcel)
        }

    }
}
