package ru.dgis.sdk.map

/** Handles of native engine objects, as the engine's constructors return them. */
typealias NativePointer = Long
typealias NativeObjHandle = Long
typealias NativePtr = Long
