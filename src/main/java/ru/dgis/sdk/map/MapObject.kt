package ru.dgis.sdk.map

import ru.dgis.sdk.NativeObject

/**
 * Объект карты
 *
 * Базовый объект для непространственных объектов.
 */
open class MapObject internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Пользовательские данные
     *
     * Можно указать любые дополнительные данные - они будут проброшены в ответе. 
     */
    var userData: Any?
        get() = _userData()
        set(userData) {
            // The value is held on the native side, so every read and write crosses into native
            // code.
            _setUserData(userData = userData)
        }

    private external fun _userData(): Any?

    private external fun _setUserData(userData: Any?)

    /**
     * This empty companion lets extensions be declared on MapObject.Companion.
     */
    companion object
}
