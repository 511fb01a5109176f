/*
 * Carries one brand decoded by Gson from JSON keyed by the @SerializedName names, and lets it pass
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel are a
 * matched pair: the writer emits fields in constructor order, and the reader rebuilds the object
 * by passing its reads by position to that same constructor. Nullable objects and Ints are framed
 * by a 0/1 presence int, while Strings rely on the Parcel's own null handling. Any field added,
 * removed or reordered must change in both places at the same position, or every later read
 * shifts.
 */
package com.dorsaza.tanuki.data.network.model.response

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorsaza.tanuki.core.model.DeliveryPeriod
import com.dorsaza.tanuki.core.model.FileModel
import com.dorsaza.tanuki.core.model.basket.InfoMessage

/**
 * Only id, title, systemName, hasDelivery and hasSelfDelivery are non-null; every other property
 * defaults to null when the object is built in code.
 */
data class BrandResponse(
    @SerializedName("id")
    val id: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("image")
    val image: FileModel? = null,

    @SerializedName("logo")
    val logo: FileModel? = null,

    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,

    @SerializedName("systemName")
    val systemName: String,

    @SerializedName("staticName")
    val staticName: String? = null,

    @SerializedName("sort")
    val sort: Int? = null,

    @SerializedName("blockSize")
    val blockSize: Int? = null,

    @SerializedName("logoPin")
    val logoPin: FileModel? = null,

    @SerializedName("hasDelivery")
    val hasDelivery: Boolean,

    @SerializedName("hasSelfDelivery")
    val hasSelfDelivery: Boolean,

    @SerializedName("city")
    val city: CityResponse? = null,

    @SerializedName("logoButton")
    val logoButton: FileModel? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("minAmount")
    val minAmount: Int? = null,

    @SerializedName("deliveryInterval")
    val deliveryInterval: Int? = null,

    @SerializedName("marketingName")
    val marketingName: String? = null,

    @SerializedName("deliveryPeriod")
    val deliveryPeriod: DeliveryPeriod? = null,

    @SerializedName("deliveryMessage")
    val deliveryMessage: InfoMessage? = null,

    @SerializedName("photo")
    val photo: FileModel? = null,

    @SerializedName("photoExpanded")
    val photoExpanded: FileModel? = null,
) : Parcelable {

    // Writes fields strictly in declaration order, the order Creator reads them; nested
    // writeToParcel calls append each child's data inline, so each child's reader must consume
    // exactly what it wrote.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(title)
        // Presence flag: null writes a single 0 and nothing more; non-null writes 1 and then the
        // object, so a missing image costs one int and the reader, seeing 0, skips FileModel
        // entirely.
        if (image == null) {
            writeInt(0)
        } else {
            writeInt(1)
            image.writeToParcel(this, flags)
        }
        if (logo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            logo.writeToParcel(this, flags)
        }
        // Nullable Strings get no flag because writeString records null itself and readString
        // gives it back as null.
        writeString(backgroundColor)
        writeString(systemName)
        writeString(staticName)
        // Nullable Ints need a flag since an int slot cannot hold null; sort = 5 is written as 1,
        // 5, while a null sort is just 0.
        if (sort == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(sort)
        }
        if (blockSize == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(blockSize)
        }
        if (logoPin == null) {
            writeInt(0)
        } else {
            writeInt(1)
            logoPin.writeToParcel(this, flags)
        }
        // Booleans are stored as 1 or 0 and read back as readInt() != 0.
        writeInt((if (hasDelivery) 1 else 0))
        writeInt((if (hasSelfDelivery) 1 else 0))
        if (city == null) {
            writeInt(0)
        } else {
            writeInt(1)
            city.writeToParcel(this, flags)
        }
        if (logoButton == null) {
            writeInt(0)
        } else {
            writeInt(1)
            logoButton.writeToParcel(this, flags)
        }
        writeString(description)
        if (minAmount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(minAmount)
        }
        if (deliveryInterval == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(deliveryInterval)
        }
        writeString(marketingName)
        if (deliveryPeriod == null) {
            writeInt(0)
        } else {
            writeInt(1)
            deliveryPeriod.writeToParcel(this, flags)
        }
        if (deliveryMessage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            deliveryMessage.writeToParcel(this, flags)
        }
        if (photo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            photo.writeToParcel(this, flags)
        }
        if (photoExpanded == null) {
            writeInt(0)
        } else {
            writeInt(1)
            photoExpanded.writeToParcel(this, flags)
        }
    }

    // No file descriptors are written, so the contents bitmask is 0.
    override fun describeContents() = 0

    class Creator : Parcelable.Creator<BrandResponse> {
        /**
         * Arguments are evaluated left to right, mirroring writeToParcel; each flagged field reads
         * its presence int and calls the child creator, from parcelableCreator or a CREATOR field,
         * only when that int is non-zero. title and systemName use !!, so a parcel holding null in
         * either slot throws instead of yielding an object.
         */
        override fun createFromParcel(source: Parcel): BrandResponse = BrandResponse(
            source.readInt(),
            source.readString()!!,
            source.readInt().takeIf { it != 0 }?.let { parcelableCreator<FileModel>().createFromParcel(source) },
            source.readInt().takeIf { it != 0 }?.let { parcelableCreator<FileModel>().createFromParcel(source) },
            source.readString(),
            source.readString()!!,
            source.readString(),
            source.readInt().takeIf { it != 0 }?.let { source.readInt() },
            source.readInt().takeIf { it != 0 }?.let { source.readInt() },
            source.readInt().takeIf { it != 0 }?.let { parcelableCreator<FileModel>().createFromParcel(source) },
            0 != source.readInt(),
            0 != source.readInt(),
            source.readInt().takeIf { it != 0 }?.let { CityResponse.CREATOR.createFromParcel(source) },
            source.readInt().takeIf { it != 0 }?.let { parcelableCreator<FileModel>().createFromParcel(source) },
            source.readString(),
            source.readInt().takeIf { it != 0 }?.let { source.readInt() },
            source.readInt().takeIf { it != 0 }?.let { source.readInt() },
            source.readString(),
            source.readInt().takeIf { it != 0 }?.let { DeliveryPeriod.CREATOR.createFromParcel(source) },
            source.readInt().takeIf { it != 0 }?.let { parcelableCreator<InfoMessage>().createFromParcel(source) },
            source.readInt().takeIf { it != 0 }?.let { parcelableCreator<FileModel>().createFromParcel(source) },
            source.readInt().takeIf { it != 0 }?.let { parcelableCreator<FileModel>().createFromParcel(source) },
        )

        /**
         * Parcel uses this when reading typed arrays; the slots start as null and are filled
         * afterwards.
         */
        override fun newArray(size: Int): Array<BrandResponse?> = arrayOfNulls(size)
    }

    // Android unparcels this class through a static field named CREATOR, which is why @JvmField
    // exposes it as a plain static field rather than a getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandResponse> = Creator()
    }
}
