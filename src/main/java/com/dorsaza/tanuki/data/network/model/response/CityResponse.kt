/*
 * Holds a city parsed from JSON that can also be passed as a Parcelable, and serves as both an
 * ItemModel and a Location through lon and lat. writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order. Each nullable number, boolean or list is preceded by
 * an int flag: 0 for null and 1 for present. Strings are written directly because Parcel string
 * calls take null. isSelected is not parcelled, so every unparcelled city starts unselected.
 */
package com.dorsaza.tanuki.data.network.model.response

import android.os.Parcel
import android.os.Parcelable

import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.Location

import unnamed.ItemModel
import com.google.gson.annotations.SerializedName

/**
 * isSelected is the only mutable field. As a constructor property it still takes part in the data
 * class's equals, hashCode and copy.
 */
data class CityResponse(
    @SerializedName("brands") val brands: List<BrandModel?>? = null,
    @SerializedName("countryIsoCode") val countryIsoCode: String? = null,
    @SerializedName("lon") override val lon: Double? = null,
    @SerializedName("lat") override val lat: Double? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("countryTitle") val countryTitle: String? = null,
    @SerializedName("isDefault") val isDefault: Boolean? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("domain") val domain: String? = null,
    @SerializedName("imessage") val imessage: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("email") val email: String? = null,
    var isSelected: Boolean = false
) : Parcelable, ItemModel, Location {

    // isSelected is not written to the parcel
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val brands = brands
        // A null list is written as a single 0. Otherwise the code writes 1, then the size, then a
        // 0/1 flag per element. For example, [a, null] writes 1, 2, 1, then a's fields, then 0.
        if (brands == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(brands.size)
            for (model in brands) {
                if (model == null) {
                    dest.writeInt(0)
                    continue
                }
                dest.writeInt(1)
                // BrandModel writes its own fields here, and createFromParcel reads them back with
                // BrandModel.CREATOR at the same position.
                model.writeToParcel(dest, flags)
            }
        }
        // Nullable strings need no presence flag.
        dest.writeString(countryIsoCode)
        val lon = lon
        if (lon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lon)
        }
        val lat = lat
        if (lat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lat)
        }
        dest.writeString(title)
        dest.writeString(countryTitle)
        val isDefault = isDefault
        if (isDefault == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean becomes two ints. true writes 1, 1; false writes 1, 0; null writes only
            // 0.
            dest.writeInt(if (isDefault) 1 else 0)
        }
        dest.writeString(phone)
        dest.writeString(domain)
        dest.writeString(imessage)
        dest.writeString(currency)
        val id = id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(email)
    }

    /**
     * Nothing in the parcel is a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CityResponse> = object : Parcelable.Creator<CityResponse> {
            override fun createFromParcel(parcel: Parcel): CityResponse {
                // The first readInt is the null flag. The size is read only when that flag is
                // nonzero. Each element then reads its own flag before BrandModel.CREATOR consumes
                // that brand's fields.
                val brands =
                    (if (parcel.readInt() == 0) null
                    else
                        (0 until parcel.readInt()).map {
                            (if (parcel.readInt() == 0) null
                            else BrandModel.CREATOR.createFromParcel(parcel))
                        })
                val countryIsoCode = parcel.readString()
                // The flag must be read before the double. Skipping or reordering either read
                // would shift every later field.
                val lon = if (parcel.readInt() == 0) null else parcel.readDouble()
                val lat = if (parcel.readInt() == 0) null else parcel.readDouble()
                val title = parcel.readString()
                val countryTitle = parcel.readString()
                val isDefault =
                    (if (parcel.readInt() == 0) null
                    else parcel.readInt() != 0)
                val phone = parcel.readString()
                val domain = parcel.readString()
                val imessage = parcel.readString()
                val currency = parcel.readString()
                // This is the same flag test written the other way round: a nonzero flag means an
                // int follows.
                val id = if (parcel.readInt() != 0) parcel.readInt() else null
                val email = parcel.readString()
                // isSelected is set to false because it was never written.
                return CityResponse(
                    brands = brands,
                    countryIsoCode = countryIsoCode,
                    lon = lon,
                    lat = lat,
                    title = title,
                    countryTitle = countryTitle,
                    isDefault = isDefault,
                    phone = phone,
                    domain = domain,
                    imessage = imessage,
                    currency = currency,
                    id = id,
                    email = email,
                    isSelected = false
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<CityResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
