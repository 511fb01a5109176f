package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable
import com.dorsaza.tanuki.data.network.model.response.CityResponse
import unnamed.ItemModel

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
	 * Declared outside the constructor, so brandId and isSelected stay out of equals, hashCode,
	 * copy and the parcel; unparcelling resets them to null and false.
	 */
	var brandId: Int? = null
	var isSelected = false
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Write order must match createFromParcel exactly: each nullable number is preceded by a 0/1
	 * presence flag.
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
			// cityId is a var, so it cannot be smart-cast after the null check; hence the !!.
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
