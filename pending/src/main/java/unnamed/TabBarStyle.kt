/*
 * Holds style settings as expressions and writes them to JSON, each field under a snake_case key.
 * Colors go through one writer, enum fields through their own writers, plain values without
 * conversion, and two fields nest their own objects. The companion keeps default expressions, enum
 * validators and numbered validator predicates, none of which toJson reads.
 */
package unnamed

import org.json.JSONObject

class TabBarStyle(
        @JvmField val activeBackgroundColor: Expression<Int>,
        @JvmField val activeFontWeight: Expression<Tint>?,
        @JvmField val activeTextColor: Expression<Int>,
        @JvmField val animationDuration: Expression<Long>,
        @JvmField val animationType: Expression<AnimationType>,
        @JvmField val cornerRadius: Expression<Long>?,
        @JvmField val cornersRadius: CornersRadius?,
        @JvmField val fontFamily: Expression<String>?,
        @JvmField val fontSize: Expression<Long>,
        @JvmField val fontSizeUnit: Expression<DimensionUnit>,
        @JvmField val fontWeight: Expression<Tint>,
        @JvmField val inactiveBackgroundColor: Expression<Int>?,
        @JvmField val inactiveFontWeight: Expression<Tint>?,
        @JvmField val inactiveTextColor: Expression<Int>,
        @JvmField val itemSpacing: Expression<Long>,
        @JvmField val letterSpacing: Expression<Double>,
        @JvmField val lineHeight: Expression<Long>?,
        @JvmField val paddings: RectSource
) : JsonSerializable {

    /**
     * Builds a fresh JSONObject on every call, writing the keys in alphabetical order and reading
     * only the instance fields.
     */
    override fun toJson(): JSONObject {
        val result = JSONObject()
        // All four color fields share ValueType.COLOR_WRITER, whether they are nullable or not.
        result.putExpressionConverted("active_background_color", activeBackgroundColor, ValueType.COLOR_WRITER)
        result.putExpressionConverted("active_font_weight", activeFontWeight, ValueConverterFunction.ACTIVE_FONT_WEIGHT_WRITER)
        result.putExpressionConverted("active_text_color", activeTextColor, ValueType.COLOR_WRITER)
        // Long, Double and String expressions are written with putExpression and no converter.
        result.putExpression("animation_duration", animationDuration)
        result.putExpressionConverted("animation_type", animationType, ValueConverterFunction.ANIMATION_TYPE_WRITER)
        result.putExpression("corner_radius", cornerRadius)
        // A null cornersRadius writes no key at all; otherwise its own toJson result is nested
        // under corners_radius.
        cornersRadius?.let { result.put("corners_radius", it.toJson()) }
        result.putExpression("font_family", fontFamily)
        result.putExpression("font_size", fontSize)
        result.putExpressionConverted("font_size_unit", fontSizeUnit, ValueConverterFunction.FONT_SIZE_UNIT_WRITER)
        result.putExpressionConverted("font_weight", fontWeight, ValueConverterFunction.FONT_WEIGHT_WRITER)
        result.putExpressionConverted("inactive_background_color", inactiveBackgroundColor, ValueType.COLOR_WRITER)
        result.putExpressionConverted("inactive_font_weight", inactiveFontWeight, ValueConverterFunction.INACTIVE_FONT_WEIGHT_WRITER)
        result.putExpressionConverted("inactive_text_color", inactiveTextColor, ValueType.COLOR_WRITER)
        result.putExpression("item_spacing", itemSpacing)
        result.putExpression("letter_spacing", letterSpacing)
        result.putExpression("line_height", lineHeight)
        // paddings is nested through its own toJson in the same way as cornersRadius.
        paddings?.let { result.put("paddings", it.toJson()) }
        return result
    }
    /**
     * Starts null and is not set anywhere in this class.
     */
    @JvmField var hashCache: Int? = null

    companion object {
        /**
         * Defaults wrap plain constants with ExpressionFactory.wrapValue, so they share the
         * Expression type of the fields they stand for.
         */
        @JvmField val defaultBackgroundColor = ExpressionFactory.wrapValue(-9120)
        @JvmField val defaultActiveTextColor = ExpressionFactory.wrapValue(-872415232)
        @JvmField val defaultAnimationDuration = ExpressionFactory.wrapValue(300L)
        @JvmField val defaultAnimationType = ExpressionFactory.wrapValue(AnimationType.SLIDE)
        @JvmField val defaultCornerRadius = ExpressionFactory.wrapValue(12L)
        @JvmField val defaultFontSizeUnit = ExpressionFactory.wrapValue(DimensionUnit.SP)
        @JvmField val defaultFontWeight = ExpressionFactory.wrapValue(Tint.REGULAR)
        @JvmField val defaultInactiveTextColor = ExpressionFactory.wrapValue(Int.MIN_VALUE)
        @JvmField val defaultItemSpacing = ExpressionFactory.wrapValue(0L)
        @JvmField val defaultLetterSpacing = ExpressionFactory.wrapValue(0.0)
        /**
         * The four padding values are passed to RectSource in constructor order: 6, 8, 8, 6.
         */
        @JvmField val defaultPaddings = RectSource(ExpressionFactory.wrapValue(6L), ExpressionFactory.wrapValue(8L), ExpressionFactory.wrapValue(8L), ExpressionFactory.wrapValue(6L))
        /**
         * Each enum validator pairs the first constant from its enum's values() with the matching
         * ValueConverterFunction validator.
         */
        @JvmField val fontWeightValidator = LocationPriority.of(ArrayUtils.first(Tint.values()), ValueConverterFunction.FONT_WEIGHT_VALIDATOR)
        @JvmField val animationTypeValidator = LocationPriority.of(ArrayUtils.first(AnimationType.values()), ValueConverterFunction.ANIMATION_TYPE_VALIDATOR)
        @JvmField val fontSizeUnitValidator = LocationPriority.of(ArrayUtils.first(DimensionUnit.values()), ValueConverterFunction.FONT_SIZE_UNIT_VALIDATOR)
        @JvmField val activeFontWeightValidator = LocationPriority.of(ArrayUtils.first(Tint.values()), ValueConverterFunction.ACTIVE_FONT_WEIGHT_VALIDATOR)
        @JvmField val inactiveFontWeightValidator = LocationPriority.of(ArrayUtils.first(Tint.values()), ValueConverterFunction.INACTIVE_FONT_WEIGHT_VALIDATOR)
        /**
         * These predicates differ only by the integer given to ValidatorPredicate, and what each
         * number selects is decided there.
         */
        @JvmField val sizeValidator = ValidatorPredicate(22)
        @JvmField val spacingValidator = ValidatorPredicate(23)
        @JvmField val radiusValidator = ValidatorPredicate(24)
        @JvmField val paddingValidator = ValidatorPredicate(25)
        @JvmField val lineHeightValidator = ValidatorPredicate(26)
        @JvmField val defaultSizeConverter = WidthConverter.DEFAULT
    }
}
