package ru.dgis.sdk.directory

import ru.dgis.sdk.NativeObject
import ru.dgis.sdk.coordinates.GeoPoint
import ru.dgis.sdk.coordinates.GeoRect

/**
 * Packed structure to serialize and deserialize search query and related data with Flatbuffers.
 */
@Suppress("RedundantVisibilityModifier")
public class PackedSearchQuery(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * JvmStatic lets Java callers use these factories as static methods without going through
     * Companion.
     */
    public companion object {
        @JvmStatic
        public external fun fromSearchQuery(searchQuery: SearchQuery): PackedSearchQuery
        /**
         * Bytes produced by toBytes can be passed back here to rebuild the packed query.
         */
        @JvmStatic
        public external fun fromBytes(data: ByteArray): PackedSearchQuery
    }

    /**
     * Converts to ByteArray representation with Flatbuffers
     */
    public external fun toBytes(): ByteArray

    /**
     * Converts to SearchQuery
     */
    public external fun toSearchQuery(): SearchQuery

    /**
     * Query string
     */
    public val queryText: String
        get() = _queryText()

    /**
     * Search area
     */
    public val areaOfInterest: GeoRect?
        get() = _areaOfInterest()
    /**
     * The return is nullable, so callers must handle a query with no area.
     */
    private external fun _areaOfInterest(): GeoRect?

    /**
     * Filter
     */
    public val directoryFilter: DirectoryFilter
        get() = _directoryFilter()

    /**
     * Allowed result types.
     */
    public val allowedResultTypes: List<ObjectType>
        get() = _allowedResultTypes()
    private external fun _allowedResultTypes(): List<ObjectType>

    /**
     * Sort order
     */
    public val sortingType: SortingType
        get() = _sortingType()

    /**
     * Page size
     */
    public val pageSize: Int
        get() = _pageSize()
    
    /**
     * Like areaOfInterest this may be null, and each access builds a fresh list through a native
     * call.
     */
    private external fun _spatialRestriction(): List<GeoPoint>?
    /**
     * Coordinates defining a polygon constraining search results. Results will always be inside this polygon.
     */
    public val spatialRestriction: List<GeoPoint>?
        get() = _spatialRestriction()

    /**
     * These private natives back the public properties, and every property read repeats the call,
     * so store the result when you need it more than once.
     */
    private external fun _queryText(): String
    private external fun _directoryFilter(): DirectoryFilter
    private external fun _sortingType(): SortingType
    private external fun _pageSize(): Int
}
