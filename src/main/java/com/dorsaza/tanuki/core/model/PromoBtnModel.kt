/*
 * Holds the five nullable strings of a promo button, moves them across an Android Parcel and
 * converts them to a PromoBtnEntity. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.PromoBtnEntity

data class PromoBtnModel(
    var address: String?,
    var background: String?,
    var color: String?,
    var href: String?,
    var title: String?
) : Parcelable {
    /**
     * Each readString may return null, which the nullable properties accept; reordering any read
     * would swap field values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(address)
            writeString(background)
            writeString(color)
            writeString(href)
            writeString(title)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoBtnModel> {
        override fun createFromParcel(parcel: Parcel): PromoBtnModel {
            return PromoBtnModel(parcel)
        }

        override fun newArray(size: Int): Array<PromoBtnModel?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Arguments are positional, so their order must match the PromoBtnEntity constructor.
 */
fun PromoBtnModel.toEntity(): PromoBtnEntity {
    return PromoBtnEntity(address, background, color, href, title)
}
