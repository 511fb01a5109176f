/*
 * Applies one text-style property from a TextStyleSpec to a FocusableView each time it is invoked,
 * with kind choosing the property. The invoke argument is ignored and every value is evaluated
 * against the stored context.
 */
package unnamed

class ViewPropertyBinder(
    @JvmField val view: FocusableView,
    @JvmField val style: TextStyleSpec,
    @JvmField val context: ClickEvent,
    @JvmField val kind: Int,
) : LambdaBase(1), (Any) -> Unit {

    /**
     * This constructor ignores owner and fixes kind to 0, so it binds text size and letter
     * spacing.
     */
    constructor(
        owner: InputViewBinder,
        view: FocusableView,
        style: TextStyleSpec,
        context: ClickEvent,
    ) : this(view, style, context, 0)

    override fun invoke(ignored: Any) {
        when (kind) {
            0 -> {
                val rawSize = (style.textSize.evaluate(context) as Number).toLong()
                // Clamp the long value into the int range
                val highBits = rawSize shr 31
                val sizeValue = if (highBits != 0L && highBits != -1L) {
                    if (rawSize > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                } else {
                    rawSize.toInt()
                }
                val sizeUnit = style.sizeUnit.evaluate(context) as Length
                DimensionUtils.setTextSize(view, sizeValue, sizeUnit)
                // Letter spacing receives the clamped size alongside its own evaluated value.
                DimensionUtils.setLetterSpacing(
                    view,
                    (style.letterSpacing.evaluate(context) as Number).toDouble(),
                    sizeValue,
                )
            }
            1 -> {
                val hintColor = (style.hintColor.evaluate(context) as Number).toInt()
                view.setHintTextColor(hintColor)
            }
            2 -> {
                val selectAll = style.selectAllOnFocus.evaluate(context) as Boolean
                view.setSelectAllOnFocus(selectAll)
            }
            else -> {
                // Any kind other than 0, 1 or 2 sets the text color.
                val textColor = (style.textColor.evaluate(context) as Number).toInt()
                view.setTextColor(textColor)
            }
        }
    }
}
