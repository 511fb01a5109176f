/*
 * A delivery type (id, title, system name) that can be passed through an Android Parcel, written
 * and read back field by field in a fixed order.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable

class AllowedDeliveryTypeModel(
	val id: Int,
	val title: String,
	val systemName: String
): Parcelable {
	class Creator: Parcelable.Creator<AllowedDeliveryTypeModel> {
		override fun createFromParcel(parcel: Parcel): AllowedDeliveryTypeModel {
			// Reads in the same order writeToParcel writes (id, title, systemName); the !! throws
			// if either string reads back null.
			return AllowedDeliveryTypeModel(
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readString()!!
			)
		}
	
		override fun newArray(size: Int): Array<AllowedDeliveryTypeModel?> {
			return arrayOfNulls(size)
		}
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeString(title)
		dest.writeString(systemName)
	}
	
	companion object{
		@JvmField val CREATOR: Parcelable.Creator<AllowedDeliveryTypeModel> = Creator()
	}
}
