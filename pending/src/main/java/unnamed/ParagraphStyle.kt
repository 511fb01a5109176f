package unnamed

/**
 * Attributes that are applied to an entire paragraph.
 *
 * @param textAlign The alignment of the text within the lines of the paragraph.
 * @param textDirection The direction in which the text is laid out.
 * @param lineHeight Line height within the paragraph.
 * @param textIndent The indentation of the paragraph.
 * @param platformStyle Platform specific attributes applied to a paragraph.
 * @param lineHeightStyle Configuration of the line height.
 */
class ParagraphStyle(
    val textAlign: Int = Int.MIN_VALUE,
    val textDirection: Int = Int.MIN_VALUE,
    val lineHeight: Long = TextUnit.Unspecified,
    val textIndent: TextIndent? = null,
    val platformStyle: PlatformParagraphStyle? = null,
    val lineHeightStyle: LineHeightStyle? = null,
    val lineBreak: Int = 0,
    val hyphens: Int = Int.MIN_VALUE,
    val textMotion: TextMotion? = null,
) : AppEvent {



    init {
        // An unspecified line height is allowed; any other value must not be negative.
        if (!TextUnit.isEqual(lineHeight, TextUnit.Unspecified) && !(TextUnit.value(lineHeight) >= 0f)) {
            // The message includes the rejected value so the bad input is visible.
            StyleErrors.fail("lineHeight can't be negative (" + TextUnit.value(lineHeight) + ")")
        }
    }

    /**
     * The current paragraph style merged with [other], if [other] is null, this paragraph style is
     * returned.
     */
    fun merge(other: ParagraphStyle?): ParagraphStyle {
        if (other == null) return this

        // Passes this style plus each of other's fields; ParagraphMerger decides which values win.
        return other.let {
            ParagraphMerger.merge(
                this, it.textAlign, it.textDirection, it.lineHeight, it.textIndent,
                it.platformStyle, it.lineHeightStyle, it.lineBreak, it.hyphens, it.textMotion
            )
        }
    }

    /**
     * Two styles are equal only when all nine fields match; defaults count as values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParagraphStyle) return false

        // Int fields default to Int.MIN_VALUE as unspecified and are compared through their type's
        // isEqual helper.
        if (!TextAlign.isEqual(textAlign, other.textAlign)) return false
        if (!TextDirection.isEqual(textDirection, other.textDirection)) return false
        // Compared through TextUnit.isEqual, the same check init uses for the unspecified value.
        if (!TextUnit.isEqual(lineHeight, other.lineHeight)) return false
        if (textIndent != other.textIndent) return false
        if (platformStyle != other.platformStyle) return false
        if (lineHeightStyle != other.lineHeightStyle) return false
        // lineBreak is compared as a plain Int; its default is 0, not Int.MIN_VALUE.
        if (lineBreak != other.lineBreak) return false
        if (!Hyphens.isEqual(hyphens, other.hyphens)) return false
        if (textMotion != other.textMotion) return false

        return true
    }

    /**
     * Combines the same nine fields as equals, in the same order, multiplying by 31 per step; null
     * fields add 0.
     */
    override fun hashCode(): Int {
        var result = textAlign.hashCode()
        result = 31 * result + textDirection.hashCode()
        result = 31 * result + lineHeight.hashCode()
        result = 31 * result + (textIndent?.hashCode() ?: 0)
        result = 31 * result + (platformStyle?.hashCode() ?: 0)
        result = 31 * result + (lineHeightStyle?.hashCode() ?: 0)
        result = 31 * result + lineBreak.hashCode()
        result = 31 * result + hyphens.hashCode()
        result = 31 * result + (textMotion?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        // The describe helpers render the encoded Int and Long fields; other fields use their own
        // toString.
        return "ParagraphStyle(" +
            "textAlign=${TextAlign.describe(textAlign)}, " +
            "textDirection=${TextDirection.describe(textDirection)}, " +
            "lineHeight=${TextUnit.describe(lineHeight)}, " +
            "textIndent=$textIndent, " +
            "platformStyle=$platformStyle, " +
            "lineHeightStyle=$lineHeightStyle, " +
            "lineBreak=${LineBreak.describe(lineBreak)}, " +
            "hyphens=${Hyphens.describe(hyphens)}, " +
            "textMotion=$textMotion" +
            ")"
    }
}
