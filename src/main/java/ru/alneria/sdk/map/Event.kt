package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject

/**
 * @param nativePtr Указатель на нативный объект.
 */
public open class Event(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Empty companion lets callers add extension functions on Event.Companion.
     */
    public companion object
}
