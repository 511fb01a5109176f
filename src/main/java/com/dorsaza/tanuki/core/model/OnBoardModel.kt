/*
 * Parcelable onboarding entry with a title, body and optional image, usable as an ItemModel.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcelable
import androidx.compose.runtime.Stable
import kotlinx.parcelize.Parcelize

import unnamed.ItemModel

@Stable
@Parcelize
data class OnBoardModel(
    val id: Int,
    val title: String,
    val body: String,
    val image: FileModel?
): Parcelable, ItemModel
