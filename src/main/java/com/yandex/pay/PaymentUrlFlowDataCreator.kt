/*
 * Reads PaymentUrlFlowData from a parcel in this order: the payment URL string (null read as
 * empty), then an int flag, 0 for no metadata, otherwise a Metadata parsed next.
 */
package com.yandex.pay

import android.os.Parcel
import android.os.Parcelable

class PaymentUrlFlowDataCreator : Parcelable.Creator<PaymentData.PaymentUrlFlowData> {
    override fun createFromParcel(parcel: Parcel): PaymentData.PaymentUrlFlowData {
        return PaymentData.PaymentUrlFlowData(
            paymentUrl = parcel.readString().orEmpty(),
            metadata = if (parcel.readInt() == 0) null else Metadata.CREATOR.createFromParcel(parcel),
        )
    }

    override fun newArray(size: Int): Array<PaymentData.PaymentUrlFlowData?> = arrayOfNulls(size)
}
