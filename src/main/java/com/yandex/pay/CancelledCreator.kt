/*
 * Rebuilds the Cancelled singleton from a parcel, consuming one int that carries no data, and
 * allocates typed arrays for it.
 */
package com.yandex.pay

import android.os.Parcel
import android.os.Parcelable

public class CancelledCreator : Parcelable.Creator<YPayResult.Cancelled> {
    override fun createFromParcel(parcel: Parcel): YPayResult.Cancelled {
        parcel.readInt()
        return YPayResult.Cancelled
    }

    override fun newArray(size: Int): Array<YPayResult.Cancelled?> = arrayOfNulls(size)
}
