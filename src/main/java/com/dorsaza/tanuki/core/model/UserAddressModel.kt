/*
 * Models an address with optional apartment details, coordinates and city, and moves it through an
 * Android Parcel field by field. The extension functions derive values from it: a copy with some
 * fields replaced, an AddressModel when both coordinates exist, short and full display strings,
 * and a copy without the per-user details. Both display strings pass through clearString.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable
import com.dorsaza.tanuki.data.network.model.response.CityResponse
import unnamed.ItemModel
import android.content.res.Resources
import com.dorsaza.tanuki.R

data class UserAddressModel(
	val id: Int? = null,
	var cityId: Int? = null,
	var address: String? = null,
	var apartments: String? = null,
	var entrance: String? = null,
	var floor: String? = null,
	var intercom: String? = null,
	val region: String? = null,
	override val lat: Double? = null,
	override val lon: Double? = null,
	val title: String? = null,
	val city: CityResponse? = null,
	var comment: String? = null,
) : ItemModel, Parcelable, Location {
	/**
	 * Declared in the body, so brandId is left out of equals, hashCode, copy and the parcel, and
	 * every copy starts with null.
	 */
	var brandId: Int? = null
	/**
	 * Like brandId, isSelected is outside equals and copy, and it resets to false on every copy or
	 * unparcel.
	 */
	var isSelected = false
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Each nullable number is written as a 0 or 1 flag, followed by the value only when the flag
	 * is 1; writeString accepts null strings directly.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (id == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(id)
		}
		if (cityId == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// The !! is needed because cityId is a var, so the null check above cannot smart-cast
			// it.
			dest.writeInt(cityId!!)
		}
		dest.writeString(address)
		dest.writeString(apartments)
		dest.writeString(entrance)
		dest.writeString(floor)
		dest.writeString(intercom)
		dest.writeString(region)
		if (lat == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeDouble(lat)
		}
		if (lon == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeDouble(lon)
		}
		dest.writeString(title)
	}

	class Creator : Parcelable.Creator<UserAddressModel> {
		override fun createFromParcel(parcel: Parcel): UserAddressModel {
			// city and comment are not parcelled and come back as null
			return UserAddressModel(
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readDouble(),
				if (parcel.readInt() == 0) null else parcel.readDouble(),
				parcel.readString(),
				null,
				null
			)
		}

		override fun newArray(size: Int): Array<UserAddressModel?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<UserAddressModel> = Creator()
	}
}

/**
 * Create a new UserAddressModel, taking any field not given from this one
 */
fun UserAddressModel.getNewAddress(
    id: Int? = this.id,
    cityId: Int? = this.cityId,
    address: String? = this.address,
    apartments: String? = this.apartments,
    entrance: String? = this.entrance,
    floor: String? = this.floor,
    intercom: String? = this.intercom,
    region: String? = this.region,
    lat: Double? = this.lat,
    lon: Double? = this.lon,
    title: String? = this.title,
    city: CityResponse? = this.city,
    comment: String? = this.comment
) = UserAddressModel(
    id,
    cityId,
    address,
    apartments,
    entrance,
    floor,
    intercom,
    region,
    lat,
    lon,
    title,
    city,
    comment
)

/**
 * Convert UserAddressModel to AddressModel, or null when coordinates are missing
 */
fun UserAddressModel.toAddressModel() = if (lat != null && lon != null) {
    // Only the address, coordinates, region and city carry over; apartments, entrance, floor,
    // intercom, title and comment are dropped.
    AddressModel(
        address,
        lat = lat,
        lon = lon,
        region = region,
        city = city
    )
} else null

/**
 * Returns the trimmed address with one trailing comma removed, or an empty string when the address
 * is null or blank.
 */
fun UserAddressModel.getShortAddress(): String {
    var shortAddress = ""

    if (!address.isNullOrBlank()) {
        shortAddress += address
    }

    return clearString(shortAddress)
}

/**
 * Build the full address.
 * Full Address contains: address, apartment, entrance, floor, intercom
 */
fun UserAddressModel.getFullAddress(resource: Resources): String {
    var fullAddress = ""

    if (!address.isNullOrBlank()) {
        // When no detail follows, clearString removes this comma: the address "Main St" alone
        // gives "Main St, " and then "Main St".
        fullAddress += "$address, "
    }
    if (!apartments.isNullOrBlank()) {
        // Each detail is appended through a formatted string resource, so any text between the
        // parts comes from those resources.
        fullAddress += resource.getString(R.string.per_area_apartment, apartments)
    }
    if (!entrance.isNullOrBlank()) {
        fullAddress += resource.getString(R.string.per_area_entrance, entrance)
    }
    if (!floor.isNullOrBlank()) {
        fullAddress += resource.getString(R.string.per_area_floor, floor)
    }
    if (!intercom.isNullOrBlank()) {
        fullAddress += resource.getString(R.string.per_area_intercom, intercom)
    }

    return clearString(fullAddress)
}

/**
 * Clear user-specific fields (id, apartments, entrance, floor, intercom, title, comment)
 */
fun UserAddressModel.clearFromUserData() = this.copy(
    id = null,
    apartments = null,
    entrance = null,
    floor = null,
    intercom = null,
    title = null,
    comment = null
)

// Trims the text and drops a trailing comma
private fun clearString(textOld: String): String {
    var text = textOld.trim()

    // Returning here keeps last() from throwing on an empty string.
    if (text.isBlank()) return text

    text = text.trimEnd()

    // Only one trailing comma is removed: "A,," becomes "A,".
    if (text.last().toString() == ",") {
        text = text.subSequence(0, text.length - 1).toString()
    }

    return text
}
