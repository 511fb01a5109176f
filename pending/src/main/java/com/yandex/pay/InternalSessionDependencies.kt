/*
 * Carries an optional session id across Android parcels, with equality and hashing based only on
 * that id. Writing stores the id as a single, possibly null, string, and reading is left to the
 * ParcelCreator2 in CREATOR.
 */
package com.yandex.pay

import android.os.Parcel
import android.os.Parcelable
import unnamed.ParcelCreator2

class InternalSessionDependencies(val sessionId: String? = null) : Parcelable {

    override fun toString(): String {
        return "InternalSessionDependencies(sessionId=$sessionId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InternalSessionDependencies) return false

        if (sessionId != other.sessionId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, in line with equals, which treats two null ids as equal.
        return sessionId?.hashCode() ?: 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sessionId)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<InternalSessionDependencies> = ParcelCreator2(12)
    }
}
