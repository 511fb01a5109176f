/*
 * Reads a Failure from a parcel: the message (null becomes empty), then an int flag where 0 means
 * no metadata and any other value means a Metadata follows.
 */
package com.yandex.pay

import android.os.Parcel
import android.os.Parcelable

public class FailureCreator : Parcelable.Creator<YPayResult.Failure> {
    override fun createFromParcel(parcel: Parcel): YPayResult.Failure {
        return YPayResult.Failure(
            errorMsg = parcel.readString().orEmpty(),
            metadata = if (parcel.readInt() == 0) null else Metadata.CREATOR.createFromParcel(parcel),
        )
    }

    override fun newArray(size: Int): Array<YPayResult.Failure?> = arrayOfNulls(size)
}
