package com.dorsaza.tanuki.core.network.model.response

import com.dorsaza.tanuki.core.model.FileModel

/**
 * Copies type and path one to one, with no conversion or checks.
 */
fun FileResponse.toModel(): FileModel {
    return FileModel(
        type = this.type,
        path = this.path
    )
}

// Null entries in the list are kept as null
fun List<FileResponse?>.toModel(): List<FileModel?> {
    return this.map {
        it?.toModel()
    }
}
