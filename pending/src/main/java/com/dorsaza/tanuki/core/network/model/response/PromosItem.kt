/*
 * Carries one promo entry whose fields Gson fills from JSON keys, and copies it field by field
 * through an Android Parcel. writeToParcel writes the fields in a fixed order and
 * CREATOR.createFromParcel reads them back in that same order, so the two must be changed
 * together. Each nullable list and the nullable id is preceded by a 0/1 presence flag. Each list
 * also carries its size before its elements.
 */
package com.dorsaza.tanuki.core.network.model.response

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import unnamed.BaseModel
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a default, so the parcel format has to let each one come back as
 * null.
 */
data class PromosItem(

    @field:SerializedName("backgroundColor")
    val backgroundColor: String? = null,

    @field:SerializedName("emoji")
    val emoji: List<EmojiItem>? = null,

    @field:SerializedName("backgroundImage")
    val backgroundImage: List<BackgroundImageItem>? = null,

    @field:SerializedName("link")
    val link: String? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("media")
    val media: List<MediaItem>? = null,

    @field:SerializedName("title")
    val title: String? = null
): BaseModel, Parcelable {

    /**
     * No flag bits are reported for special contents in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(backgroundColor)

            // A 0 alone marks a null list; a 1 is followed by the size and then each element, so
            // an empty list (1, 0) stays distinct from null. For emoji = [a, b] this writes 1, 2,
            // then a's data, then b's data.
            if (emoji == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(emoji.size)
                emoji.forEach { it.writeToParcel(this, flags) }
            }

            if (backgroundImage == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(backgroundImage.size)
                backgroundImage.forEach { it.writeToParcel(this, flags) }
            }

            writeString(link)
            writeString(description)

            // writeInt cannot carry null, so a flag comes first: id = 5 writes 1, 5, and a null id
            // writes only 0.
            if (id == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(id)
            }

            if (media == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(media.size)
                media.forEach { it.writeToParcel(this, flags) }
            }

            // Title is written last, matching its read at the end of createFromParcel.
            writeString(title)
        }
    }

    companion object CREATOR : Parcelable.Creator<PromosItem> {
        /**
         * Reads mirror writeToParcel step for step; reading one value out of order would shift
         * every later read and corrupt the rest of the object.
         */
        override fun createFromParcel(source: Parcel): PromosItem {
            val backgroundColor = source.readString()

            val emoji =
                if (source.readInt() == 0) null
                else {
                    // The size is present only when the flag was nonzero, so it is read inside
                    // this branch.
                    val size = source.readInt()

                    ArrayList<EmojiItem>(size).apply {
                        // Each element is rebuilt by its own creator, which must consume exactly
                        // what that element's writeToParcel wrote.
                        repeat(size) { add(EmojiItem.CREATOR.createFromParcel(source)) }
                    }
                }

            val backgroundImage =
                if (source.readInt() == 0) null
                else {
                    val size = source.readInt()

                    ArrayList<BackgroundImageItem>(size).apply {
                        // This creator comes from kotlinx.parcelize's parcelableCreator lookup
                        // rather than a direct CREATOR reference.
                        repeat(size) { add(parcelableCreator<BackgroundImageItem>().createFromParcel(source)) }
                    }
                }

            val link = source.readString()

            val description = source.readString()

            val id =
                if (source.readInt() == 0) null
                else source.readInt()

            val media =
                if (source.readInt() == 0) null
                else {
                    val size = source.readInt()

                    ArrayList<MediaItem>(size).apply {
                        repeat(size) { add(MediaItem.CREATOR.createFromParcel(source)) }
                    }
                }

            val title = source.readString()

            return PromosItem(
                backgroundColor,
                emoji,
                backgroundImage,
                link,
                description,
                id,
                media,
                title
            )
        }

        /**
         * Returns an all-null array for Parcel code that reads arrays of this type.
         */
        override fun newArray(size: Int): Array<PromosItem?> {
            return arrayOfNulls(size)
        }
    }
}
