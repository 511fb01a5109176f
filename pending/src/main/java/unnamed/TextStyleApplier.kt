/*
 * Re-applies one group of a text style to a paint target on each invocation and ignores the
 * argument. Each style expression is evaluated with the resolver at call time, so the latest
 * values are applied.
 */
package unnamed

internal class TextStyleApplier(
    private val mutex: SuspendMutex,
    private val target: e60,
    private val style: TextStyle,
    private val resolver: ll0,
    private val kind: Int,
) : Function1<Any, Unit> {
    // kind selects which group of text properties this listener re-applies
    override fun invoke(value: Any) {
        // Kinds 0 to 3 pick specific groups, and any other value, negatives included, applies text
        // colour and alpha.
        when (kind) {
            // A missing or blank value assigns null rather than an empty string.
            0 -> target.fontFeatureSettings = style.fontFeatureSettings?.evaluate(resolver)
                ?.takeIf { it.isNotBlank() }

            1 -> mutex.applyTextSize(
                textPaint = target,
                fontSize = style.fontSize.evaluate(resolver),
                unit = style.fontSizeUnit.evaluate(resolver),
                letterSpacing = style.letterSpacing.evaluate(resolver),
            )

            2 -> mutex.applyTextOffset(
                textPaint = target,
                offsetX = style.offsetX?.evaluate(resolver),
                offsetY = style.offsetY?.evaluate(resolver),
            )

            3 -> mutex.applyFont(
                textPaint = target,
                fontWeight = style.fontWeight.evaluate(resolver),
                fontFamily = style.fontFamily.evaluate(resolver),
            )

            else -> mutex.applyTextColor(
                textPaint = target,
                color = style.textColor.evaluate(resolver),
                alpha = style.textAlpha?.evaluate(resolver),
            )
        }
    }
}
