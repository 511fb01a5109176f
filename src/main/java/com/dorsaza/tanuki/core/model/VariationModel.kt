/*
 * Holds a named variation with its list of values and passes it between Android components as a
 * Parcelable. The parcel layout is alias, title, value count, then each value in order. The
 * reading constructor consumes that same sequence, so both sides must change together.
 */
package com.dorsaza.tanuki.core.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import unnamed.ItemModel

data class VariationModel(
    val alias: String,
    val title: String,
    val values: List<ValueModel>
) : ItemModel, Parcelable {

    /**
     * Declared in the body, so it is left out of the parcel, equals, hashCode and copy. It is
     * false again after unparceling.
     */
    var isSelected: Boolean = false

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        ArrayList<ValueModel>().also { array ->
            for (i in 0 until parcel.readInt()) {
                array.add(parcelableCreator<ValueModel>().createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(alias)
            writeString(title)
            writeInt(values.size)
            values.forEach { value -> value.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VariationModel> {
        override fun createFromParcel(parcel: Parcel): VariationModel {
            return VariationModel(parcel)
        }

        override fun newArray(size: Int): Array<VariationModel?> {
            return arrayOfNulls(size)
        }
    }
}
