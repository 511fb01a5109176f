package ru.dgis.sdk.map

import ru.dgis.sdk.NativeObject

/**
 * Класс загружаемого файла стиля.
 * Создаётся с помощью [StyleBuilder].
 * Стиль позволяет изменить вид карты
 */
class Style internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Read from native code on each access and not cached in this object.
     */
    val styleAttributes: Attributes
        get() = this._styleAttributes()

    private external fun _styleAttributes(): Attributes

    companion object
}
