/*
 * Describes one media file by path and type, and writes both strings to a Parcel in that order for
 * the secondary constructor to read back.
 */
package com.dorsaza.tanuki.core.network.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MediaItem(

	@SerializedName("path")
	val path: String? = null,

	@SerializedName("type")
	val type: String? = null
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			writeString(path)
			writeString(type)
		}
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<MediaItem> {
			override fun createFromParcel(parcel: Parcel) = MediaItem(parcel)
			override fun newArray(size: Int): Array<MediaItem?> = arrayOfNulls(size)
		}
	}

	constructor(parcel: Parcel) : this(
		path = parcel.readString(),
		type = parcel.readString()
	)
}
