/*
 * Wraps a native handle that exposes one search query, which is fetched through a native call on
 * every read of searchQuery.
 */
package ru.dgis.sdk.directory

import ru.dgis.sdk.NativeObject

class PerformSearchHandler internal constructor(nativePtr: Long) : NativeObject(nativePtr) {

    private external fun _searchQuery(): SearchQuery

    val searchQuery: SearchQuery get() = _searchQuery()

    companion object
}
