package ru.dgis.sdk.map

import ru.dgis.sdk.NativeObject

/**
 * Описание источника данных для отрисовки на карте.
 */
open class Source internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * The empty companion lets extension functions be declared on Source's companion.
     */
    companion object
}
