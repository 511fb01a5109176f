/*
 * Parcelable model for a modifier that also implements ItemModel, with a nested PriceModel and an
 * optional FileModel image. Parceling is written by hand: writeToParcel sets a fixed field order,
 * and CREATOR reads the fields back in that same order, with the nested models inlined.
 */
package com.dorsaza.tanuki.core.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import unnamed.ItemModel

data class ModifierModel(
    val id: Int,
    val alias: String,
    val isRemove: Boolean,
    val price: PriceModel,
    val sort: Int,
    val title: String,
    val image: FileModel?,
) : Parcelable, ItemModel {

    // UI state, not part of equals/hashCode or the parcel
    var isSelected: Boolean = false
    var isAccept: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(alias)
        // The Boolean is stored as an int, 1 or 0, and the reader treats any non-zero value as
        // true.
        parcel.writeInt(if (isRemove) 1 else 0)
        price.writeToParcel(parcel, flags)
        parcel.writeInt(sort)
        parcel.writeString(title)
        // A 0/1 marker comes before the optional image so the reader knows whether FileModel data
        // follows; 0 means the image is null.
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ModifierModel> {
        override fun createFromParcel(parcel: Parcel): ModifierModel {
            // isSelected and isAccept are not restored, so a recreated instance starts with both
            // set to false.
            return ModifierModel(
                id = parcel.readInt(),
                alias = parcel.readString()!!,
                isRemove = parcel.readInt() != 0,
                price = parcelableCreator<PriceModel>().createFromParcel(parcel),
                sort = parcel.readInt(),
                title = parcel.readString()!!,
                image = if (parcel.readInt() == 0) null else parcelableCreator<FileModel>().createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<ModifierModel?> {
            return arrayOfNulls(size)
        }
    }
}
