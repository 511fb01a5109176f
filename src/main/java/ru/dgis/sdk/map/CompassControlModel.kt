package ru.dgis.sdk.map

import ru.dgis.sdk.NativeObject
import ru.dgis.sdk.StatefulChannel
import ru.dgis.sdk.coordinates.Bearing

/**
 * Модель кнопки компаса.
 */
@Suppress("FunctionOnlyReturningConstant")
class CompassControlModel internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Создание `CompassControlModel`
     *
     * @param map - карта, для которой создаем
     */
    constructor(map: Map) : this(_constructor(map))

    /**
     * Текущий угол поворота карты.
     */
    val bearing: Bearing
        get() = _bearing()

    /**
     * @see [bearing]
     */
    val bearingChannel: StatefulChannel<Bearing>
        get() = _bearingChannel()

    /**
     * Обработчик нажатия на кнопку.
     */
    external fun onClicked()

    companion object {
        // @JvmStatic makes _constructor a static method of the class, not of the Companion
        // instance. Its Long result becomes nativePtr.
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }

    /**
     * Each read of bearing or bearingChannel calls native code anew, and nothing is cached here.
     */
    private external fun _bearing(): Bearing
    private external fun _bearingChannel(): StatefulChannel<Bearing>
}
