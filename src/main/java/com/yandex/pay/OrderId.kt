/*
 * Wraps an order id string for parceling: writing stores the single string, and the inline CREATOR
 * reads it back into a new instance.
 */
package com.yandex.pay

import android.os.Parcel
import android.os.Parcelable
import unnamed.SerializableMarker

@SerializableMarker
class OrderId(val value: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object {
        @Suppress("unused")
        @android.annotation.SuppressLint("NoParcelableCreator")
        @JvmField
        val CREATOR: Parcelable.Creator<OrderId> = object : Parcelable.Creator<OrderId> { override fun createFromParcel(p: Parcel) = OrderId(p.readString().orEmpty()); override fun newArray(n: Int) = arrayOfNulls<OrderId>(n) }
    }
}
