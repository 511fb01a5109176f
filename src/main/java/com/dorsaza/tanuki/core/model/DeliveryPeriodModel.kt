/*
 * The non-null form of DeliveryPeriod. Because neither field can be null, both doubles are written
 * and read directly with no presence flag, beforePeriod first and then afterPeriod. Its Parcel
 * layout therefore differs from DeliveryPeriod's, and the two cannot read each other's data. The
 * companion also exposes DEFAULT_PERIOD as 5.0.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeliveryPeriodModel(
    @SerializedName("beforePeriod")
    val beforePeriod: Double,
    @SerializedName("afterPeriod")
    val afterPeriod: Double
) : Parcelable {
    companion object {
        const val DEFAULT_PERIOD = 5.0
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryPeriodModel> = object : Parcelable.Creator<DeliveryPeriodModel> {
            override fun createFromParcel(parcel: Parcel): DeliveryPeriodModel {
                return DeliveryPeriodModel(
                    beforePeriod = parcel.readDouble(),
                    afterPeriod = parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<DeliveryPeriodModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(beforePeriod)
        dest.writeDouble(afterPeriod)
    }

    override fun describeContents(): Int {
        return 0
    }
}
