/*
 * Wraps an optional list of optional TipsTypeModelItem entries, which Gson reads from the JSON key
 * named in SerializedName. It parcels the list in two flag layers. First comes one int for whether
 * the list exists, then its size. Then, for each element, it writes 0 for null, or 1 followed by
 * the item's own data.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TipsTypeModel(
    @field:SerializedName(value = "TipsTypeModel")
    val tipsTypeModel: List<TipsTypeModelItem?>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let {
            MutableList<TipsTypeModelItem?>(parcel.readInt()) {
                when (parcel.readInt()) {
                    0 -> null
                    else -> TipsTypeModelItem.CREATOR.createFromParcel(parcel)
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (tipsTypeModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: the list [item, null] writes 1, 2, 1, the item's fields, 0. The reader
            // builds a two-slot list and gets null for the second slot.
            parcel.writeInt(tipsTypeModel.size)
            for (item in tipsTypeModel) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TipsTypeModel> {
        override fun createFromParcel(parcel: Parcel): TipsTypeModel {
            return TipsTypeModel(parcel)
        }

        override fun newArray(size: Int): Array<TipsTypeModel?> {
            return arrayOfNulls(size)
        }
    }
}
