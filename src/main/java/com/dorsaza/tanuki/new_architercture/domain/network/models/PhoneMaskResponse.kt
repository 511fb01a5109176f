/*
 * Holds one phone mask entry read from JSON through Gson's field names and makes it Parcelable so
 * it can be passed between Android components. Nullable numbers, the boolean and the flag image
 * are written with a leading int, 0 for null or 1 followed by the value. Strings are written
 * directly. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so any reordering must change both.
 */
package com.dorsaza.tanuki.new_architercture.domain.network.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorsaza.tanuki.core.model.FileModel

data class PhoneMaskResponse(

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("phoneMask")
    val phoneMask: String? = null,

    @SerializedName("digitsCount")
    private val digitsCount: Int? = null,

    @SerializedName("isoCode")
    val isoCode: String? = null,

    @SerializedName("flagImage")
    val flagImage: FileModel? = null,

    @SerializedName("isEnabled")
    private val isEnabled: Boolean? = null,

    @SerializedName("phoneCode")
    val phoneCode: String? = null,

    @SerializedName("createdAt")
    private val createdAt: String? = null,
) : Parcelable {

    // Reads fields in the same order and format as writeToParcel writes them
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // The flag image is rebuilt through FileModel's own creator, which mirrors the
            // writeToParcel call below.
            parcelableCreator<FileModel>().createFromParcel(parcel)
        } else {
            null
        },
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readString(),
    )

    /**
     * For example, id = 5 writes 1 then 5, while id = null writes only 0, so the reader checks the
     * flag before reading the value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id!!)
        }
        dest.writeString(name)
        dest.writeString(phoneMask)
        if (digitsCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(digitsCount!!)
        }
        dest.writeString(isoCode)
        if (flagImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            flagImage.writeToParcel(dest, flags)
        }
        if (isEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The boolean is stored as an int: true writes 1,1, false writes 1,0 and null writes
            // 0.
            dest.writeInt(if (isEnabled!!) 1 else 0)
        }
        dest.writeString(phoneCode)
        dest.writeString(createdAt)
    }

    /**
     * No file descriptors are included, so the content flags are 0.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<PhoneMaskResponse> {
        override fun createFromParcel(parcel: Parcel): PhoneMaskResponse = PhoneMaskResponse(parcel)

        /**
         * Arrays start filled with nulls and are populated by the caller.
         */
        override fun newArray(size: Int): Array<PhoneMaskResponse?> = arrayOfNulls(size)
    }
}
