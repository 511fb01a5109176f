package ru.dgis.sdk.map

import ru.dgis.sdk.NativeObject

/**
 * @param nativePtr Указатель на нативный объект.
 */
public open class Event(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Empty companion lets callers add extension functions on Event.Companion.
     */
    public companion object
}
