/*
 * Style helpers for text spans: default values, merging optional overrides into a base SpanStyle,
 * and interpolation between values. mergeStyle takes an override only when it is given, meaning
 * non-null for objects, not 16L for colors and non-zero type bits for packed units, and otherwise
 * keeps the base value. lerpDiscrete jumps from start to stop at the midpoint. lerpColor falls
 * back to it when either end lacks a type, and otherwise interpolates the numeric parts and
 * repacks them with the start's type.
 */
package unnamed

import kotlin.NoWhenBranchMatchedException

object StyleUtils {
    val defaultFontSize = Errors.fromInt(14)
    val zeroUnit = Errors.fromInt(0)
    val defaultLetterSpacing = ColorLong.transparent

    // 16L marks an unspecified color
    val DefaultBrush: ForegroundStyle =
        ColorLong.black.let { if (it != 16L) ColorShader(it) else UnspecifiedForeground }

    // Units keep their type in the bits of 0xff00000000L; zero there means "unspecified".
    fun mergeStyle(
        base: SpanStyle,
        color: Long,
        brush: BrushSpec?,
        alpha: Float,
        fontSize: Long,
        fontWeight: FontWeight?,
        fontStyle: FlagUtils?,
        fontSynthesis: FontSynthesis?,
        fontFamily: FontFamilyType?,
        fontFeatureSettings: String?,
        letterSpacing: Long,
        baselineShift: EmitContinuation2?,
        textGeometricTransform: TextGeometricTransform?,
        localeList: LocaleList2?,
        background: Long,
        textDecoration: TextDecoration?,
        shadow: Shadow?,
        platformStyle: PlatformStyle?,
        drawStyle: DrawStyle?,
    ): SpanStyle {
        // if nothing has changed, return base immediately
        if (((fontSize and 0xff00000000L) == 0L || ColorValue.isSameAs(fontSize, base.fontSize)) &&
            (brush != null
                    || color == 16L
                    || ColorLong.isSameColor(color, base.spanStyleSource.color)) &&
            (fontStyle == null || fontStyle == base.fontStyle) &&
            (fontWeight == null || fontWeight == base.fontWeight) &&
            (fontFamily == null || fontFamily === base.fontFamily) &&
            ((letterSpacing and 0xff00000000L) == 0L ||
                    ColorValue.isSameAs(letterSpacing, base.letterSpacing)) &&
            (textDecoration == null || textDecoration == base.textDecoration) &&
            brush == base.spanStyleSource.brushSpec &&
            (brush == null || alpha == base.spanStyleSource.alpha) &&
            (fontSynthesis == null || fontSynthesis == base.fontSynthesis) &&
            (fontFeatureSettings == null ||
                    fontFeatureSettings == base.fontFeatureSettings) &&
            (baselineShift == null || baselineShift == base.baselineShift) &&
            (textGeometricTransform == null ||
                    textGeometricTransform == base.textGeometricTransform) &&
            (localeList == null || localeList == base.localeList) &&
            (background == 16L ||
                    ColorLong.isSameColor(background, base.background)) &&
            (shadow == null || shadow == base.shadow) &&
            (platformStyle == null || platformStyle == base.platformStyle) &&
            (drawStyle == null || drawStyle == base.drawStyle)
        ) {
            // Returning base itself keeps its identity when every override is absent or equal. The
            // brush must equal base's brush for this path, so a null brush passes only when base
            // has no brush.
            return base
        }

        val unspecified = UnspecifiedForeground
        // A given brush wins over color. A solid brush becomes a color shader with alpha applied,
        // a gradient keeps its brush and alpha together, and any other brush type throws.
        var foreground: ForegroundStyle = if (brush != null) {
            when (brush) {
                is SolidColorBrush -> {
                    val newColor = MathUtils.applyOpacity(brush.value, alpha)
                    // If applying opacity yields 16L, the foreground becomes unspecified.
                    if (newColor != 16L) ColorShader(newColor) else unspecified
                }

                is GradientBrush -> BrushStyle(brush, alpha)

                else -> throw NoWhenBranchMatchedException()
            }
        } else if (color != 16L) {
            ColorShader(color)
        } else {
            unspecified
        }

        // a brush keeps its own alpha unless it is NaN; otherwise an unspecified style falls back to the base
        val baseForeground = base.spanStyleSource
        val isBrush = foreground is BrushStyle
        // Example: a new gradient with NaN alpha over a base gradient with alpha 0.4 keeps 0.4,
        // and with alpha 0.7 it keeps 0.7.
        if (isBrush && baseForeground is BrushStyle) {
            val brushStyle = foreground as BrushStyle
            val newAlpha = if (brushStyle.alpha.isNaN()) baseForeground.alpha else brushStyle.alpha
            foreground = BrushStyle(brushStyle.brush, newAlpha)
        } else if (!isBrush && (baseForeground is BrushStyle || foreground == unspecified)) {
            foreground = baseForeground
        }

        // Every field except platformStyle prefers the override. platformStyle keeps the base
        // value whenever base has one.
        return SpanStyle(
            spanStyleSource = foreground,
            fontFamily = fontFamily ?: base.fontFamily,
            fontSize = if ((fontSize and 0xff00000000L) == 0L) base.fontSize else fontSize,
            fontWeight = fontWeight ?: base.fontWeight,
            fontStyle = fontStyle ?: base.fontStyle,
            fontSynthesis = fontSynthesis ?: base.fontSynthesis,
            fontFeatureSettings = fontFeatureSettings ?: base.fontFeatureSettings,
            letterSpacing =
                if ((letterSpacing and 0xff00000000L) == 0L) base.letterSpacing else letterSpacing,
            baselineShift = baselineShift ?: base.baselineShift,
            textGeometricTransform = textGeometricTransform ?: base.textGeometricTransform,
            localeList = localeList ?: base.localeList,
            background = background.takeIf { it != 16L } ?: base.background,
            textDecoration = textDecoration ?: base.textDecoration,
            shadow = shadow ?: base.shadow,
            platformStyle = base.platformStyle ?: platformStyle,
            drawStyle = drawStyle ?: base.drawStyle,
        )
    }

    /**
     * Steps rather than blends: fractions below 0.5 give start, and 0.5 or above gives stop. NaN
     * gives stop because the comparison is false.
     */
    fun <T> lerpDiscrete(start: T, stop: T, fraction: Float): T {
        return if (fraction < 0.5f) {
            start
        } else {
            stop
        }
    }

    fun lerpColor(start: Long, stop: Long, fraction: Float): Long {
        // The type bits decide the path. For example, if either end has zero type bits, fraction
        // 0.3 returns start unchanged.
        val type = start and 0xff00000000L
        return when {
            type == 0L || (stop and 0xff00000000L) == 0L -> {
                lerpDiscrete(ColorValue(start), ColorValue(stop), fraction).packedValue
            }
            else -> {
                // Errors.checkCompatible runs on both values before their numeric parts are lerped
                // and repacked with start's type.
                Errors.checkCompatible(start, stop)
                Errors.pack(
                    type,
                    MathUtils.lerp(
                        ColorValue.valueOf(start),
                        ColorValue.valueOf(stop),
                        fraction
                    )
                )
            }
        }
    }
}
