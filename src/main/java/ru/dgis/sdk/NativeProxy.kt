package ru.dgis.sdk

/** A Kotlin object that the engine made and calls back, known to it by [nativeId]. */
open class NativeProxy(nativeId: Long)
