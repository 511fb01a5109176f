/*
 * Keeps the List<FileEntity> generic type at runtime so Gson can deserialize it.
 */
package com.dorsaza.tanuki.data.database.converter

import com.google.gson.reflect.TypeToken
import unnamed.FileEntity

class FileConverterListType : TypeToken<List<FileEntity>>()
