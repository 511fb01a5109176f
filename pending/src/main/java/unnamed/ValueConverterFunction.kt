/*
 * Bundles many small converters and type checks behind one function type, and selector picks which
 * one runs. Several selectors share code: 0 and 22 run the transform converter, 1 and 23 the
 * border converter, 3, 5 and 17 the length converter, and 15, 18 and 19 extract a font weight
 * value. The companion keeps one shared instance for each selector from 0 to 29, so callers can
 * reuse those instead of building new ones.
 */
package unnamed

class ValueConverterFunction(
    val selector: Int,
) : (Any) -> Any? {

    /**
     * Converting selectors cast p1 and throw ClassCastException on a wrong type, while checking
     * selectors such as 2, 6 or 10 return a Boolean and never throw.
     */
    override fun invoke(p1: Any): Any? =
        when (selector) {
            0 -> {
                val transform = p1 as ConverterHolder
                TransformConverter.convert(transform)
            }

            1 -> {
                val border = p1 as Border
                BorderConverter.convert(border)
            }

            // Length is tested under 2, 4, 12 and the else branch, so selector 29 and any selector
            // outside 0 to 28 also test for a Length.
            2 -> p1 is Length

            3 -> {
                val length = p1 as Length
                LengthConverter.convert(length)
            }

            4 -> p1 is Length

            5 -> {
                val length = p1 as Length
                LengthConverter.convert(length)
            }

            // Shadow is tested under 6 and 24, Offset under 7 and 25, and Border under 8 and 26.
            6 -> p1 is Shadow

            7 -> p1 is Offset

            8 -> p1 is Border

            // Maps a string to a TransitionType by comparing it with each constant's value. For
            // example, FADE's value string returns FADE, and any unmatched string returns null
            // instead of failing.
            9 -> {
                val string = p1 as String
                when (string) {
                    TransitionType.SLIDE.value -> TransitionType.SLIDE
                    TransitionType.FADE.value -> TransitionType.FADE
                    TransitionType.NONE.value -> TransitionType.NONE
                    else -> null
                }
            }

            // FontWeight is tested under 10, 13, 14 and 27, and TransitionType under 11 and 28.
            10 -> p1 is FontWeight

            11 -> p1 is TransitionType

            12 -> p1 is Length

            13 -> p1 is FontWeight

            14 -> p1 is FontWeight

            15 -> {
                val weight = p1 as FontWeight
                ValueExtractor.extractValue(weight)
            }

            // Returns the value string of the type, which is the same text that selector 9 matches
            // against.
            16 -> {
                val type = p1 as TransitionType
                type.value
            }

            17 -> {
                val length = p1 as Length
                LengthConverter.convert(length)
            }

            18 -> {
                val weight = p1 as FontWeight
                ValueExtractor.extractValue(weight)
            }

            19 -> {
                val weight = p1 as FontWeight
                ValueExtractor.extractValue(weight)
            }

            20 -> {
                val shadow = p1 as Shadow
                ShadowConverter.convert(shadow)
            }

            21 -> {
                val offset = p1 as Offset
                OffsetConverter.convert(offset)
            }

            22 -> {
                val transform = p1 as ConverterHolder
                TransformConverter.convert(transform)
            }

            23 -> {
                val border = p1 as Border
                BorderConverter.convert(border)
            }

            24 -> p1 is Shadow

            25 -> p1 is Offset

            26 -> p1 is Border

            27 -> p1 is FontWeight

            28 -> p1 is TransitionType

            else -> p1 is Length
        }

    companion object {
        val CONVERTER_0 = ValueConverterFunction(0)
        val CONVERTER_1 = ValueConverterFunction(1)
        val CONVERTER_2 = ValueConverterFunction(2)
        val CONVERTER_3 = ValueConverterFunction(3)
        val CONVERTER_4 = ValueConverterFunction(4)
        val CONVERTER_5 = ValueConverterFunction(5)
        val CONVERTER_6 = ValueConverterFunction(6)
        val CONVERTER_7 = ValueConverterFunction(7)
        val CONVERTER_8 = ValueConverterFunction(8)
        val CONVERTER_9 = ValueConverterFunction(9)
        val CONVERTER_10 = ValueConverterFunction(10)
        val CONVERTER_11 = ValueConverterFunction(11)
        val CONVERTER_12 = ValueConverterFunction(12)
        val CONVERTER_13 = ValueConverterFunction(13)
        val CONVERTER_14 = ValueConverterFunction(14)
        val CONVERTER_15 = ValueConverterFunction(15)
        val CONVERTER_16 = ValueConverterFunction(16)
        val CONVERTER_17 = ValueConverterFunction(17)
        val CONVERTER_18 = ValueConverterFunction(18)
        val CONVERTER_19 = ValueConverterFunction(19)
        val CONVERTER_20 = ValueConverterFunction(20)
        val CONVERTER_21 = ValueConverterFunction(21)
        val CONVERTER_22 = ValueConverterFunction(22)
        val CONVERTER_23 = ValueConverterFunction(23)
        val CONVERTER_24 = ValueConverterFunction(24)
        val CONVERTER_25 = ValueConverterFunction(25)
        val CONVERTER_26 = ValueConverterFunction(26)
        val CONVERTER_27 = ValueConverterFunction(27)
        val CONVERTER_28 = ValueConverterFunction(28)
        val CONVERTER_29 = ValueConverterFunction(29)
    }
}
