/*
 * Reads a Success from a parcel: an OrderId first, then an int flag where 0 means no metadata and
 * any other value means a Metadata follows.
 */
package com.yandex.pay

import android.os.Parcel
import android.os.Parcelable

public class SuccessCreator : Parcelable.Creator<YPayResult.Success> {
    override fun createFromParcel(parcel: Parcel): YPayResult.Success {
        return YPayResult.Success(
            orderId = OrderId.CREATOR.createFromParcel(parcel),
            metadata = if (parcel.readInt() == 0) null else Metadata.CREATOR.createFromParcel(parcel),
        )
    }

    override fun newArray(size: Int): Array<YPayResult.Success?> = arrayOfNulls(size)
}
