/*
 * Sealed parcelable family of payment inputs. Its one shown case carries a payment URL and
 * optional metadata, and writes the URL, then a presence flag, then the metadata's own string when
 * it is present.
 */
package com.yandex.pay

import android.os.Parcel
import android.os.Parcelable

sealed interface PaymentData : Parcelable {

    data class PaymentUrlFlowData(
        val paymentUrl: String,
        val metadata: Metadata?,
    ) : PaymentData {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(paymentUrl)
            // A leading 0/1 marks whether metadata follows
            if (metadata == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // Metadata appends its string right after the flag, so a reader must check the
                // flag before reading it.
                metadata.writeToParcel(dest, flags)
            }
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<PaymentUrlFlowData> = PaymentUrlFlowDataCreator()
        }
    }
}
