package ru.alneria.sdk.directory

import ru.alneria.sdk.NativeObject

/**
 * Opaque handle with no accessors; build it with SearchQueryBuilder.
 */
class SearchQuery internal constructor(nativePtr: Long) : NativeObject(nativePtr) {

    companion object
}
