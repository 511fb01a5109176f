/*
 * Carries a promo code, label and optional brand id, filled by Gson from the JSON keys given in
 * SerializedName and parceled for Android. A null brand id is written as a lone 0 flag, and a
 * present one as 1 followed by the value.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.ItemModel
import com.google.gson.annotations.SerializedName

data class PromoItem(
    @SerializedName("promocode")
    val promoCode: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("brandId")
    val brandId: Int? = null
) : Parcelable, ItemModel {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(promoCode)
        dest.writeString(label)
        // A leading 0/1 marks whether a brand id follows
        if (brandId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(brandId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoItem> {
        override fun createFromParcel(parcel: Parcel): PromoItem {
            return PromoItem(parcel)
        }

        override fun newArray(size: Int): Array<PromoItem?> {
            return arrayOfNulls(size)
        }
    }
}
