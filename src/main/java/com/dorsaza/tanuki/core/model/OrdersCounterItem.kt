/*
 * Holds one brand's order count as parsed by Gson from the brandName, brandId and count JSON
 * fields, and moves it through an Android Parcel. createFromParcel must read in the exact order
 * writeToParcel writes: the string first, then, for each nullable int, a flag followed by the
 * value only when one was written.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrdersCounterItem(
    @SerializedName("brandName")
    val brandName: String? = null,

    @SerializedName("brandId")
    val brandId: Int? = null,

    @SerializedName("count")
    val count: Int? = null
) : Parcelable {

    // Each nullable int is preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(brandName)
        if (brandId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(brandId)
        }
        if (count == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrdersCounterItem> {
        override fun createFromParcel(parcel: Parcel): OrdersCounterItem {
            return OrdersCounterItem(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            )
        }

        override fun newArray(size: Int): Array<OrdersCounterItem?> {
            return arrayOfNulls(size)
        }
    }
}
