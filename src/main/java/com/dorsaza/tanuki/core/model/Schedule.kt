/*
 * Holds the opening-hours text for each weekday and passes it between Android components as a
 * Parcelable, writing and reading the seven days as strings in a fixed Monday-to-Sunday order.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the short day keys. A day that is absent from the JSON stays null.
 */
data class Schedule(
    @SerializedName("mon") val monday: String? = null,
    @SerializedName("tue") val tuesday: String? = null,
    @SerializedName("wed") val wednesday: String? = null,
    @SerializedName("thu") val thursday: String? = null,
    @SerializedName("fri") val friday: String? = null,
    @SerializedName("sat") val saturday: String? = null,
    @SerializedName("sun") val sunday: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Schedule> {
        /**
         * Reads the seven strings in the same Monday-to-Sunday order that writeToParcel writes
         * them; swapping any two would assign hours to the wrong day.
         */
        override fun createFromParcel(parcel: Parcel): Schedule {
            return Schedule(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Schedule?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null and readString returns it, so a missing day stays null after a
     * round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(monday)
        dest.writeString(tuesday)
        dest.writeString(wednesday)
        dest.writeString(thursday)
        dest.writeString(friday)
        dest.writeString(saturday)
        dest.writeString(sunday)
    }
}
