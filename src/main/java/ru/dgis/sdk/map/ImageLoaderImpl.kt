/*
 * Native-backed ImageLoader whose load() runs in native code and returns ImageData.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.NativeObject

internal class ImageLoaderImpl(nativePtr: NativePtr) : NativeObject(nativePtr), ImageLoader {
    override external fun load(): ImageData

    companion object
}
