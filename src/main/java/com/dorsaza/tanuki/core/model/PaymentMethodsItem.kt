/*
 * Holds one payment method as parsed by Gson from the system_name, id and title JSON fields, and
 * writes it to and rebuilds it from an Android Parcel. Reads follow writeToParcel's order:
 * systemName, the id flag with its optional id, then title, so reordering either side shifts every
 * later read.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentMethodsItem(
    @SerializedName("system_name")
    val systemName: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("title")
    val title: String? = null
) : Parcelable {

    // The nullable id is preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(systemName)
        if (id == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethodsItem> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodsItem {
            return PaymentMethodsItem(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentMethodsItem?> {
            return arrayOfNulls(size)
        }
    }
}
