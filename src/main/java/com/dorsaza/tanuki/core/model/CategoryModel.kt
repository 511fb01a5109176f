/*
 * Describes one category, with an optional image, icon, design, limit and visibility flag, for use
 * as an ItemModel and for passing through a Parcel. writeToParcel emits the eleven constructor
 * values in constructor order, and puts a 0 or 1 int flag before each nullable one. Creator reads
 * them back in exactly that order. Nested FileModel and Design values are written by their own
 * writeToParcel and restored with the creator that parcelableCreator returns, so the two formats
 * must agree.
 */
package com.dorsaza.tanuki.core.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import unnamed.ItemModel
import com.google.gson.annotations.SerializedName

class CategoryModel(
    var id: Int,
    val parentId: Int? = null,
    var title: String,
    var alias: String,
    val image: FileModel? = null,
    var grammage: String? = null,
    var brandId: Int,
    @SerializedName("design")
    val design: Design? = null,
    @SerializedName("limit")
    val limit: Int? = null,
    @SerializedName("icon")
    val icon: FileModel? = null,
    @SerializedName("isShow")
    val isShow: Boolean? = null
) : ItemModel, Parcelable {
    // Local UI state, not written to the parcel
    var isActivated: Boolean = false
    /**
     * This is also left out of the parcel, so a restored instance starts with sort 0 and
     * isActivated false.
     */
    var sort: Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // Nullable values: presence flag followed by the value
        if (parentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(parentId)
        }
        dest.writeString(title)
        dest.writeString(alias)
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
        dest.writeString(grammage)
        dest.writeInt(brandId)
        if (design == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            design.writeToParcel(dest, flags)
        }
        if (limit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(limit)
        }
        if (icon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            icon.writeToParcel(dest, flags)
        }
        if (isShow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as an int: true writes flag 1 then 1, and false writes flag 1
            // then 0.
            dest.writeInt(if (isShow) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CategoryModel> {
        override fun createFromParcel(parcel: Parcel): CategoryModel {
            // Kotlin evaluates the arguments left to right, which matches the write order. Title
            // and alias are forced non-null, so a parcel holding null in either slot throws.
            return CategoryModel(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcelableCreator<FileModel>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<Design>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<FileModel>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CategoryModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryModel> = Creator()
    }
}
