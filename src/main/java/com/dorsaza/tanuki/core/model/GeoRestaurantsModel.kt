/*
 * Holds one restaurant record as parsed from JSON by Gson under the SerializedName keys, with
 * coordinates exposed through the Location interface. The record also moves between Android
 * components as a Parcelable. writeToParcel sets the byte layout and Creator.createFromParcel
 * reads it back, so both must visit the same fields in the same order with the same encoding.
 * Nested payment methods, images and the schedule are written by their own writeToParcel and read
 * back by their own creators. The companion CREATOR is how Parcel finds that reader.
 */
package com.dorsaza.tanuki.core.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter is nullable and defaults to null, so Kotlin also emits a no-argument
 * constructor; Gson can use it, and any key missing from the JSON leaves its property null.
 */
data class GeoRestaurantsModel(
    @SerializedName("takesOrders")
    val takesOrders: Boolean? = null,

    @SerializedName("deliveryInterval")
    val deliveryInterval: Int? = null,

    @SerializedName("discount")
    val discount: Double? = null,

    @SerializedName("lon")
    override val lon: Double? = null,

    @SerializedName("cityId")
    val cityId: Int? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("cookingTime")
    val cookingTime: Int? = null,

    @SerializedName("onlyDelivery")
    val onlyDelivery: Boolean? = null,

    @SerializedName("whereIsPlace")
    val whereIsPlace: String? = null,

    @SerializedName("children")
    val children: List<Int?>? = null,

    @SerializedName("paymentMethods")
    val paymentMethods: List<PaymentMethodsItem?>? = null,

    @SerializedName("alias")
    val alias: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("lat")
    override val lat: Double? = null,

    @SerializedName("omsId")
    val omsId: Int? = null,

    @SerializedName("turboDeliveryEnabled")
    val turboDeliveryEnabled: Boolean? = null,

    @SerializedName("images")
    val images: List<FileModel?>? = null,

    @SerializedName("address")
    val address: String? = null,

    @SerializedName("workingTime")
    val workingTime: String? = null,

    @SerializedName("tags")
    val tags: String? = null,

    @SerializedName("schedule")
    val schedule: Schedule? = null,

    @SerializedName("phone")
    val phone: String? = null,

    @SerializedName("metro")
    val metro: String? = null,

    @SerializedName("isEnabled")
    val isEnabled: Boolean? = null,

    @SerializedName("brandId")
    val brandId: Int? = null,

    @SerializedName("isWorking") val isWorking: Boolean? = null)

    : Location, Parcelable {
    // It is declared in the body rather than the constructor, so equals, hashCode, copy and
    // toString ignore it, and it is never parcelled: after a parcel round trip it is null again
    // until a caller sets it.
    var distanceToPoint: Float? = null

    // Lists only the constructor properties, so distanceToPoint never shows up in logs.
    override fun toString(): String = "GeoRestaurantsModel(takesOrders=$takesOrders, deliveryInterval=$deliveryInterval, discount=$discount, lon=$lon, cityId=$cityId, title=$title, cookingTime=$cookingTime, onlyDelivery=$onlyDelivery, whereIsPlace=$whereIsPlace, children=$children, paymentMethods=$paymentMethods, alias=$alias, id=$id, lat=$lat, omsId=$omsId, turboDeliveryEnabled=$turboDeliveryEnabled, images=$images, address=$address, workingTime=$workingTime, tags=$tags, schedule=$schedule, phone=$phone, metro=$metro, isEnabled=$isEnabled, brandId=$brandId, isWorking=$isWorking)"

    // Every nullable non-string value is preceded by a presence flag (0 = null, 1 = present);
    // lists additionally write their size after the flag.
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        // Inside apply the receiver is the Boolean, so writeInt resolves to the Parcel from
        // with(dest). The let check always yields 1 on this branch because the value is already
        // non-null. Booleans go out as an int: true writes 1 then 1, false writes 1 then 0, and
        // null writes a single 0.
        takesOrders
            ?.apply {
                writeInt(takesOrders.let { if (it == null) 0 else 1 })
                dest.writeInt(if (takesOrders) 1 else 0)
            }
            ?: writeInt(0)
        deliveryInterval
            ?.apply {
                writeInt(deliveryInterval.let { if (it == null) 0 else 1 })
                dest.writeInt(deliveryInterval)
            }
            ?: writeInt(0)
        discount
            ?.apply {
                writeInt(discount.let { if (it == null) 0 else 1 })
                dest.writeDouble(discount)
            }
            ?: writeInt(0)
        lon
            ?.apply {
                writeInt(lon.let { if (it == null) 0 else 1 })
                dest.writeDouble(lon)
            }
            ?: writeInt(0)
        cityId
            ?.apply {
                writeInt(cityId.let { if (it == null) 0 else 1 })
                dest.writeInt(cityId)
            }
            ?: writeInt(0)
        // writeString already encodes null itself, so string fields get no presence flag;
        // readString in the same slot returns the null.
        dest.writeString(title)
        cookingTime
            ?.apply {
                writeInt(cookingTime.let { if (it == null) 0 else 1 })
                dest.writeInt(cookingTime)
            }
            ?: writeInt(0)
        onlyDelivery
            ?.apply {
                writeInt(onlyDelivery.let { if (it == null) 0 else 1 })
                dest.writeInt(if (onlyDelivery) 1 else 0)
            }
            ?: writeInt(0)
        dest.writeString(whereIsPlace)
        // A list is written as flag 1, then its size, then a flag and a value for each element.
        // For example, [5, null] becomes the ints 1, 2, 1, 5, 0, and a null list becomes just 0.
        children?.apply {
            writeInt(1)
            writeInt(children.size)
            children.forEach {
                it?.apply {
                    writeInt(it.let { if (it == null) 0 else 1 })
                    dest.writeInt(it)
                }
                        ?: writeInt(0)
            }
        }
                ?: writeInt(0)
        // Each present item writes its own fields through its own writeToParcel. That layout must
        // match what PaymentMethodsItem.CREATOR reads at the matching point in createFromParcel.
        paymentMethods?.apply {
            writeInt(1)
            writeInt(paymentMethods.size)
            paymentMethods.forEach {
                it?.apply {
                    writeInt(it.let { if (it == null) 0 else 1 })
                    it.writeToParcel(dest, flags)
                }
                        ?: writeInt(0)
            }
        }
                ?: writeInt(0)
        dest.writeString(alias)
        id
            ?.apply {
                writeInt(id.let { if (it == null) 0 else 1 })
                dest.writeInt(id)
            }
            ?: writeInt(0)
        lat
            ?.apply {
                writeInt(lat.let { if (it == null) 0 else 1 })
                dest.writeDouble(lat)
            }
            ?: writeInt(0)
        omsId
            ?.apply {
                writeInt(omsId.let { if (it == null) 0 else 1 })
                dest.writeInt(omsId)
            }
            ?: writeInt(0)
        turboDeliveryEnabled
            ?.apply {
                writeInt(turboDeliveryEnabled.let { if (it == null) 0 else 1 })
                dest.writeInt(if (turboDeliveryEnabled) 1 else 0)
            }
            ?: writeInt(0)
        // Images use the same list layout. Each FileModel's writeToParcel must agree with the
        // creator that parcelableCreator returns on the read side.
        images?.apply {
            writeInt(1)
            writeInt(images.size)
            images.forEach {
                it?.apply {
                    writeInt(it.let { if (it == null) 0 else 1 })
                    it.writeToParcel(dest, flags)
                }
                        ?: writeInt(0)
            }
        }
                ?: writeInt(0)
        dest.writeString(address)
        dest.writeString(workingTime)
        dest.writeString(tags)
        // The schedule's flag is followed by whatever Schedule.writeToParcel emits, and
        // Schedule.CREATOR reads it back.
        schedule
            ?.apply {
                writeInt(schedule.let { if (it == null) 0 else 1 })
                schedule.writeToParcel(dest, flags)
            }
            ?: writeInt(0)
        dest.writeString(phone)
        dest.writeString(metro)
        isEnabled
            ?.apply {
                writeInt(isEnabled.let { if (it == null) 0 else 1 })
                dest.writeInt(if (isEnabled) 1 else 0)
            }
            ?: writeInt(0)
        brandId
            ?.apply {
                writeInt(brandId.let { if (it == null) 0 else 1 })
                dest.writeInt(brandId)
            }
            ?: writeInt(0)
        // This is the last field written. A new field must be added at the same position here and
        // in createFromParcel, or every read after it shifts.
        isWorking
            ?.apply {
                writeInt(isWorking.let { if (it == null) 0 else 1 })
                dest.writeInt(if (isWorking) 1 else 0)
            }
            ?: writeInt(0)
    }

    // Zero reports that the parcel carries no file descriptors.
    override fun describeContents() = 0

    // Reads each slot in exactly the order writeToParcel wrote it. Nothing in the stream marks
    // field boundaries, so a single mismatch makes every later read take the wrong bytes.
    class Creator : Parcelable.Creator<GeoRestaurantsModel> {
        override fun createFromParcel(parcel: Parcel): GeoRestaurantsModel {
            // The first readInt is the presence flag, and the value is read only when the flag is
            // non-zero. Any non-zero stored int becomes true, so the ints 1, 1 decode to true and
            // a lone 0 decodes to null.
            val takesOrders = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val deliveryInterval = if (parcel.readInt() == 0) null else parcel.readInt()
            val discount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val lon = if (parcel.readInt() == 0) null else parcel.readDouble()
            val cityId = if (parcel.readInt() == 0) null else parcel.readInt()
            val title = parcel.readString()
            val cookingTime = if (parcel.readInt() == 0) null else parcel.readInt()
            val onlyDelivery = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val whereIsPlace = parcel.readString()
            // The size is read only after a non-zero flag. It comes straight from the parcel and
            // presizes the list, and a negative size makes the ArrayList constructor throw
            // IllegalArgumentException.
            val children: ArrayList<Int?>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Int?>(size).apply {
                    repeat(size) { add(if (parcel.readInt() == 0) null else parcel.readInt()) }
                }
            }
            val paymentMethods: ArrayList<PaymentMethodsItem?>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<PaymentMethodsItem?>(size).apply {
                    repeat(size) {
                        // A zero element flag adds null in that position, so null entries keep
                        // their place in the list across the round trip.
                        add(if (parcel.readInt() == 0) null else PaymentMethodsItem.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val alias = parcel.readString()
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val lat = if (parcel.readInt() == 0) null else parcel.readDouble()
            val omsId = if (parcel.readInt() == 0) null else parcel.readInt()
            val turboDeliveryEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val images: ArrayList<FileModel?>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<FileModel?>(size).apply {
                    repeat(size) {
                        // parcelableCreator looks up FileModel's creator by its reified type,
                        // whereas PaymentMethodsItem and Schedule are read through their CREATOR
                        // fields directly.
                        add(if (parcel.readInt() == 0) null else parcelableCreator<FileModel>().createFromParcel(parcel))
                    }
                }
            }
            val address = parcel.readString()
            val workingTime = parcel.readString()
            val tags = parcel.readString()
            // The nested Schedule is read only after a non-zero flag; otherwise only that one int
            // is consumed.
            val schedule = if (parcel.readInt() == 0) null else Schedule.CREATOR.createFromParcel(parcel)
            val phone = parcel.readString()
            val metro = parcel.readString()
            val isEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val brandId = if (parcel.readInt() == 0) null else parcel.readInt()
            val isWorking = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // The arguments are positional and must follow the constructor's parameter order.
            // Swapping two fields of the same type, such as lon and lat, would compile but
            // silently exchange their values.
            return GeoRestaurantsModel(
                takesOrders, deliveryInterval, discount, lon, cityId, title, cookingTime, onlyDelivery,
                whereIsPlace, children, paymentMethods, alias, id, lat, omsId, turboDeliveryEnabled, images,
                address, workingTime, tags, schedule, phone, metro, isEnabled, brandId, isWorking
            )
        }

        /**
         * Returns an array of nulls of the requested length for Parcel to fill when it reads typed
         * arrays.
         */
        override fun newArray(size: Int): Array<GeoRestaurantsModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoRestaurantsModel> = Creator()
    }
}
