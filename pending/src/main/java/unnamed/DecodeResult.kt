/*
 * Pairs a decoded drawable with a flag saying whether it was sampled.
 */
package unnamed

data class DecodeResult(
    val image: BitmapDrawable2,
    val isSampled: Boolean,
)
