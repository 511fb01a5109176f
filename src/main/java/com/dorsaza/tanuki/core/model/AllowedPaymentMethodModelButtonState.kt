/*
 * Parcelable data holder for a button's title plus an optional FileModel icon and optional icon
 * position string.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AllowedPaymentMethodModelButtonState(
    val title: String,
    val icon: FileModel?,
    val iconPosition: String?,
) : Parcelable {

    override fun toString(): String {
        return "AllowedPaymentMethodModelButtonState(title=${title}, icon=${icon}, iconPosition=${iconPosition})"
    }
}
