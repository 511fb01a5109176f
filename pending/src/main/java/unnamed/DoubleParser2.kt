package unnamed

open class DoubleParser2 : NumberParserBase {
    constructor() : super(0)

    /**
     * The argument is ignored, and both constructors pass 0.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(ignored: Int) : super(0)

    companion object {
        @JvmStatic
        fun String.parseDoubleOrNull(): Double? = try {
            if (FloatFormat.regex.matches(this)) {
                toDouble()
            } else {
                null
            }
        } catch (e: NumberFormatException) {
            null
        }
    }
}
