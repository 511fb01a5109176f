package ru.dgis.sdk.map

import ru.dgis.sdk.ScreenSize

/**
 * An object that corresponds to the image.
 *
 * @param size Size of the image.
 * @param format Format of the image.
 * @param data Image data. Its interpretation depends on the [ImageFormat].
 */
data class ImageData(
    val size: ScreenSize,
    val format: ImageFormat,
    val data: ByteArray
) {
    /**
     * An empty companion lets extension functions be declared on ImageData.Companion.
     */
    companion object
}
