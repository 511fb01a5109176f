package ru.dgis.sdk.map

/**
 * The format of the image.
 */
enum class ImageFormat(val value: Int) {
    /**
     * PNG image.
     */
    PNG(0),

    /**
     * SVG image.
     */
    SVG(1),

    /**
     * Bitmap in format RGBA8888. 4 bytes per pixel.
     */
    RGBA_8888(2);

    /**
     * Codes are given explicitly, so reordering the constants does not change them.
     */
    companion object
}
