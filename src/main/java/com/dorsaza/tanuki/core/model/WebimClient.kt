/*
 * Describes a chat client's identity. Gson maps it from JSON, and it travels between Android
 * components as a Parcelable. Parcel fields go in the order id, phone, name, email, crc, and
 * reading back a null string throws.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WebimClient(
    @field:SerializedName("id")
    val id: String = "",
    @field:SerializedName("phone")
    val phone: String = "",
    @field:SerializedName("display_name")
    val name: String = "",
    @field:SerializedName("email")
    val email: String = "",
    @field:SerializedName("crc")
    var crc: String = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(id)
        dest.writeString(phone)
        dest.writeString(name)
        dest.writeString(email)
        dest.writeString(crc)
    }

    override fun describeContents(): Int = 0

    /**
     * Joins name, email, id and phone in that order with no separator. For example, name "Ann",
     * email "a@b", id "7" and phone "12" give "Anna@b712".
     */
    fun toHashString(): String = "$name$email$id$phone"

    // Sets the checksum and returns this client for chaining
    fun withCrc(crc: String): WebimClient {
        this.crc = crc
        return this
    }

    companion object CREATOR : Parcelable.Creator<WebimClient> {
        override fun createFromParcel(parcel: Parcel): WebimClient {
            return WebimClient(parcel)
        }

        override fun newArray(size: Int): Array<WebimClient?> {
            return arrayOfNulls(size)
        }
    }
}
