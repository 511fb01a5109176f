/*
 * Opaque native search query, produced by SearchQueryBuilder.build and accepted by
 * SearchManager.search.
 */
package ru.dgis.sdk.directory

import ru.dgis.sdk.NativeObject

class SearchQuery internal constructor(nativePtr: Long) : NativeObject(nativePtr) {

    companion object
}
