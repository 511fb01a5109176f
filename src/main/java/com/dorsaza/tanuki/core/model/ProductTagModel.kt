/*
 * A Parcelable tag record with an optional image and a showOnProduct flag.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This is a plain class, not a data class, so two tags with equal fields still compare by
 * reference.
 */
@Parcelize
class ProductTagModel(
    val id: Int,
    val title: String,
    val alias: String,
    val showOnProduct: Boolean,
    val image: FileModel?
) : Parcelable
