/*
 * Parcelable file reference holding a type and a path, both empty by default.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import unnamed.ItemModel

@Parcelize
data class FileModel (val type: String = "", val path: String = ""): Parcelable, ItemModel
