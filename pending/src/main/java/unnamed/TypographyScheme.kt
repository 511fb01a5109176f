/*
 * Set of text styles that share one color, font family and platform style, and differ in size,
 * weight, line height, alignment and letter spacing. Every style is built from the constructor
 * color when the scheme is created, so two schemes with equal colors hold equal styles. equals,
 * hashCode and toString cover the color and all twelve styles, which gives the class value
 * semantics.
 */
package unnamed

class TypographyScheme(
    val color: Color
) {
    /**
     * Largest style: 40sp text on a 44sp line, start aligned. The title styles below shrink step
     * by step down to 18sp.
     */
    val headline =
        TextStyle(
            color = color,
            fontSize = 40.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = TypographyDefaults.family,
            lineHeight = 44.sp,
            platformStyle = TypographyDefaults.platformStyle,
            textAlign = TextAlign.Start,
        )

    /**
     * 32sp text on a 36sp line, keeping headline's 4sp gap between font size and line height.
     */
    val title1 =
        TextStyle(
            color = color,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = TypographyDefaults.family,
            lineHeight = 36.sp,
            platformStyle = TypographyDefaults.platformStyle,
            textAlign = TextAlign.Start,
        )

    val title2 =
        TextStyle(
            color = color,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = TypographyDefaults.family,
            lineHeight = 28.sp,
            platformStyle = TypographyDefaults.platformStyle,
            textAlign = TextAlign.Start,
        )

    val title3 =
        TextStyle(
            color = color,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = TypographyDefaults.family,
            lineHeight = 24.sp,
            platformStyle = TypographyDefaults.platformStyle,
            textAlign = TextAlign.Start,
        )

    /**
     * Breaks the 4sp gap of the larger headings: 18sp text on a 20sp line.
     */
    val title4 =
        TextStyle(
            color = color,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = TypographyDefaults.family,
            lineHeight = 20.sp,
            platformStyle = TypographyDefaults.platformStyle,
            textAlign = TextAlign.Start,
        )

    /**
     * Center aligned, unlike the start-aligned headings; bodyBold and body differ only in weight.
     */
    val bodyBold =
        TextStyle(
            color = color,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = TypographyDefaults.family,
            lineHeight = 20.sp,
            platformStyle = TypographyDefaults.platformStyle,
            textAlign = TextAlign.Center,
        )

    val body =
        TextStyle(
            color = color,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = TypographyDefaults.family,
            lineHeight = 20.sp,
            platformStyle = TypographyDefaults.platformStyle,
            textAlign = TextAlign.Center,
        )

    /**
     * This style and the ones after it set no textAlign, so they keep TextStyle's default
     * alignment.
     */
    val footnote =
        TextStyle(
            color = color,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = TypographyDefaults.family,
            lineHeight = 16.sp,
            platformStyle = TypographyDefaults.platformStyle,
        )

    /**
     * Same size and line height as footnote, but bold instead of medium.
     */
    val captionBold =
        TextStyle(
            color = color,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = TypographyDefaults.family,
            lineHeight = 16.sp,
            platformStyle = TypographyDefaults.platformStyle,
        )

    /**
     * Same 16sp line height as footnote and captionBold, with smaller 12sp text.
     */
    val caption =
        TextStyle(
            color = color,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = TypographyDefaults.family,
            lineHeight = 16.sp,
            platformStyle = TypographyDefaults.platformStyle,
        )

    /**
     * Line height equals the 12sp font size, the tightest spacing in the scheme.
     */
    val label =
        TextStyle(
            color = color,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = TypographyDefaults.family,
            lineHeight = 12.sp,
            platformStyle = TypographyDefaults.platformStyle,
        )

    /**
     * The only style that uses accidentalFamily or letter spacing; -0.8sp draws the 20sp glyphs
     * closer together.
     */
    val accidentalLabel =
        TextStyle(
            color = color,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = TypographyDefaults.accidentalFamily,
            letterSpacing = (-0.8).sp,
            lineHeight = 24.sp,
            platformStyle = TypographyDefaults.platformStyle,
        )

    /**
     * Compares the color first, then each style in declaration order, and returns on the first
     * mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypographyScheme) return false

        if (color != other.color) return false
        if (headline != other.headline) return false
        if (title1 != other.title1) return false
        if (title2 != other.title2) return false
        if (title3 != other.title3) return false
        if (title4 != other.title4) return false
        if (bodyBold != other.bodyBold) return false
        if (body != other.body) return false
        if (footnote != other.footnote) return false
        if (captionBold != other.captionBold) return false
        if (caption != other.caption) return false
        if (label != other.label) return false
        if (accidentalLabel != other.accidentalLabel) return false

        return true
    }

    /**
     * Folds the color and then every style with multiplier 31, using the same fields that equals
     * checks, so equal schemes hash equally.
     */
    override fun hashCode(): Int {
        var result = color.hashCode()
        result = result * 31 + headline.hashCode()
        result = result * 31 + title1.hashCode()
        result = result * 31 + title2.hashCode()
        result = result * 31 + title3.hashCode()
        result = result * 31 + title4.hashCode()
        result = result * 31 + bodyBold.hashCode()
        result = result * 31 + body.hashCode()
        result = result * 31 + footnote.hashCode()
        result = result * 31 + captionBold.hashCode()
        result = result * 31 + caption.hashCode()
        result = result * 31 + label.hashCode()
        result = result * 31 + accidentalLabel.hashCode()
        return result
    }

    /**
     * Lists the color and every style by name.
     */
    override fun toString(): String =
        "TypographyScheme(color=$color, headline=$headline, title1=$title1, title2=$title2, " +
            "title3=$title3, title4=$title4, bodyBold=$bodyBold, body=$body, footnote=$footnote, " +
            "captionBold=$captionBold, caption=$caption, label=$label, accidentalLabel=$accidentalLabel)"
}
