/*
 * Holds a text style of font size, size unit, weight, an optional numeric weight, an optional
 * offset and a color, and writes it to a JSONObject under snake_case keys. computeHashCode sums
 * the class hash and the field hashes, with 0 for a null optional part; the first call stores the
 * sum in cachedHashCode and later calls return the stored value. The companion supplies wrapped
 * defaults for unit, weight and color, plus the validators and the parser for these fields.
 */
package unnamed

import android.graphics.Color

import org.json.JSONObject

class TextStyle(
    fontSize: ResolvableValue,
    fontSizeUnit: ResolvableValue,
    fontWeight: ResolvableValue,
    fontWeightValue: ResolvableValue?,
    offset: TextOffset?,
    textColor: ResolvableValue
) : JsonConvertible {
    val fontSize: ResolvableValue = fontSize
    val fontSizeUnit: ResolvableValue = fontSizeUnit
    val fontWeight: ResolvableValue = fontWeight
    val fontWeightValue: ResolvableValue? = fontWeightValue
    val offset: TextOffset? = offset
    val textColor: ResolvableValue = textColor
    /**
     * Null until computeHashCode first runs.
     */
    var cachedHashCode: Int? = null

    /**
     * The offset adds its own computeHashCode rather than hashCode, and a null fontWeightValue or
     * offset adds 0.
     */
    fun computeHashCode(): Int {
        return cachedHashCode ?: (ReflectionHelper.getKotlinClass(TextStyle::class.java)
            .hashCode() + fontSize.hashCode() + fontSizeUnit.hashCode() + fontWeight.hashCode() + (fontWeightValue?.hashCode()
            ?: 0) + (offset?.computeHashCode()
            ?: 0) + textColor.hashCode()).also { cachedHashCode = it }
    }

    /**
     * Size and numeric weight are written as plain expressions; unit, weight and color go through
     * converters to strings, and the offset is added as a nested object only when it is non-null.
     */
    override fun toJson(): JSONObject {
        val json = JSONObject()
        ViewJsonUtils.putExpression(json, "font_size", fontSize)
        ViewJsonUtils.putExpressionConverted(
            json,
            "font_size_unit",
            fontSizeUnit,
            StyleFunctions.fontSizeUnitToString
        )
        ViewJsonUtils.putExpressionConverted(
            json,
            "font_weight",
            fontWeight,
            StyleFunctions.fontWeightToString
        )
        ViewJsonUtils.putExpression(json, "font_weight_value", fontWeightValue)
        offset?.let { textOffset ->
            json.put("offset", textOffset.toJson())
        }
        ViewJsonUtils.putExpressionConverted(
            json,
            "text_color",
            textColor,
            ColorFormatter.colorToString
        )
        return json
    }

    companion object {
        val defaultFontSizeUnit: ResolvableValue = wrapValue(Length.SP)
        val defaultFontWeight: ResolvableValue =
            wrapValue(FontWeight.REGULAR)
        val defaultTextColor: ResolvableValue = wrapValue(Color.BLACK)
        val styleParser = ColorParser.textStyleParser
        val fontSizeValidator: ValueValidator = ValueValidator(10)
        /**
         * The default is the first enum constant, or null when the enum has no constants; the
         * weight validator below follows the same rule.
         */
        val fontSizeUnitValidator = DefaultedEnumValidator(
            if (!(Length.values().isNullOrEmpty())) {
                Length.values()[0]
            } else {
                null
            }, StyleFunctions.isFontSizeUnit
        )
        val fontWeightValidator = DefaultedEnumValidator(
            if (!(FontWeight.values().isNullOrEmpty())) {
                FontWeight.values()[0]
            } else {
                null
            }, StyleFunctions.isFontWeight
        )
        val fontWeightValueValidator: ValueValidator = ValueValidator(11)
    }
}
