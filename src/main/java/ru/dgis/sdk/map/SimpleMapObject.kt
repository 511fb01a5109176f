package ru.dgis.sdk.map

import ru.dgis.sdk.LevelId
import ru.dgis.sdk.coordinates.GeoRect

/**
 * Объект карты, который можно разместить в конкретном позиции на карте
 * и имеет стандартные для всех объектов карты свойства (z-index, видимость и т. д.).
 */
open class SimpleMapObject internal constructor(nativePtr: Long) : MapObject(nativePtr) {
    /**
     * Get bounding the map object
     * @return geographical bounds of object
     */
    val bounds: GeoRect
        get() = this._bounds()

    /**
     * Идентификатор уровня
     */
    var levelId: LevelId?
        get() = this._levelId()
        set(levelId) {
            // A null level id is accepted and passed to the native setter unchanged.
            this._setLevelId(levelId)
        }

    /**
     * z-index
     */
    var zIndex: ZIndex
        get() = this._zIndex()
        set(zIndex) {
            this._setZIndex(zIndex)
        }

    /**
     * Видимость объекта на карте
     */
    var isVisible: Boolean
        get() = this._isVisible()
        set(visible) {
            this._setVisible(visible)
        }

    /**
     * Every property above reads and writes through these native calls, and nothing is cached on
     * the Kotlin side, so each access crosses into native code.
     */
    private external fun _bounds(): GeoRect

    private external fun _isVisible(): Boolean

    private external fun _levelId(): LevelId?

    private external fun _setLevelId(levelId: LevelId?)

    private external fun _setVisible(visible: Boolean)

    private external fun _setZIndex(zIndex: ZIndex)

    private external fun _zIndex(): ZIndex

    companion object
}
