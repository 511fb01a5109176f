/*
 * Builds a SuggestQuery through chained native setters. It starts from query text or from an
 * existing query and ends with build. The setters cover allowed suggestion types, area, limit,
 * spatial restriction and suggestor type.
 */
package ru.dgis.sdk.directory

import ru.dgis.sdk.NativeObject
import ru.dgis.sdk.coordinates.GeoPoint
import ru.dgis.sdk.coordinates.GeoRect

class SuggestQueryBuilder internal constructor(nativePtr: Long) : NativeObject(nativePtr) {

    companion object {
        @JvmStatic
        external fun fromQueryText(queryText: String): SuggestQueryBuilder

        @JvmStatic
        external fun fromQuery(query: SuggestQuery): SuggestQueryBuilder
    }

    external fun build(): SuggestQuery

    external fun setAllowedResultTypes(allowedResultTypes: List<SuggestedType>): SuggestQueryBuilder

    external fun setAreaOfInterest(rect: GeoRect?): SuggestQueryBuilder

    external fun setLimit(limit: Int): SuggestQueryBuilder

    external fun setSpatialRestriction(spatialRestriction: List<GeoPoint?>?): SuggestQueryBuilder

    external fun setSuggestorType(suggestorType: SuggestorType): SuggestQueryBuilder
}
