/*
 * Holds a payment option with a required id and title and an optional system name, parcelled in
 * the order id, title, systemName.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentModel(
    val id: Int,
    val title: String,
    val systemName: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(systemName)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PaymentModel> {
        override fun createFromParcel(parcel: Parcel) = PaymentModel(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()
        )
        override fun newArray(size: Int): Array<PaymentModel?> = arrayOfNulls(size)
    }
}
