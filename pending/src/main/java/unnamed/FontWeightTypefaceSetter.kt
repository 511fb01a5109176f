package unnamed

/**
 * Applies a font weight to the inactive (mode 0) or active typeface type of [textView].
 */
class FontWeightTypefaceSetter(
    private val textView: TypefaceTextView,
    private val mode: Int
): Function1<FontWeight, Unit> {
    override fun invoke(divFontWeight: FontWeight) {
        // Every mode other than 0 sets the active typeface type, so modes 1, 2 and so on all
        // behave the same.
        when (mode) {
            0 -> {
                textView.setInactiveTypefaceType(AlignmentModifier.toTypefaceType(divFontWeight))
            }

            else -> {
                textView.setActiveTypefaceType(AlignmentModifier.toTypefaceType(divFontWeight))
            }
        }
    }
}
