/*
 * Wraps a native search result. Each property reads its value through a private native call on
 * every access, so nothing is cached on the Kotlin side.
 */
package ru.dgis.sdk.directory

import ru.dgis.sdk.DgisObjectId
import ru.dgis.sdk.Future
import ru.dgis.sdk.NativeObject
import ru.dgis.sdk.geometry.Geometry

class SearchResult internal constructor(nativePtr: Long) : NativeObject(nativePtr) {

    private external fun _autoUseFirstResult(): Boolean

    private external fun _representativeArea(): Geometry?

    private external fun _searchResultType(): SearchResultType

    private external fun _firstPage(): Page?

    private external fun _itemMarkerInfos(): Future<List<ItemMarkerInfo?>>


    val autoUseFirstResult: Boolean get() = _autoUseFirstResult()

    val representativeArea: Geometry? get() = _representativeArea()

    val searchResultType: SearchResultType get() = _searchResultType()

    /**
     * May be null, so callers must handle a result that has no first page.
     */
    val firstPage: Page?
        get() = _firstPage()

    /**
     * Marker info arrives through a Future, and the list it yields may hold null entries.
     */
    val itemMarkerInfos: Future<List<ItemMarkerInfo?>> get() = _itemMarkerInfos()

    /**
     * Takes object ids and returns a list of nullable futures, each yielding a nullable list of
     * marker info.
     */
    external fun markerTitles(objectIds: List<DgisObjectId?>): List<Future<List<UIMarkerInfo?>?>?>

    companion object
}
