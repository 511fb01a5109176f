/*
 * Describes the styling of a text span: a colour source plus font, spacing, shift, locale,
 * background, decoration, shadow, platform and draw settings. Two secondary constructors build the
 * colour source from a plain colour value and fill unset fields with defaults or null. Equality is
 * split into layout fields (isLayoutEqual) and paint fields (isPaintEqual); equals needs both, and
 * hashCode folds every field with the factor 31. merge hands this style and another style's fields
 * to StyleUtils.mergeStyle.
 */
package unnamed

class SpanStyle constructor(
    internal val spanStyleSource: BrushShader,
    val fontSize: Long,
    val fontWeight: FontWeight2?,
    val fontStyle: FlagUtils?,
    val fontSynthesis: FontSynthesis?,
    val fontFamily: FontFamily?,
    val fontFeatureSettings: String?,
    val letterSpacing: Long,
    val baselineShift: BaselineShift?,
    val textGeometricTransform: TextGeometricTransform?,
    val localeList: LocaleList2?,
    val background: Long,
    val textDecoration: TextDecoration?,
    val shadow: Shadow?,
    internal val platformStyle: PlatformStyle?,
    internal val drawStyle: DrawStyle?
) : StyleAnnotation {

    /**
     * Turns a plain colour into a colour source: any value other than 16L becomes a solid colour,
     * while 16L maps to Unspecified, so such a style shares its source with every other
     * unspecified one.
     */
    constructor(
        color: Long,
        fontSize: Long,
        fontWeight: FontWeight2?,
        fontStyle: FlagUtils?,
        fontSynthesis: FontSynthesis?,
        fontFamily: FontFamily?,
        fontFeatureSettings: String?,
        letterSpacing: Long,
        baselineShift: BaselineShift?,
        textGeometricTransform: TextGeometricTransform?,
        localeList: LocaleList2?,
        background: Long,
        textDecoration: TextDecoration?,
        shadow: Shadow?,
        platformStyle: PlatformStyle?,
        drawStyle: DrawStyle?,
    ) : this(
        spanStyleSource = if (color != 16L) {
            BrushShader.SolidColor(color)
        } else {
            BrushShader.Unspecified
        }, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
        letterSpacing, baselineShift, textGeometricTransform, localeList, background,
        textDecoration, shadow, platformStyle, drawStyle
    )

    /**
     * Convenience form that passes platformStyle and drawStyle as null; every other argument
     * defaults to an unspecified colour or text unit, or to null.
     */
    constructor(
        color: Long = UNSPECIFIED_COLOR,
        fontSize: Long = UNSPECIFIED_TEXT_UNIT,
        fontWeight: FontWeight2? = null,
        fontStyle: FlagUtils? = null,
        fontSynthesis: FontSynthesis? = null,
        fontFamily: FontFamily? = null,
        fontFeatureSettings: String? = null,
        letterSpacing: Long = UNSPECIFIED_TEXT_UNIT,
        baselineShift: BaselineShift? = null,
        textGeometricTransform: TextGeometricTransform? = null,
        localeList: LocaleList2? = null,
        background: Long = UNSPECIFIED_COLOR,
        textDecoration: TextDecoration? = null,
        shadow: Shadow? = null
    ) : this(
        color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
        letterSpacing, baselineShift, textGeometricTransform, localeList, background,
        textDecoration, shadow, null, null
    )

    /**
     * Compares fields in a fixed order and returns false at the first difference; text units use
     * isEqual and the background uses isSameColor rather than ==. Colour source, decoration,
     * shadow and draw style are left out here and checked by isPaintEqual instead.
     */
    fun isLayoutEqual(other: SpanStyle): Boolean {
        if (this === other) return true
        if (!fontSize.isEqual(other.fontSize)) return false
        if (fontWeight != other.fontWeight) return false
        if (fontStyle != other.fontStyle) return false
        if (fontSynthesis != other.fontSynthesis) return false
        if (fontFamily != other.fontFamily) return false
        if (fontFeatureSettings != other.fontFeatureSettings) return false
        if (!letterSpacing.isEqual(other.letterSpacing)) return false
        if (baselineShift != other.baselineShift) return false
        if (textGeometricTransform != other.textGeometricTransform) return false
        if (localeList != other.localeList) return false
        if (!background.isSameColor(other.background)) return false
        if (platformStyle != other.platformStyle) return false

        return true
    }

    /**
     * Covers exactly the four fields isLayoutEqual skips, so the two checks together span all
     * sixteen properties.
     */
    fun isPaintEqual(other: SpanStyle): Boolean = spanStyleSource == other.spanStyleSource &&
            textDecoration == other.textDecoration &&
            shadow == other.shadow &&
            drawStyle == other.drawStyle

    /**
     * A null other returns this unchanged; otherwise other's colour source is split into colour,
     * brush and alpha and passed with all its other fields to mergeStyle, which builds the result.
     */
    fun merge(other: SpanStyle?): SpanStyle {
        if (other == null) return this

        val otherSource = other.spanStyleSource
        val otherColor = otherSource.color
        val otherBrush = otherSource.brush
        val otherAlpha = otherSource.alpha

        return StyleUtils.mergeStyle(
            this,
            otherColor,
            otherBrush,
            otherAlpha,
            other.fontSize,
            other.fontWeight,
            other.fontStyle,
            other.fontSynthesis,
            other.fontFamily,
            other.fontFeatureSettings,
            other.letterSpacing,
            other.baselineShift,
            other.textGeometricTransform,
            other.localeList,
            other.background,
            other.textDecoration,
            other.shadow,
            other.platformStyle,
            other.drawStyle
        )
    }

    /**
     * Two distinct styles are equal only when both the layout and the paint checks pass.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is SpanStyle -> false
        else ->
            isLayoutEqual(other) && isPaintEqual(other)
    }

    /**
     * Starts from the colour source's colour, brush and alpha, then for each later field computes
     * previous * 31 + field hash, with 0 for a null field; for example a running value of 2 and a
     * fontSize hash of 5 give 2 * 31 + 5 = 67. Several fields contribute one property (weight,
     * value, locales) rather than the object's own hash.
     */
    override fun hashCode(): Int {
        return spanStyleSource.run {
            (color.hashCode() * 31 + (brush?.hashCode() ?: 0)) * 31 +
                    alpha.hashCode()
        }.let {
            it * 31 + fontSize.hashCode()
        }.let {
            it * 31 + (fontWeight?.weight ?: 0)
        }.let {
            it * 31 + (fontStyle?.value ?: 0)
        }.let {
            it * 31 + (fontSynthesis?.value ?: 0)
        }.let {
            it * 31 + (fontFamily?.hashCode() ?: 0)
        }.let {
            it * 31 + (fontFeatureSettings?.hashCode() ?: 0)
        }.let {
            it * 31 + letterSpacing.hashCode()
        }.let {
            it * 31 + baselineShift?.value?.hashCode().let { _h -> _h ?: 0 }
        }.let {
            it * 31 + (textGeometricTransform?.hashCode() ?: 0)
        }.let {
            it * 31 + (localeList?.locales?.hashCode() ?: 0)
        }.let {
            it * 31 + background.hashCode()
        }.let {
            it * 31 + (textDecoration?.value ?: 0)
        }.let {
            it * 31 + (shadow?.hashCode() ?: 0)
        }.let {
            it * 31 + (platformStyle?.hashCode() ?: 0)
        }.let {
            it * 31 + (drawStyle?.hashCode() ?: 0)
        }
    }

    /**
     * Builds a readable dump of every field, with colour and text units formatted through
     * toColorString and toStringTU.
     */
    override fun toString(): String {
        val builder = StringBuilder("SpanStyle(color=")
        builder.append(spanStyleSource.color.toColorString())
        builder.append(", brush=")
        builder.append(spanStyleSource.brush)
        builder.append(", alpha=")
        builder.append(spanStyleSource.alpha)
        builder.append(", fontSize=")
        builder.append(fontSize.toStringTU())
        builder.append(", fontWeight=")
        builder.append(fontWeight)
        builder.append(", fontStyle=")
        builder.append(fontStyle)
        builder.append(", fontSynthesis=")
        builder.append(fontSynthesis)
        builder.append(", fontFamily=")
        builder.append(fontFamily)
        builder.append(", fontFeatureSettings=")
        builder.append(fontFeatureSettings)
        builder.append(", letterSpacing=")
        builder.append(letterSpacing.toStringTU())
        builder.append(", baselineShift=")
        builder.append(baselineShift)
        builder.append(", textGeometricTransform=")
        builder.append(textGeometricTransform)
        builder.append(", localeList=")
        builder.append(localeList)
        builder.append(", background=")
        // appendTo is given the next label, and the chain below appends the textDecoration value
        // straight after it.
        background.appendTo(", textDecoration=", builder)
        return builder.append(textDecoration).append(", shadow=").append(shadow).append(", platformStyle=")
            .append(platformStyle).append(", drawStyle=").append(drawStyle).append(')').toString()
    }
}
