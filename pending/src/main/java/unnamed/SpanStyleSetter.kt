/*
 * Applies one text-style property to an EllipsizedTextView each time it is invoked with a value,
 * choosing the property by the kind fixed at construction.
 */
package unnamed

class SpanStyleSetter(
    hp: SuspendMutex,
    val view: EllipsizedTextView,
    val kind: Int
) : ArityLambda(1), Function1<Any?, Any?> {

    /**
     * kind 0 sets the ellipsis text, 1 sets strikethrough, and any other value sets underline.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // A null value falls back to the single ellipsis character.
                val ellipsis = value as String?
                view.setEllipsis(ellipsis ?: "\u2026")
            }
            1 -> {
                // Unlike kind 0, a null value here fails the non-null cast.
                val strikethrough = value as LineStyle
                SuspendMutex.applyStrikethrough(view, strikethrough)
            }
            else -> {
                val underline = value as LineStyle
                SuspendMutex.applyUnderline(view, underline)
            }
        }
        // Every kind returns Unit, so callers get no result.
        return Unit
    }
}
