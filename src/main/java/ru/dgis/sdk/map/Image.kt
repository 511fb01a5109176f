package ru.dgis.sdk.map

import ru.dgis.sdk.NativeObject

/** An image held by the engine (made by [MapGlobal.createImage] from an [ImageLoader]). */
class Image internal constructor(nativePtr: Long) : NativeObject(nativePtr)

/** Gives the engine an image's pixels when it first needs them. */
interface ImageLoader {
    fun load(): ImageData
}
