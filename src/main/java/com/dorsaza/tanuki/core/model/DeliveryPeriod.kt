/*
 * Holds optional before and after period values from JSON and carries them through Parcels. Each
 * nullable Double is written as an int flag, 0 for null and 1 for present, followed by the double
 * only when present. createFromParcel reads beforePeriod and then afterPeriod in that same order.
 * A flag of 0 skips the readDouble, so a null field takes 4 bytes and a present one takes 12.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeliveryPeriod(
    @SerializedName("beforePeriod")
    val beforePeriod: Double? = null,
    @SerializedName("afterPeriod")
    val afterPeriod: Double? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryPeriod> = object : Parcelable.Creator<DeliveryPeriod> {
            override fun createFromParcel(parcel: Parcel) : DeliveryPeriod {
                return DeliveryPeriod(
                    beforePeriod = parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                    afterPeriod = parcel.readInt().let { if (it == 0) null else parcel.readDouble() }
                )
            }

            override fun newArray(size: Int): Array<DeliveryPeriod?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (beforePeriod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(beforePeriod)
        }
        if (afterPeriod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(afterPeriod)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
