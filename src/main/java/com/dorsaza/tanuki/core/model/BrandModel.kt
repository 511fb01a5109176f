/*
 * Holds one brand record whose JSON keys are bound through Gson field names, adds a delivery
 * status derived from the two delivery flags, and lets the record pass between Android components
 * as a Parcelable. The init block runs on every construction path and sets the status.
 * writeToParcel and the private Parcel constructor must handle fields in the same order, and
 * nullable nested objects and ints are preceded by a 0/1 flag. The top-level helpers decide
 * whether a brand can be ordered, pick a round icon by system name, find a brand by id and test
 * for a "tanuki" brand.
 */
package com.dorsaza.tanuki.core.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.dorsaza.tanuki.core.model.basket.InfoMessage
import com.dorsaza.tanuki.data.network.model.response.CityResponse
import unnamed.ItemModel
import com.google.gson.annotations.SerializedName
import com.dorsaza.tanuki.R

/**
 * brandDeliveryStatus is the only property without a SerializedName. Whatever value is passed for
 * it, including the one read from a parcel, is replaced by init.
 */
data class BrandModel(
    @field:SerializedName("id")
    val id: Int,
    @field:SerializedName("title")
    val title: String,
    @field:SerializedName("logo")
    val logo: FileModel? = null,
    @field:SerializedName("backgroundColor")
    val backgroundColor: String? = null,
    @field:SerializedName("systemName")
    val systemName: String,
    @field:SerializedName("staticName")
    val staticName: String? = null,
    @field:SerializedName("hasDelivery")
    val hasDelivery: Boolean,
    @field:SerializedName("hasSelfDelivery")
    val hasSelfDelivery: Boolean,
    @field:SerializedName("city")
    var city: CityResponse? = null,
    @field:SerializedName("logoButton")
    val logoButton: FileModel? = null,
    @field:SerializedName("description")
    val description: String? = null,
    @field:SerializedName("logoPin")
    val logoPin: FileModel? = null,
    @field:SerializedName("minAmount")
    val minAmount: Int? = null,
    @field:SerializedName("deliveryInterval")
    val deliveryInterval: Int? = null,
    @field:SerializedName("marketingName")
    val marketingName: String? = null,
    @field:SerializedName("deliveryPeriod")
    val deliveryPeriod: DeliveryPeriod? = null,
    @field:SerializedName("photo")
    val photo: FileModel? = null,
    @field:SerializedName("photoExpanded")
    val photoExpanded: FileModel? = null,
    @field:SerializedName("deliveryMessage")
    val deliveryMessage: InfoMessage? = null,
    var brandDeliveryStatus: BrandDeliveryStatus = BrandDeliveryStatus.DEFAULT
) : ItemModel, Parcelable {

    // Runs after every constructor property is assigned, so the status reflects the final
    // hasDelivery and hasSelfDelivery values.
    init {
        setDeliveryStatus(this)
    }

    // Maps the two flags to one of four statuses. For example, hasSelfDelivery=true and
    // hasDelivery=false gives SELF. All four combinations are covered, so right after construction
    // the status is never DEFAULT.
    private fun setDeliveryStatus(brand: BrandModel) {
        val hasSelf = brand.hasSelfDelivery
        val hasDelivery = brand.hasDelivery

        if (!hasSelf && !hasDelivery) {
            brand.brandDeliveryStatus = BrandDeliveryStatus.NOT_AVAILABLE_FOR_DELIVERY_AND_SELF
        } else if (hasSelf && !hasDelivery) {
            brand.brandDeliveryStatus = BrandDeliveryStatus.SELF
        } else if (!hasSelf && hasDelivery) {
            brand.brandDeliveryStatus = BrandDeliveryStatus.DELIVERY
        } else if (hasDelivery && hasSelf) {
            brand.brandDeliveryStatus = BrandDeliveryStatus.DELIVERY_AND_SELF
        }
    }

    // Combines the same 20 properties that equals compares, so equal objects hash equally, and a
    // null property contributes 0. Because city and brandDeliveryStatus are var, the hash changes
    // if either is reassigned.
    override fun hashCode(): Int   {
        // Worked start: with id=5 the result is 5, and the next step gives 155 plus the hash of
        // title. Each later step repeats multiplying by 31 and adding.
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + systemName.hashCode()
        result = 31 * result + (staticName?.hashCode() ?: 0)
        result = 31 * result + hasDelivery.hashCode()
        result = 31 * result + hasSelfDelivery.hashCode()
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (logoButton?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (logoPin?.hashCode() ?: 0)
        result = 31 * result + (minAmount?.hashCode() ?: 0)
        result = 31 * result + (deliveryInterval?.hashCode() ?: 0)
        result = 31 * result + (marketingName?.hashCode() ?: 0)
        result = 31 * result + (deliveryPeriod?.hashCode() ?: 0)
        result = 31 * result + (photo?.hashCode() ?: 0)
        result = 31 * result + (photoExpanded?.hashCode() ?: 0)
        result = 31 * result + (deliveryMessage?.hashCode() ?: 0)
        result = 31 * result + brandDeliveryStatus.hashCode()
        return result
    }

    // Lists every property, including the derived status, in declaration order.
    override fun toString(): String =
        "BrandModel(id=$id, title=$title, logo=$logo, backgroundColor=$backgroundColor, systemName=$systemName, staticName=$staticName, hasDelivery=$hasDelivery, hasSelfDelivery=$hasSelfDelivery, city=$city, logoButton=$logoButton, description=$description, logoPin=$logoPin, minAmount=$minAmount, deliveryInterval=$deliveryInterval, marketingName=$marketingName, deliveryPeriod=$deliveryPeriod, photo=$photo, photoExpanded=$photoExpanded, deliveryMessage=$deliveryMessage, brandDeliveryStatus=$brandDeliveryStatus)"

    // Nullable values are preceded by a 0/1 presence flag
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<FileModel>().createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt().takeIf { it != 0 }?.let { CityResponse.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<FileModel>().createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<FileModel>().createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { DeliveryPeriod.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<FileModel>().createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<FileModel>().createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<InfoMessage>().createFromParcel(parcel) },
        BrandDeliveryStatus.valueOf(parcel.readString()!!)) {
    }

    // The write order must match the private constructor's read order exactly. For example, a null
    // logo writes only 0. On reading, takeIf turns that 0 into null and the FileModel creator is
    // never called, so the next read starts at backgroundColor.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        if (logo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            logo.writeToParcel(parcel, flags)
        }
        // Nullable strings need no presence flag because writeString and readString carry null
        // themselves.
        parcel.writeString(backgroundColor)
        parcel.writeString(systemName)
        parcel.writeString(staticName)
        parcel.writeInt(if (hasDelivery) 1 else 0)
        parcel.writeInt(if (hasSelfDelivery) 1 else 0)
        // city is a var, so it is copied to a local val. Only then can the null check smart-cast
        // it for writeToParcel.
        val city = this.city
        if (city == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            city.writeToParcel(parcel, flags)
        }
        if (logoButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            logoButton.writeToParcel(parcel, flags)
        }
        parcel.writeString(description)
        if (logoPin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            logoPin.writeToParcel(parcel, flags)
        }
        // An Int? cannot be written by a bare writeInt, so a flag comes first. A null minAmount
        // writes 0, while 250 writes 1 then 250.
        if (minAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minAmount)
        }
        if (deliveryInterval == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(deliveryInterval)
        }
        parcel.writeString(marketingName)
        if (deliveryPeriod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deliveryPeriod.writeToParcel(parcel, flags)
        }
        if (photo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            photo.writeToParcel(parcel, flags)
        }
        if (photoExpanded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            photoExpanded.writeToParcel(parcel, flags)
        }
        if (deliveryMessage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deliveryMessage.writeToParcel(parcel, flags)
        }
        // Written by enum name and read back with valueOf, so the name must match an existing
        // constant or reading throws. The value read is then replaced by init.
        parcel.writeString(brandDeliveryStatus.name)
    }

    // Returns 0, so the parcel is reported as carrying no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Checks identity first, then the type, then each property in the same set as hashCode. Two
    // brands with the same id but different titles are not equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrandModel) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (logo != other.logo) return false
        if (backgroundColor != other.backgroundColor) return false
        if (systemName != other.systemName) return false
        if (staticName != other.staticName) return false
        if (hasDelivery != other.hasDelivery) return false
        if (hasSelfDelivery != other.hasSelfDelivery) return false
        if (city != other.city) return false
        if (logoButton != other.logoButton) return false
        if (description != other.description) return false
        if (logoPin != other.logoPin) return false
        if (minAmount != other.minAmount) return false
        if (deliveryInterval != other.deliveryInterval) return false
        if (marketingName != other.marketingName) return false
        if (deliveryPeriod != other.deliveryPeriod) return false
        if (photo != other.photo) return false
        if (photoExpanded != other.photoExpanded) return false
        if (deliveryMessage != other.deliveryMessage) return false
        if (brandDeliveryStatus != other.brandDeliveryStatus) return false

        return true
    }

    // Both methods are used by the platform. createFromParcel delegates to the private
    // constructor, and newArray returns an array of the given size filled with nulls.
    class Creator : Parcelable.Creator<BrandModel> {
        override fun createFromParcel(source: Parcel): BrandModel = BrandModel(source)

        override fun newArray(size: Int): Array<BrandModel?> = Array<BrandModel?>(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandModel> = Creator()
    }
}

/**
 * The exact negation of isNotAvailableForOrder.
 */
val BrandModel.isAvailableForOrder: Boolean
    get() = !isNotAvailableForOrder

/**
 * True for DEFAULT or NOT_AVAILABLE_FOR_DELIVERY_AND_SELF. Since init never leaves DEFAULT, that
 * case arises only if brandDeliveryStatus is reassigned later.
 */
val BrandModel.isNotAvailableForOrder: Boolean
    get() = brandDeliveryStatus == BrandDeliveryStatus.DEFAULT || brandDeliveryStatus == BrandDeliveryStatus.NOT_AVAILABLE_FOR_DELIVERY_AND_SELF

/**
 * Returns null for a blank name. Otherwise the first matching substring decides, in the order
 * listed, and the match is case-sensitive. For example, "tanuki_pizza" gets the tanuki icon and
 * "Tanuki" gets none.
 */
fun BrandModel.brandIconBySysName(): Int? =
    if (systemName.isBlank()) null else when {
        systemName.contains("tanuki") -> R.drawable.ic_tanuki_round
        systemName.contains("pizza") -> R.drawable.ic_pizza_round
        systemName.contains("ersh") -> R.drawable.ic_ersh_round
        systemName.contains("kaspiika") -> R.drawable.ic_kaspiika_round
        else -> null
    }

/**
 * Returns the first brand with a matching id, or null if the list is empty or has no match.
 * Duplicate ids after the first are ignored.
 */
fun List<BrandModel>.getBrandByID(brandID: Int): BrandModel? {
    return find { it.id == brandID }
}

/**
 * The receiver may be null. A null brand yields false through the comparison with true, as does a
 * name without the lowercase substring.
 */
val BrandModel?.isTanuki: Boolean
    get() = this?.systemName?.contains("tanuki") == true
