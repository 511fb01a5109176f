/*
 * Parcelable pair of file type and path, with its Parcel code generated by Parcelize.
 */
package com.dorsaza.tanuki.data.network.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FileResponse (
    val type: String,

    val path: String
) : Parcelable
