package ru.dgis.sdk

/** An error reported by the native engine. */
class NativeException(message: String) : Exception(message)
