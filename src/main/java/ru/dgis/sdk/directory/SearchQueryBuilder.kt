/*
 * Builds a SearchQuery through native calls. It starts from query text or from an existing query,
 * applies options such as result types, area, filter, page size, sorting and spatial restriction,
 * and finishes with build.
 */
package ru.dgis.sdk.directory

import ru.dgis.sdk.NativeObject
import ru.dgis.sdk.coordinates.GeoPoint
import ru.dgis.sdk.coordinates.GeoRect

class SearchQueryBuilder internal constructor(nativePtr: Long) : NativeObject(nativePtr) {

    companion object {
        @JvmStatic
        external fun fromQueryText(queryText: String): SearchQueryBuilder

        @JvmStatic
        external fun fromQuery(query: SearchQuery): SearchQueryBuilder
    }

    external fun build(): SearchQuery

    /**
     * Each setter returns a SearchQueryBuilder, so options can be chained before the final build
     * call.
     */
    external fun setAllowedResultTypes(allowedResultTypes: List<ObjectType>): SearchQueryBuilder

    external fun setAreaOfInterest(rect: GeoRect?): SearchQueryBuilder

    external fun setDirectoryFilter(filter: DirectoryFilter): SearchQueryBuilder

    external fun setPageSize(pageSize: Int): SearchQueryBuilder

    external fun setSortingType(sortingType: SortingType): SearchQueryBuilder

    /**
     * Both the list and its individual points are nullable here.
     */
    external fun setSpatialRestriction(spatialRestriction: List<GeoPoint?>?): SearchQueryBuilder
}
