package ru.dgis.sdk.map

/** An input event handed to the map (gestures and direct control). */
open class InputEvent(nativePtr: Long) : Event(nativePtr)
