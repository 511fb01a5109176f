/*
 * Order status whose systemName getOrderState maps onto OrderState; it is made Parcelable by hand.
 * writeToParcel and createFromParcel must keep the same field order (id, title, shortTitle,
 * systemName), or fields are swapped on restore.
 */
package com.dorsaza.tanuki.data.network.model.response

import android.os.Parcel
import android.os.Parcelable

data class OrderStatus(
    val id: String,
    val title: String,
    var shortTitle: String,
    var systemName: String
) : Parcelable {

    fun getOrderState(): OrderState {
        // Matching is exact and case-sensitive; any unknown name, such as "Preparing" or "", falls
        // back to CANCELED.
        return when (systemName) {
            "waiting_payment" -> OrderState.WAITING_PAYMENT
            "preparing" -> OrderState.PREPARING
            "placed" -> OrderState.PLACED
            "delivered" -> OrderState.DELIVERED
            "canceled" -> OrderState.CANCELED
            "received" -> OrderState.RECEIVED
            "complete" -> OrderState.COMPLETE
            "delivering" -> OrderState.DELIVERING
            "courier_call_guest_fail" -> OrderState.COURIER_CALL_GUEST_FAIL
            else -> OrderState.CANCELED
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(shortTitle)
        dest.writeString(systemName)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<OrderStatus> {
        override fun createFromParcel(parcel: Parcel): OrderStatus {
            // Reads the strings back in write order; each !! throws if a null string was read.
            return OrderStatus(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OrderStatus?> {
            return arrayOfNulls(size)
        }
    }
}
