/*
 * Carries a set of optional subscription values (texts, price, flags, images) as an ItemModel that
 * can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor work as a pair and handle the fields in the same fixed order. Each nullable field
 * that is not a string gets an int flag before it: 0 for null, 1 for present. CREATOR sends
 * framework reads into that constructor. If the order or the flags change on only one side, every
 * later field is read from the wrong bytes.
 */
package com.dorsaza.tanuki.core.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import unnamed.ItemModel

data class SubscriptionInfoModel(
    val title: String? = null,
    val description: String? = null,
    val price: Float? = null,
    val isSubscribed: Boolean? = null,
    val isActive: Boolean? = null,
    val expire: String? = null,
    val headerImage: List<FileModel>? = null,
    val image: FileModel? = null,
    val infoTitle: String? = null,
    val infoText: String? = null,
    val previewImage: FileModel? = null,
    val buttonText: String? = null,
    val priceDescription: String? = null,
    val divkit: String? = null,
) : ItemModel, Parcelable {
    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. For each flagged field,
     * takeIf turns a 0 flag into null without reading anything more. Any other flag reads the
     * value, so a Boolean flagged 1 and stored as 0 comes back as false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            // The size read first sets how many FileModel entries are built. Each one comes from
            // the creator that kotlinx.parcelize finds for FileModel, which matches the
            // writeToParcel calls in the write loop.
            MutableList(parcel.readInt()) { parcelableCreator<FileModel>().createFromParcel(parcel) }
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            parcelableCreator<FileModel>().createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            parcelableCreator<FileModel>().createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        // Example: a price of 9.5 writes int 1 and then float 9.5. A null price writes only int 0,
        // so the reader takes one int and yields null.
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(price)
        }
        if (isSubscribed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSubscribed) 1 else 0)
        }
        if (isActive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isActive) 1 else 0)
        }
        parcel.writeString(expire)
        if (headerImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(headerImage.size)
            for (item in headerImage) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        parcel.writeString(infoTitle)
        parcel.writeString(infoText)
        if (previewImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            previewImage.writeToParcel(parcel, flags)
        }
        parcel.writeString(buttonText)
        parcel.writeString(priceDescription)
        parcel.writeString(divkit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionInfoModel> {
        override fun createFromParcel(parcel: Parcel): SubscriptionInfoModel {
            return SubscriptionInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
