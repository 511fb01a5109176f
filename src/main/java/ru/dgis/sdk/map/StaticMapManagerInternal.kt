/*
 * Wraps a native object created from an SDK Context; generate passes StaticMapOptionsInternal to
 * native code and returns a Future of ImageData.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.Context
import ru.dgis.sdk.Future
import ru.dgis.sdk.NativeObject

class StaticMapManagerInternal internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    constructor(context: Context) :
            this(_constructor(context))

    internal external fun generate(options: StaticMapOptionsInternal): Future<ImageData>

    internal companion object {
        @JvmStatic
        private external fun _constructor(context: Context): Long
    }
}
