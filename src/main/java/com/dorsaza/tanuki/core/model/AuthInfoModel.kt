/*
 * Holds a token and secret pair as a Parcelable, writing both strings to the parcel and reading
 * them back in the same order through CREATOR.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable

data class AuthInfoModel(
    val token: String,
    val secret: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthInfoModel> = object : Parcelable.Creator<AuthInfoModel> {
            override fun createFromParcel(parcel: Parcel): AuthInfoModel {
                // Reads token then secret, matching writeToParcel; a null string read throws at
                // the non-null assertion.
                return AuthInfoModel(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AuthInfoModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(secret)
    }

    override fun describeContents(): Int {
        return 0
    }
}
