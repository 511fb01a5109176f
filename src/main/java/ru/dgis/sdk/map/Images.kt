/*
 * Builds map Image objects from assets, resources, bitmaps, canvas drawing and SVG bytes. Each
 * builder wraps a loader lambda in an ImageLoader and passes it to createImage, and the lambda
 * runs only inside load(). Raster sources end up as PNG-encoded ImageData, while SVG bytes pass
 * through unchanged. toBitmap turns raw RGBA_8888 ImageData back into an Android Bitmap.
 */
package ru.dgis.sdk.map

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Size
import android.util.TypedValue
import java.io.ByteArrayOutputStream
import ru.dgis.sdk.Context
import ru.dgis.sdk.ScreenSize
import ru.dgis.sdk.globalApplicationContext

// Image from asset (bitmap or svg)

fun imageFromAsset(context: Context, assetName: String, size: Size? = null): Image {
    // The check is case-sensitive: "logo.svg" yields ".svg", but "logo.SVG" goes to the bitmap
    // branch.
    val extension = assetName.takeLast(4)
    return when (extension) {
        ".svg" -> imageFromSvg(context) { loadFromAsset(assetName) }
        else -> imageFromBitmap(context) { loadBitmapFromAsset(assetName, size) }
    }
}

// Image from resource (bitmap, vector drawable or svg)
fun imageFromResource(context: Context, resourceId: Int, size: Size? = null): Image {
    val typedValue = TypedValue()
    globalApplicationContext.resources.getValue(resourceId, typedValue, true)
    // The resolved value's string is the resource file path; if it is null, the bitmap branch is
    // taken.
    val ext = typedValue.string?.takeLast(4)
    return when (ext) {
        ".svg" -> imageFromSvg(context) { globalApplicationContext.resources.openRawResource(resourceId).readBytes() }
        else -> imageFromBitmap(context) { loadBitmapFromResource(resourceId, size) }
    }
}

// Image from bitmap

fun imageFromBitmap(context: Context, loader: () -> Bitmap): Image {
    class LocalImageLoader : ImageLoader {
        override fun load(): ImageData {
            val image = loader()
            return image.toImageData()
        }
    }
    // Loading is deferred: the loader lambda is captured here and runs each time load() is called.
    return createImage(context, LocalImageLoader())
}

fun imageFromBitmap(context: Context, bitmap: Bitmap): Image {
    // Every load() returns this same bitmap instance, which is then encoded to PNG.
    return imageFromBitmap(context) { bitmap }
}

// Image from canvas

fun imageFromCanvas(context: Context, size: Size, block: (Canvas) -> Unit): Image {
    return imageFromBitmap(context) {
        // A fresh bitmap is created and drawn on each load, so block must be repeatable.
        val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        block(Canvas(bitmap))
        bitmap
    }
}

// Image from svg

fun imageFromSvg(context: Context, loader: () -> ByteArray): Image {
    class LocalImageLoader : ImageLoader {
        override fun load(): ImageData {
            val image = loader()
            // SVG data carries a default ScreenSize, since its dimensions are not measured here.
            return ImageData(ScreenSize(), ImageFormat.SVG, data = image)
        }
    }

    return createImage(context, LocalImageLoader())
}

fun imageFromSvg(context: Context, data: ByteArray): Image {
    return createImage(context, object : ImageLoader {
        override fun load(): ImageData {
            return ImageData(ScreenSize(), ImageFormat.SVG, data)
        }
    })
}

// Internal

private fun loadFromAsset(assetName: String): ByteArray {
    // use closes the asset stream even if reading fails.
    return globalApplicationContext.assets.open(assetName).use { it.readBytes() }
}

private fun loadBitmapFromAsset(assetName: String, size: Size?): Bitmap {
    return globalApplicationContext.assets.open(assetName).use { stream ->
        val bitmap = BitmapFactory.decodeStream(stream)
            ?: throw RuntimeException("Failed to load bitmap asset: '$assetName'")

        bitmap.scale(size)
    }
}

private fun loadBitmapFromResource(resourceId: Int, size: Size?): Bitmap {
    val drawable: Drawable = globalApplicationContext.getDrawable(resourceId)
        ?: throw RuntimeException("Failed to load bitmap resource: '$resourceId'")

    val bitmap = when (drawable) {
        is BitmapDrawable -> drawable.bitmap.scale(size)
        else -> {
            // mutate() keeps setBounds from affecting other drawables that share this resource's
            // state.
            drawable.mutate()
            val bitmap = Bitmap.createBitmap(
                size?.width ?: drawable.intrinsicWidth,
                size?.height ?: drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // Bounds cover the whole canvas, so a vector drawable is stretched to the requested
            // size.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }
    }
    return bitmap
}

private fun Bitmap.scale(size: Size?): Bitmap {
    return when {
        // When no size is requested or it already matches, the same instance is returned without
        // copying.
        size == null -> this

        width == size.width && height == size.height -> this

        else -> Bitmap.createScaledBitmap(
            this,
            size.width,
            size.height,
            true
        )
    }
}

fun ImageData.toBitmap(): Bitmap {
    // Only raw pixel data can be unpacked; PNG and SVG bytes are rejected.
    if (format != ImageFormat.RGBA_8888) throw IllegalArgumentException("image.format must be ImageFormat.RGBA_8888")

    // One packed int per pixel; data must hold 4 × width × height bytes.
    val colors = IntArray(size.width * size.height)

    var i = 0
    repeat(size.width * size.height) {
        val red = data[i++].toInt() and 0xFF
        val green = data[i++].toInt() and 0xFF
        val blue = data[i++].toInt() and 0xFF
        val alpha = data[i++].toInt() and 0xFF
        // The bytes are read in R, G, B, A order and packed as ARGB: bytes 0x10, 0x20, 0x30, 0xFF
        // give 0xFF102030.
        colors[it] = (red shl 16) or (alpha shl 24) or (green shl 8) or blue
    }
    val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
    // The stride equals the width because rows in colors are tightly packed.
    bitmap.setPixels(colors, 0, size.width, 0, 0, size.width, size.height)
    return bitmap
}

private fun Bitmap.toImageData(): ImageData {
    val stream = ByteArrayOutputStream()
    // PNG is lossless, so the quality argument of 100 has no effect on the output.
    this.compress(Bitmap.CompressFormat.PNG, 100, stream)
    return ImageData(ScreenSize(width = this.width, height = this.height), ImageFormat.PNG, stream.toByteArray())
}
