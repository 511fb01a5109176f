/*
 * Handle to the SDK's native context, created only within this module.
 */
package ru.dgis.sdk

class Context internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    companion object
}
