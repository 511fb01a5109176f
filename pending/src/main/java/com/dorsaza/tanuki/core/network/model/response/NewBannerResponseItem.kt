/*
 * Holds one banner section with its promos and an optional skeleton list, parsed by Gson and able
 * to be written to and rebuilt from a Parcel. Writing and reading follow one fixed order: section,
 * promos, skeleton. Each field is preceded by an int flag, 0 for null or 1 for present, and each
 * present list also writes its size. createFromParcel must read exactly what writeToParcel wrote,
 * so a change on one side needs the same change on the other.
 */
package com.dorsaza.tanuki.core.network.model.response

import android.os.Parcel
import android.os.Parcelable

import com.dorsaza.tanuki.core.model.EmptyModel

import com.google.gson.annotations.SerializedName
import unnamed.qy0

data class NewBannerResponseItem(

	@SerializedName("section")
	val section: Section? = null,

	@SerializedName("promos")
	val promos: List<PromosItem>? = null,

	val skeleton: List<EmptyModel>? = null

) : qy0, Parcelable {
	/**
	 * Example: a null section and two promos write 0, then 1 and 2, then each promo's own data.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (section == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			section.writeToParcel(parcel, flags)
		}
		if (promos == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(promos.size)
			promos.forEach { it.writeToParcel(parcel, flags) }
		}
		if (skeleton == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(skeleton.size)
			skeleton.forEach { parcel.writeValue(it) }
		}
	}

	override fun describeContents() = 0

	companion object CREATOR : Parcelable.Creator<NewBannerResponseItem> {
		override fun createFromParcel(parcel: Parcel): NewBannerResponseItem {
			// Each flag is read before its data, so a 0 moves straight on to the next field.
			val section = if (parcel.readInt() == 0) null else Section.CREATOR.createFromParcel(parcel)
			val promos = if (parcel.readInt() == 0) null else ArrayList<PromosItem>().apply {
				repeat(parcel.readInt()) { add(PromosItem.CREATOR.createFromParcel(parcel)) }
			}
			val skeleton = if (parcel.readInt() == 0) null else ArrayList<EmptyModel>().apply {
				repeat(parcel.readInt()) { add(parcel.readValue(NewBannerResponseItem::class.java.classLoader) as EmptyModel) }
			}
			return NewBannerResponseItem(section, promos, skeleton)
		}
		override fun newArray(size: Int): Array<NewBannerResponseItem?> = arrayOfNulls(size)
	}
}
