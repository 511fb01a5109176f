/*
 * Uploads a chat file, first shrinking large images into a temporary PNG. uploadImage decides
 * whether compression applies and uploads the resulting file through Chat.uploadImage. It then
 * deletes both the temporary file and the original. compress reads only the image bounds and picks
 * a scale that fits the pixel budget. It then decodes with a power-of-two sample size and rescales
 * to the exact target.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import timber.log.Timber

internal class ChatImageCompressor(
    private val imageCompressor: ImageCompressor,
    chat: Chat
) {

    companion object {
        // 5MB
        private const val MAX_IMAGE_SIZE = 5_242_880
    }

    suspend fun uploadImage(file: File, name: String, mimeType: String) {
        val (imgFile, imgName, imgMimeType) = when {
            // Only files over MAX_IMAGE_SIZE whose MIME type starts with image/ are compressed;
            // all others upload unchanged under the given name.
            file.length() > MAX_IMAGE_SIZE && mimeType.startsWith("image/") -> {
                val compressedPair = imageCompressor.compress(file, MAX_IMAGE_SIZE)
                // If compress returns null the original file is uploaded, but its name then comes
                // from the file rather than the name argument.
                val (imgFile, imgMimeType) = compressedPair ?: (file to mimeType)
                Triple(imgFile, imgFile.name, imgMimeType)
            }

            else -> Triple(file, name, mimeType)
        }

        Chat.uploadImage(file = imgFile, name = imgName, mimeType = imgMimeType)

        if (imgFile != file && imgFile.delete().not()) {
            Timber.w("Exception of chat - failed to deleted file %s", imgFile.name)
        }

        // The original is deleted even when it was uploaded directly, and a failed delete is only
        // logged.
        if (file.delete().not()) {
            Timber.w("Exception of chat - failed to deleted file %s", file.name)
        }
    }

    private fun ImageCompressor.compress(
        file: File,
        maxImageSize: Int
    ): Pair<File, String>? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, options)

        val maxSize = maxImageSize
        val width = options.outWidth
        val height = options.outHeight

        if (width <= 0 || height <= 0) return null

        // Estimated decoded memory at 4 bytes per pixel, so the limit applies to this figure and
        // not to file bytes; 4000x3000 gives 48,000,000.
        val bitmapMegaByteMemory = width * height * 4

        val resizeConstant = when {
            // The bitmap already fits into max size, so its dimensions are kept
            maxSize >= bitmapMegaByteMemory -> 1.0

            // Otherwise both sides are scaled so that the bitmap memory fits into max size
            else -> Math.sqrt(maxSize.toDouble() / bitmapMegaByteMemory.toDouble())
        }

        // For 4000x3000, sqrt(5,242,880 / 48,000,000) ≈ 0.3305, which gives a 1322x991 target.
        val imageSize = ImageSize(
            (width * resizeConstant).toInt(),
            (height * resizeConstant).toInt()
        )

        val decodeOptions = BitmapFactory.Options().apply {
            inSampleSize = 1
            // Doubles the sample size while halving again still meets the target, so 4000x3000
            // stops at 2 and decodes 2000x1500. maxOf keeps a zero target from making this loop
            // endless.
            while (width / (inSampleSize * 2) >= maxOf(imageSize.width, 1) &&
                height / (inSampleSize * 2) >= maxOf(imageSize.height, 1)
            ) {
                inSampleSize *= 2
            }
        }
        // A failed decode returns null, and uploadImage then uploads the original file.
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, decodeOptions) ?: return null
        val compressedBitmap = Bitmap.createScaledBitmap(bitmap, imageSize.width, imageSize.height, false)

        val compressedImageFile = File.createTempFile(
            "COMPRESSED_IMG_${System.currentTimeMillis()}",
            ".png",
            context.cacheDir!!
        )

        compressedImageFile.outputStream().use {
            compressedBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }

        return compressedImageFile to "image/png"
    }
}
