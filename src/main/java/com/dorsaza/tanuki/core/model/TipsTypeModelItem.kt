/*
 * Holds a nullable id and title that Gson fills from the JSON keys "id" and "title", and passes
 * them through an Android Parcel; writeToParcel and the Creator must keep the same field order.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TipsTypeModelItem(
	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("title")
	val title: String? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Id 5 writes 1 then 5; a null id writes only 0.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// A leading 0/1 marks whether the nullable id follows
		if (id == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(id)
		}
		dest.writeString(title)
	}

	class Creator : Parcelable.Creator<TipsTypeModelItem> {
		override fun createFromParcel(parcel: Parcel) = TipsTypeModelItem(
			if (parcel.readInt() == 0) null else parcel.readInt(),
			parcel.readString(),
		)

		override fun newArray(size: Int) = arrayOfNulls<TipsTypeModelItem?>(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<TipsTypeModelItem> = Creator()
	}
}
