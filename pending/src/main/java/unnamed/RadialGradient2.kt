package unnamed

/**
 * Holds a radial gradient as its center coordinates, colors and radius. toString prints it under
 * the name RadialGradient.
 */
data class RadialGradient2(
    val centerX: CodecUtils,
    val centerY: CodecUtils,
    val colors: List<Any>,
    val radius: Color2
) : ContentBase() {

    override fun toString(): String =
        "RadialGradient(centerX=$centerX, centerY=$centerY, colors=$colors, radius=$radius)"
}
