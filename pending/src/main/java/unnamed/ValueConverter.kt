/*
 * Packs thirty single-argument conversions into one function class, chosen by an integer kind that
 * is fixed at construction. The companion holds one shared instance per kind. Some kinds test an
 * argument's type. Others unwrap a wrapper's value, either directly or through a converter object.
 * The rest map a string back to a matching constant. invoke dispatches on the kind at every call,
 * and the string lookups return null for unknown text.
 */
package unnamed

class ValueConverter(arity: Int, private val kind: Int) : AbstractLambda(arity), Function1<Any?, Any?> {

    /**
     * Casts are not checked against the kind, so an argument of the wrong type makes the cast
     * throw, while the type tests just return false. Any kind above 28, not only 29, falls into
     * the else branch and parses a trigger string.
     */
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            val t = o as ContentAlignment
            t.value
        }
        // Kinds 1 to 5 return a Boolean; kinds 4 and 5 test the same type and always agree.
        1 -> o is SizeValue
        2 -> o is Length
        3 -> o is FontWeight
        4 -> o is StringHolder
        5 -> o is StringHolder
        6 -> {
            val za = o as SizeValue
            za.value
        }
        // Several kinds give the same result: 7 and 14; 8 and 15; 9, 10, 16 and 20; 12 and 17; and
        // 13 and 18.
        7 -> {
            val v = o as Length
            LengthConverter.convert(v)
        }
        8 -> {
            val j = o as FontWeight
            ValueExtractor.extractValue(j)
        }
        9 -> {
            val g = o as StringHolder
            ValueReader.getValue(g)
        }
        10 -> {
            val g = o as StringHolder
            ValueReader.getValue(g)
        }
        11 -> {
            val nd = o as BorderType
            BorderConverter.convert(nd)
        }
        12 -> {
            val h = o as ShadowType
            ShadowConverter.convert(h)
        }
        13 -> {
            val j = o as OffsetType
            OffsetConverter.convert(j)
        }
        14 -> {
            val v = o as Length
            LengthConverter.convert(v)
        }
        15 -> {
            val j = o as FontWeight
            ValueExtractor.extractValue(j)
        }
        16 -> {
            val g = o as StringHolder
            ValueReader.getValue(g)
        }
        17 -> {
            val h = o as ShadowType
            ShadowConverter.convert(h)
        }
        18 -> {
            val j = o as OffsetType
            OffsetConverter.convert(j)
        }
        19 -> {
            // Kind 19 takes a ConverterHolder, which is the type that kind 27 produces from a
            // string.
            val fc = o as ConverterHolder
            TransformConverter.convert(fc)
        }
        20 -> {
            val g = o as StringHolder
            ValueReader.getValue(g)
        }
        21 -> o is SlideSide
        // Kind 22 needs a String; null or a non-string argument throws, while an unknown string
        // gives null.
        22 -> slideSideOf(o as String)
        23 -> {
            val jb = o as SlideSide
            jb.value
        }
        // Kinds 24 and 25 repeat kinds 21 and 23.
        24 -> o is SlideSide
        25 -> {
            val jb = o as SlideSide
            jb.value
        }
        26 -> transitionOf(o as String)
        27 -> holderOf(o as String)
        28 -> o is TriggerType
        else -> triggerOf(o as String)
    }

    /**
     * Compares the text with each side's value in the order listed, and the first equal value
     * wins. For example, the string equal to SlideSide.TOP.value yields TOP. The match is
     * case-sensitive, and anything else gives null.
     */
    private fun slideSideOf(s: String): SlideSide? = when (s) {
        SlideSide.LEFT.value -> SlideSide.LEFT
        SlideSide.TOP_LEFT.value -> SlideSide.TOP_LEFT
        SlideSide.TOP.value -> SlideSide.TOP
        SlideSide.TOP_RIGHT.value -> SlideSide.TOP_RIGHT
        SlideSide.RIGHT.value -> SlideSide.RIGHT
        SlideSide.BOTTOM_RIGHT.value -> SlideSide.BOTTOM_RIGHT
        SlideSide.BOTTOM.value -> SlideSide.BOTTOM
        SlideSide.BOTTOM_LEFT.value -> SlideSide.BOTTOM_LEFT
        SlideSide.CENTER.value -> SlideSide.CENTER
        else -> null
    }

    /**
     * Recognises four transition constants; any other text returns null.
     */
    private fun transitionOf(s: String): TransitionConverter? = when (s) {
        TransitionConverter.NONE.value -> TransitionConverter.NONE
        TransitionConverter.DATA_CHANGE.value -> TransitionConverter.DATA_CHANGE
        TransitionConverter.STATE_CHANGE.value -> TransitionConverter.STATE_CHANGE
        TransitionConverter.ANY_CHANGE.value -> TransitionConverter.ANY_CHANGE
        else -> null
    }

    /**
     * Recognises only the three listed holder constants; any other text returns null.
     */
    private fun holderOf(s: String): ConverterHolder? = when (s) {
        ConverterHolder.DATA_CHANGE.value -> ConverterHolder.DATA_CHANGE
        ConverterHolder.STATE_CHANGE.value -> ConverterHolder.STATE_CHANGE
        ConverterHolder.VISIBILITY_CHANGE.value -> ConverterHolder.VISIBILITY_CHANGE
        else -> null
    }

    /**
     * Recognises only the two trigger constants; any other text returns null.
     */
    private fun triggerOf(s: String): TriggerType? = when (s) {
        TriggerType.ON_CONDITION.value -> TriggerType.ON_CONDITION
        TriggerType.ON_VARIABLE.value -> TriggerType.ON_VARIABLE
        else -> null
    }

    /**
     * Every instance has arity 1. The ALT variants are separate objects whose kinds run through
     * the same logic as their base kind.
     */
    companion object {
        val CONTENT_ALIGNMENT_TO_VALUE = ValueConverter(1, 0)
        val IS_SIZE_VALUE = ValueConverter(1, 1)
        val IS_LENGTH = ValueConverter(1, 2)
        val IS_FONT_WEIGHT = ValueConverter(1, 3)
        val IS_STRING_HOLDER = ValueConverter(1, 4)
        val IS_STRING_HOLDER_ALT = ValueConverter(1, 5)
        val SIZE_VALUE_TO_VALUE = ValueConverter(1, 6)
        val LENGTH_TO_VALUE = ValueConverter(1, 7)
        val FONT_WEIGHT_TO_VALUE = ValueConverter(1, 8)
        val STRING_HOLDER_TO_VALUE = ValueConverter(1, 9)
        val STRING_HOLDER_TO_VALUE_ALT = ValueConverter(1, 10)
        val BORDER_TYPE_TO_VALUE = ValueConverter(1, 11)
        val SHADOW_TYPE_TO_VALUE = ValueConverter(1, 12)
        val OFFSET_TYPE_TO_VALUE = ValueConverter(1, 13)
        val LENGTH_TO_VALUE_ALT = ValueConverter(1, 14)
        val FONT_WEIGHT_TO_VALUE_ALT = ValueConverter(1, 15)
        val STRING_HOLDER_TO_VALUE_ALT2 = ValueConverter(1, 16)
        val SHADOW_TYPE_TO_VALUE_ALT = ValueConverter(1, 17)
        val OFFSET_TYPE_TO_VALUE_ALT = ValueConverter(1, 18)
        val CONVERTER_HOLDER_TO_VALUE = ValueConverter(1, 19)
        val STRING_HOLDER_TO_VALUE_ALT3 = ValueConverter(1, 20)
        val IS_SLIDE_SIDE = ValueConverter(1, 21)
        val STRING_TO_SLIDE_SIDE = ValueConverter(1, 22)
        val SLIDE_SIDE_TO_VALUE = ValueConverter(1, 23)
        val IS_SLIDE_SIDE_ALT = ValueConverter(1, 24)
        val SLIDE_SIDE_TO_VALUE_ALT = ValueConverter(1, 25)
        val STRING_TO_TRANSITION = ValueConverter(1, 26)
        val STRING_TO_CONVERTER_HOLDER = ValueConverter(1, 27)
        val IS_TRIGGER_TYPE = ValueConverter(1, 28)
        val STRING_TO_TRIGGER_TYPE = ValueConverter(1, 29)
    }
}
