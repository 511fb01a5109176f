/*
 * Maps file responses to core FileModel values, copying type and path unchanged.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.FileModel

fun List<FileResponse>.toModel(): List<FileModel?> {
    // The list elements are non-null, so each entry of the result holds a model.
    return this.map { it?.toModel() }
}

fun FileResponse.toModel(): FileModel =
    FileModel(
        type ,
        path
    )
