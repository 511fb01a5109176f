/*
 * Represents a promo tag with an optional image and a set size, works out how many dishes are
 * still needed to complete a set, and parcels itself field by field. The image is written as a 0/1
 * presence flag followed by its own parcel data, which the parcel constructor reads back through
 * parcelableCreator in the same order.
 */
package com.dorsaza.tanuki.core.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

class PromoTagModel(
    val id: Int,
    val title: String,
    val alias: String,
    val showOnProduct: Boolean,
    val image: FileModel?,
    val promoDishCount: Int
) : Parcelable {

    // Dishes still missing to complete the current promo set
    fun getHowManyLeft(count: Int): Int {
        // A non-positive set size or a count that is already a multiple gives 0; for example, set
        // size 3 and count 4 give 4 % 3 = 1, so 3 - 1 = 2 left.
        return if (promoDishCount > 0 && count % promoDishCount > 0)
            promoDishCount - count % promoDishCount
        else 0
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcelableCreator<FileModel>().createFromParcel(parcel),
        parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(alias)
        dest.writeInt(if (showOnProduct) 1 else 0)
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
        dest.writeInt(promoDishCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoTagModel> {
        override fun createFromParcel(parcel: Parcel): PromoTagModel {
            return PromoTagModel(parcel)
        }

        override fun newArray(size: Int): Array<PromoTagModel?> {
            return arrayOfNulls(size)
        }
    }
}
