/*
 * Holds one promo entry that Gson fills from JSON, with every field nullable and defaulting to
 * null, and carries it between Android components as a Parcelable. writeToParcel flattens the
 * fields in declaration order, and CREATOR rebuilds an instance through the private Parcel
 * constructor, which must read them back in that same order.
 */
package com.dorsaza.tanuki.data.network.model.response

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import unnamed.ItemModel
import com.google.gson.annotations.SerializedName

data class PromosItem(
	@SerializedName("backgroundColor")
	val backgroundColor: String? = null,

	@SerializedName("emoji")
	val emoji: List<EmojiItem>? = null,

	@SerializedName("backgroundImage")
	val backgroundImage: List<BackgroundImageItem>? = null,

	@SerializedName("link")
	val link: String? = null,

	@SerializedName("description")
	val description: String? = null,

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("media")
	val media: List<MediaItem>? = null,

	@SerializedName("title")
	val title: String? = null
) : ItemModel, Parcelable {
	// Nullable values are preceded by a presence flag (0 = null, 1 = present), lists also by their size
	private constructor(parcel: Parcel) : this(
		parcel.readString(),
		if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<EmojiItem>().createFromParcel(parcel) },
		if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<BackgroundImageItem>().createFromParcel(parcel) },
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		if (parcel.readInt() == 0) null else List(parcel.readInt()) { MediaItem.CREATOR.createFromParcel(parcel) },
		parcel.readString()) {
	}

	/**
	 * Field order here must mirror the private constructor exactly, because an extra or reordered
	 * write shifts every later read; for example, a two-item emoji list writes 1, then 2, then
	 * both items.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			writeString(backgroundColor)
			if (emoji == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(emoji.size)
				// Items are written inline with no type header, so the reader must use the
				// matching creator for each list.
				emoji.forEach { it.writeToParcel(this, flags) }
			}
			if (backgroundImage == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(backgroundImage.size)
				backgroundImage.forEach { it.writeToParcel(this, flags) }
			}
			writeString(link)
			writeString(description)
			// An id of 0 still writes flag 1 and then 0, so it comes back as 0 rather than null.
			if (id == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(id)
			}
			if (media == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(media.size)
				media.forEach { it.writeToParcel(this, flags) }
			}
			writeString(title)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<PromosItem> {
			override fun createFromParcel(parcel: Parcel): PromosItem {
				return PromosItem(parcel)
			}

			override fun newArray(size: Int): Array<PromosItem?> {
				return arrayOfNulls(size)
			}
		}
	}
}
