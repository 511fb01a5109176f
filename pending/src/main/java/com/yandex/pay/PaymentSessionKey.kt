/*
 * Wraps a session key string as a Parcelable data class, so equality and hashing follow the value.
 * Writing stores only that string, and reading is left to the ParcelCreator in CREATOR.
 */
package com.yandex.pay

import android.os.Parcel
import android.os.Parcelable
import unnamed.ParcelCreator

data class PaymentSessionKey(val value: String) : Parcelable {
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
        val CREATOR: Parcelable.Creator<PaymentSessionKey> = ParcelCreator(4)
    }
}
