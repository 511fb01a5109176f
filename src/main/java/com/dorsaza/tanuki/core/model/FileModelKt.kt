/*
 * Maps FileModel to FileEntity, one at a time or per list, keeping null items null.
 */
package com.dorsaza.tanuki.core.model

import unnamed.FileEntity

fun FileModel.toEntity(): FileEntity = FileEntity(type = type, path = path)

fun List<FileModel?>.toEntity(): List<FileEntity?> = map { it?.toEntity() }
