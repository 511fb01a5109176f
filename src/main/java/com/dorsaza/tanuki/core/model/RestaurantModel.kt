/*
 * Carries one restaurant's data between Android components through hand-written Parcelable code,
 * and marks a chosen restaurant within a list. writeToParcel and CREATOR.createFromParcel form a
 * pair: the reader consumes values in exactly the order the writer emits them. Each nullable
 * non-string field is preceded by an int flag, 0 for null and 1 for present. Two mutable
 * properties in the class body sit outside both that format and data-class equality.
 */
package com.dorsaza.tanuki.core.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class RestaurantModel(
    val id: Int,
    val cityId: Int,
    val title: String,
    val alias: String?,
    val metro: String?,
    val phone: String?,
    val address: String,
    override val lat: Double?,
    override val lon: Double?,
    val tags: String?,
    val omsId: Int?,
    val onlyDelivery: Boolean?,
    val takesOrders: Boolean?,
    val turboDelivery: Boolean?,
    val workingTime: String?,
    val images: List<FileModel?>?,
    val schedule: ScheduleModel?,
    val paymentMethods: List<PaymentModel>?
) : Parcelable, Location {
    /**
     * Declared in the body, not the constructor, so equals, hashCode, copy and toString ignore it
     * and it is not parceled. A restaurant read back from a Parcel starts with false, and
     * chooseRestaurant sets it.
     */
    var wasChosen: Boolean = false

    /**
     * Like wasChosen, it is not written to the Parcel, so it is null after createFromParcel even
     * if it was set before writing.
     */
    var brandId: Int? = null

    companion object CREATOR : Parcelable.Creator<RestaurantModel> {
        override fun createFromParcel(parcel: Parcel): RestaurantModel {
            // Each read must match writeToParcel in position and type, because reading one field
            // out of order shifts every later value. The !! on title and address holds because
            // writeToParcel writes them from non-null properties.
            return RestaurantModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Each image is preceded by a presence flag
                    val size = parcel.readInt()
                    // Sized from the count that writeToParcel wrote, then filled with one entry
                    // per flag, so null images keep their positions.
                    val list = ArrayList<FileModel?>(size)
                    for (i in 0 until size) {
                        list.add(if (parcel.readInt() == 0) null else parcelableCreator<FileModel>().createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else parcelableCreator<ScheduleModel>().createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Payment methods are written without per-item presence flags
                    val size = parcel.readInt()
                    val list = ArrayList<PaymentModel>(size)
                    for (i in 0 until size) {
                        // Payment methods are read back to back, so the count must equal the
                        // number of elements writeToParcel wrote.
                        list.add(PaymentModel.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<RestaurantModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in constructor order. Strings go through writeString, which carries null
     * itself, while nullable numbers, booleans and objects get a 0 or 1 flag first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(cityId)
        parcel.writeString(title)
        parcel.writeString(alias)
        parcel.writeString(metro)
        parcel.writeString(phone)
        parcel.writeString(address)
        if (lat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lat)
        }
        if (lon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lon)
        }
        parcel.writeString(tags)
        if (omsId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(omsId)
        }
        if (onlyDelivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean becomes two ints: onlyDelivery = false writes 1 then 0, true writes 1 then
            // 1, and null writes only 0.
            parcel.writeInt(if (onlyDelivery) 1 else 0)
        }
        if (takesOrders == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (takesOrders) 1 else 0)
        }
        if (turboDelivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (turboDelivery) 1 else 0)
        }
        parcel.writeString(workingTime)
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            for (image in images) {
                if (image == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    image.writeToParcel(parcel, flags)
                }
            }
        }
        if (schedule == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            schedule.writeToParcel(parcel, flags)
        }
        if (paymentMethods == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentMethods.size)
            for (paymentMethod in paymentMethods) {
                paymentMethod.writeToParcel(parcel, flags)
            }
        }
    }
}

/**
 * Marks in place the restaurant whose id matches and clears all others, then returns the same list
 * rather than a copy. For ids [3, 5, 7] and id = 5, only the second becomes chosen; with no match,
 * none is.
 */
fun List<RestaurantModel>.chooseRestaurant(id: Int): List<RestaurantModel> {
    forEach { restaurant ->
        restaurant.wasChosen = restaurant.id == id
    }
    return this
}
