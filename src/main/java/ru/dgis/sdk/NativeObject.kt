/*
 * Wraps a native pointer whose release is registered with a shared cleaner at construction and
 * triggered by close(); equality and hashing compare a native value read from the pointer, and
 * native code must set the cleaner before any instance exists.
 */
package ru.dgis.sdk

public open class NativeObject(
    nativePtr: Long
) : AutoCloseable {
    private var nativePtr = nativePtr

    private val cleanup: Cleanable =
        cleaner.register(this) { close(nativePtr) }

    val isValid: Boolean get() = nativePtr != 0L

    internal fun cloneNativePtr(): Long {
        return clone(nativePtr)
    }

    override fun close() {
        synchronized(this) {
            nativePtr = 0
        }
        cleanup.clean()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return getValue(nativePtr) == getValue((other as NativeObject).nativePtr)
    }

    override fun hashCode(): Int {
        return getValue(nativePtr).hashCode()
    }

    companion object {
        private lateinit var cleaner: Cleaner

        @JvmStatic
        private external fun close(nativePtr: Long)

        @JvmStatic
        private external fun clone(nativePtr: Long): Long

        @JvmStatic
        private external fun getValue(nativePtr: Long): Long

        // Called from native code
        @JvmStatic
        private fun initCleaner() {
            cleaner = Cleaner()
        }
    }
}
