/*
 * A parcelable item carrying an id, a sort value and a title, plus a mutable selection flag.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import unnamed.ItemModel

@Parcelize
data class ValueModel(
    val id: Int,
    val sort: Int,
    val title: String
) : ItemModel, Parcelable {
    /**
     * Not written to the parcel and not part of equals or hashCode, so it reads false after
     * unparceling.
     */
    @IgnoredOnParcel
    var isSelected: Boolean = false
}
