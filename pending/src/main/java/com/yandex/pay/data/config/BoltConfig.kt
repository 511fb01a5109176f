/*
 * Holds a value-equal pair of merchant data and a Client environment that can be written to a
 * Parcel. writeToParcel puts the merchant data first and the environment's name second. The
 * CREATOR has to read them back in that same order, turning the name back into a Client.
 */
package com.yandex.pay.data.config

import android.os.Parcel

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.core.models.config.BaseConfig

import unnamed.BoltConfigCreator
import unnamed.Client

@Suppress("ParcelCreator")
class BoltConfig(
    override val merchantData: MerchantData,
    override val environment: Client,
) : BaseConfig {

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(merchantData, flags)
        // Only the environment's name string is written, not the object itself.
        dest.writeString(environment.name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoltConfig) return false

        if (merchantData != other.merchantData) return false
        if (environment != other.environment) return false
        return true
    }

    /**
     * Hashes the same two fields that equals compares, so equal configs always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = merchantData.hashCode()
        result = 31 * result + environment.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoltConfig(merchantData=$merchantData, environment=$environment)"
    }

    companion object {
        @JvmField
        val CREATOR: BoltConfigCreator = BoltConfigCreator()
    }
}
