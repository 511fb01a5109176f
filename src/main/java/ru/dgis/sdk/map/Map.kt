package ru.dgis.sdk.map

import ru.dgis.sdk.NativeObject

/** The map shown by a map view: its camera and its style attributes live in the engine. */
class Map internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    val camera: Camera get() = _camera()

    fun setAttribute(name: String, value: AttributeValue) = _setAttribute(name, value)

    private external fun _camera(): Camera

    private external fun _setAttribute(name: String, value: AttributeValue)
}
