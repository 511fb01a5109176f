/*
 * Parcelable pair of a type and a path, both non-null strings.
 */
package com.dorsaza.tanuki.core.network.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FileResponse(
    val type: String,
    val path: String,
) : Parcelable
