package ru.dgis.sdk.map

import ru.dgis.sdk.Context
import ru.dgis.sdk.DgisObjectId
import ru.dgis.sdk.StatefulChannel

/**
 * Represents source of multi-module vector data.
 */
class DgisSource internal constructor(nativePtr: Long) : Source(nativePtr) {
    /**
     * List of ids of highlighted objects by a DgisSource.
     */
    val highlightedObjects: List<DgisObjectId>
        get() = _highlightedObjects()

    /**
     * Each read of highlightedObjects calls native code and returns the current list.
     */
    private external fun _highlightedObjects(): List<DgisObjectId>

    /**
     * Read-only channel of highlighted objects by a DgisSource.
     */
    val highlightedObjectsChannel: StatefulChannel<List<DgisObjectId>>
        get() = _highlightedObjectsChannel()

    /**
     * Each read returns the channel from native code. Subscribe to it to follow changes instead of
     * polling the list.
     */
    private external fun _highlightedObjectsChannel(): StatefulChannel<List<DgisObjectId>>

    /**
     * Sets highlight of list of objects id
     * @param directoryObjectIds List of directory objects
     * @param highlighted sets highlight
     */
    external fun setHighlighted(
        directoryObjectIds: List<DgisObjectId>,
        highlighted: Boolean,
    )

    /**
     * The declared return type is the base Source, not DgisSource.
     */
    companion object {
        /**
         * Creates a Source with online map data.
         * @param context Context in which the source is created.
         * @returns Online source.
         */
        @JvmStatic
        external fun createOnlineDgisSource(context: Context): Source
    }
}
