/*
 * Sealed parcelable payment outcome: Success holds an order id, Failure an error message, each
 * with optional metadata, and Cancelled holds nothing. Success and Failure write their main value
 * first, then a presence flag, then the metadata string when present, and each case reads back
 * through its own creator class.
 */
package com.yandex.pay

import android.os.Parcel
import android.os.Parcelable

sealed interface YPayResult : Parcelable {

    data class Success(
        val orderId: OrderId,
        val metadata: Metadata?,
    ) : YPayResult {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // OrderId writes its string first, so the order id comes before the metadata flag in
            // the parcel.
            orderId.writeToParcel(dest, flags)
            // A leading 0/1 marks whether metadata follows
            if (metadata == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                metadata.writeToParcel(dest, flags)
            }
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Success> = SuccessCreator()
        }
    }

    data class Failure(
        val errorMsg: String,
        val metadata: Metadata?,
    ) : YPayResult {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(errorMsg)
            // A leading 0/1 marks whether metadata follows
            if (metadata == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                metadata.writeToParcel(dest, flags)
            }
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Failure> = FailureCreator()
        }
    }

    /**
     * A single shared instance with no fields; its CREATOR sits on the object itself, not in a
     * companion.
     */
    data object Cancelled : YPayResult {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Cancelled> = CancelledCreator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // With no state to save, the parcel holds only this constant.
            dest.writeInt(1)
        }
    }
}
