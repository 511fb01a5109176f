package ru.dgis.sdk.map

import ru.dgis.sdk.DgisObjectId
import ru.dgis.sdk.LevelInfo
import ru.dgis.sdk.NativeObject
import ru.dgis.sdk.StatefulChannel

/**
 * The entity representing an indoor building plan.
 *
 * @property id Unique object identifier. Immutable value.
 * @property levels Available levels of the indoor plan.
 * @property defaultLevelIndex Default level index.
 * @property activeLevelIndex Active level index. Can be changed.
 */
public class IndoorBuilding internal constructor(nativePtr: NativePtr) : NativeObject(nativePtr) {
    /**
     * Every getter calls into native code on each access; no value is cached on the Kotlin side.
     */
    public val id: DgisObjectId
        get() = _id()
    public val levels: List<LevelInfo>
        get() = _levels()
    public val defaultLevelIndex: Long
        get() = _defaultLevelIndex()
    public var activeLevelIndex: Long
        get() = _activeLevelIndex()
        set(value) {
            // The index is passed to native code as is; it is not checked against levels here.
            _setActiveLevelIndex(value)
        }
    public val activeLevelIndexChannel: StatefulChannel<Long>
        get() = _activeLevelIndexChannel()

    private external fun _id(): DgisObjectId
    private external fun _levels(): List<LevelInfo>
    private external fun _defaultLevelIndex(): Long
    private external fun _activeLevelIndex(): Long

    private external fun _setActiveLevelIndex(levelIndex: Long)

    private external fun _activeLevelIndexChannel(): StatefulChannel<Long>

    companion object
}
