/*
 * Describes one banner block: a section, its promos and skeleton placeholders. Gson fills it from
 * JSON, it serves as a list item, and it travels through a Parcel. writeToParcel and the Parcel
 * constructor mirror each other field by field. Any change to the order or format on one side must
 * be made on the other, or later fields will be read from the wrong bytes.
 */
package com.dorsaza.tanuki.data.network.model.response

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.dorsaza.tanuki.core.model.EmptyModel

import unnamed.ItemModel
import com.google.gson.annotations.SerializedName

data class NewBannerResponseItem(

    @SerializedName("section")
    val section: Section? = null,

    @SerializedName("promos")
    val promos: List<PromosItem>? = null,
    val skeleton: List<EmptyModel>? = null

) : ItemModel, Parcelable {
    // Each nullable field is preceded by a 0/1 presence flag; lists also carry their size
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<Section>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { PromosItem.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val values = ArrayList<Any?>(size)
            // readValue needs a class loader to rebuild each skeleton entry. The list is then cast
            // without checks, so an entry of another type would only fail once it is used.
            repeat(size) { values.add(parcel.readValue(NewBannerResponseItem::class.java.classLoader)) }
            values as List<EmptyModel>
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (section == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written by the section's own writeToParcel and read back through the
            // Parcelize-generated creator.
            section.writeToParcel(parcel, flags)
        }
        if (promos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // With two promos, this writes 1, then 2, then both items, so the reader knows to
            // rebuild exactly two PromosItem entries.
            parcel.writeInt(promos.size)
            promos.forEach { it.writeToParcel(parcel, flags) }
        }
        if (skeleton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(skeleton.size)
            // writeValue tags each entry with its type so readValue can pick how to rebuild it.
            skeleton.forEach { parcel.writeValue(it) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewBannerResponseItem> {
        override fun createFromParcel(parcel: Parcel): NewBannerResponseItem {
            return NewBannerResponseItem(parcel)
        }

        override fun newArray(size: Int): Array<NewBannerResponseItem?> {
            return arrayOfNulls(size)
        }
    }
}
