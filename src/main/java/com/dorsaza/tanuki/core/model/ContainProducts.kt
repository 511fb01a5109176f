/*
 * Holds a product id and amount that Gson reads from JSON and that Android Parcels carry. Each
 * nullable Int is written as a presence flag, 0 for null and 1 otherwise, followed by the value
 * only when present. createFromParcel reads the fields in the same order, id then amount, so the
 * two methods must change together.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.FeedbackItem
import com.google.gson.annotations.SerializedName

data class ContainProducts(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("amount")
    val amount: Int?
) : FeedbackItem, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContainProducts> = object : Parcelable.Creator<ContainProducts> {
            override fun createFromParcel(parcel: Parcel): ContainProducts {
                return ContainProducts(
                    id = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    amount = parcel.readInt().let { if (it == 0) null else parcel.readInt() }
                )
            }

            override fun newArray(size: Int): Array<ContainProducts?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * For example, id 7 with a null amount writes 1, 7, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(amount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
