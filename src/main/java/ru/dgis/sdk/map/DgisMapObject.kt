package ru.dgis.sdk.map

import ru.dgis.sdk.DgisObjectId

/**
 * It's a MapObject implementation that is a part of projects.
 */
class DgisMapObject internal constructor(nativePtr: Long) : MapObject(nativePtr) {
    /**
     * Unique identifier of MapObject, which is unique within the [DgisSource].
     */
    val id: DgisObjectId
        get() = _id()

    /**
     * Each read of id calls into native code. The value is not cached on the Kotlin side.
     */
    private external fun _id(): DgisObjectId

    companion object
}
