/*
 * A single function object whose kind, fixed at construction, selects one of thirty behaviors.
 * Each kind is an is-check returning Boolean, a cast followed by the type's Converter.toString,
 * or, for kind 23 only, a string lookup returning a GradientModel constant or null. The companion
 * creates one shared instance per kind from 0 through 29. Many kinds repeat the same behavior; for
 * example, 0 and 11 both test for TintModel.
 */
package unnamed

// Type checks and enum-to-string conversions, selected by [kind].
class TypeCheckConverter(
    private val kind: Int
) : (Any) -> Any? {
    /**
     * Each field passes its kind to the constructor. The field names do not follow the behavior,
     * so read the matching branch in invoke: INSTANCE_TO_STRING is kind 1, a DimensionModel check.
     */
    companion object {
        @JvmField val INSTANCE_VALUE_VALIDATOR = TypeCheckConverter(0)
        @JvmField val INSTANCE_TO_STRING = TypeCheckConverter(1)
        @JvmField val INSTANCE_FROM_STRING = TypeCheckConverter(2)
        @JvmField val INSTANCE_TO_STRING_1 = TypeCheckConverter(3)
        @JvmField val INSTANCE_FROM_STRING_1 = TypeCheckConverter(4)
        @JvmField val INSTANCE_TO_STRING_2 = TypeCheckConverter(5)
        @JvmField val INSTANCE_FROM_STRING_2 = TypeCheckConverter(6)
        @JvmField val INSTANCE_TO_STRING_3 = TypeCheckConverter(7)
        @JvmField val INSTANCE_FROM_ANY = TypeCheckConverter(8)
        @JvmField val INSTANCE_FROM_ANY_1 = TypeCheckConverter(9)
        @JvmField val INSTANCE_FROM_ANY_2 = TypeCheckConverter(10)
        @JvmField val INSTANCE_TO_STRING_4 = TypeCheckConverter(11)
        @JvmField val INSTANCE_FROM_STRING_3 = TypeCheckConverter(12)
        @JvmField val INSTANCE_TO_STRING_5 = TypeCheckConverter(13)
        @JvmField val INSTANCE_FROM_STRING_4 = TypeCheckConverter(14)
        @JvmField val INSTANCE_TO_STRING_6 = TypeCheckConverter(15)
        @JvmField val INSTANCE_FROM_STRING_5 = TypeCheckConverter(16)
        @JvmField val INSTANCE_TO_STRING_7 = TypeCheckConverter(17)
        @JvmField val INSTANCE_FROM_STRING_6 = TypeCheckConverter(18)
        @JvmField val INSTANCE_FROM_ANY_3 = TypeCheckConverter(19)
        @JvmField val INSTANCE_FROM_ANY_4 = TypeCheckConverter(20)
        @JvmField val INSTANCE_FROM_ANY_5 = TypeCheckConverter(21)
        @JvmField val INSTANCE_FROM_ANY_6 = TypeCheckConverter(22)
        @JvmField val INSTANCE_FROM_STRING_7 = TypeCheckConverter(23)
        @JvmField val INSTANCE_FROM_ANY_7 = TypeCheckConverter(24)
        @JvmField val INSTANCE_FROM_JSON_OBJECT = TypeCheckConverter(25)
        @JvmField val INSTANCE_TO_STRING_8 = TypeCheckConverter(26)
        @JvmField val INSTANCE_FROM_JSON_OBJECT_1 = TypeCheckConverter(27)
        @JvmField val INSTANCE_TO_STRING_9 = TypeCheckConverter(28)
        @JvmField val INSTANCE_FROM_STRING_8 = TypeCheckConverter(29)
    }

    /**
     * Kinds that return a Boolean never throw. Converting kinds cast p1 with as and throw
     * ClassCastException when it has another type, for example kind 2 given a FontShade.
     */
    override fun invoke(p1: Any): Any? {
        val it = p1
        // The else branch serves only kind 29, since the private constructor is called only by the
        // companion with 0 through 29.
        return when (kind) {
            // Kinds 0 and 11 make the same TintModel check.
            0 -> {
                (it is TintModel)
            }
            1 -> {
                (it is DimensionModel)
            }
            // Kinds 2, 13 and 25 all turn a Hue into its string through Hue.Converter.
            2 -> {
                val value = it as Hue
                Hue.Converter.toString(value)
            }
            // Kinds 3, 14 and 26 do the same for FontShade.
            3 -> {
                val value = it as FontShade
                FontShade.Converter.toString(value)
            }
            // Kinds 4 and 15 convert Orientation.
            4 -> {
                val value = it as Orientation
                Orientation.Converter.toString(value)
            }
            // Kinds 5 and 16 convert TintModel.
            5 -> {
                val value = it as TintModel
                TintModel.Converter.toString(value)
            }
            // FontStyle conversion is shared by kinds 6, 17 and 27.
            6 -> {
                val value = it as FontStyle
                FontStyle.Converter.toString(value)
            }
            // DimensionModel conversion is shared by kinds 7, 18 and 28.
            7 -> {
                val value = it as DimensionModel
                DimensionModel.Converter.toString(value)
            }
            // Hue checks appear at kinds 8, 19 and 29.
            8 -> {
                (it is Hue)
            }
            // FontShade is checked by kinds 9 and 20.
            9 -> {
                (it is FontShade)
            }
            10 -> {
                (it is Orientation)
            }
            11 -> {
                (it is TintModel)
            }
            // DimensionModel is checked by kinds 1, 12 and 21.
            12 -> {
                (it is DimensionModel)
            }
            13 -> {
                val value = it as Hue
                Hue.Converter.toString(value)
            }
            14 -> {
                val value = it as FontShade
                FontShade.Converter.toString(value)
            }
            15 -> {
                val value = it as Orientation
                Orientation.Converter.toString(value)
            }
            16 -> {
                val value = it as TintModel
                TintModel.Converter.toString(value)
            }
            17 -> {
                val value = it as FontStyle
                FontStyle.Converter.toString(value)
            }
            18 -> {
                val value = it as DimensionModel
                DimensionModel.Converter.toString(value)
            }
            19 -> {
                (it is Hue)
            }
            20 -> {
                (it is FontShade)
            }
            21 -> {
                (it is DimensionModel)
            }
            // Kind 22 is the only GradientModel check.
            22 -> {
                (it is GradientModel)
            }
            // The string is matched against each constant's value: the VERTICAL value gives
            // VERTICAL, and any unmatched string returns null rather than throwing. A non-String
            // argument still throws at the cast.
            23 -> {
                val value = it as String
                when (value) {
                    GradientModel.VERTICAL.value -> GradientModel.VERTICAL
                    GradientModel.HORIZONTAL.value -> GradientModel.HORIZONTAL
                    else -> null
                }
            }
            // Kind 24 goes the other way, from a GradientModel to its string through its
            // Converter.
            24 -> {
                val value = it as GradientModel
                GradientModel.Converter.toString(value)
            }
            25 -> {
                val value = it as Hue
                Hue.Converter.toString(value)
            }
            26 -> {
                val value = it as FontShade
                FontShade.Converter.toString(value)
            }
            27 -> {
                val value = it as FontStyle
                FontStyle.Converter.toString(value)
            }
            28 -> {
                val value = it as DimensionModel
                DimensionModel.Converter.toString(value)
            }
            else -> { // 29
                (it is Hue)
            }
        }
    }
}
