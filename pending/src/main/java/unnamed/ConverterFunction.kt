/*
 * Bundles thirty single-argument functions into one class, where each instance carries a fixed
 * case number and invoke runs only the branch for that number. Callers use the shared companion
 * instances rather than building new ones, so the number chosen at construction decides whether
 * the function tests a type, converts a value through a converter object, reads an enum's string
 * value or maps a string back to an enum constant.
 */
package unnamed

class ConverterFunction(arity: Int, id: Int) : LambdaBase(arity),
    Function1<Any, Any?> {

    /**
     * Dispatches on [switchId]: type checks, value conversions and
     * lookups of an enum constant by its string value (null when none matches).
     */
    override fun invoke(p1: Any): Any? {
        // Any number outside 0..28, including the companion's 29, falls to the else branch and
        // treats the argument as a ConverterHolder.
        when (switchId) {
            // Each cast throws ClassCastException when p1 has another type, while the type-test
            // branches return false instead of throwing.
            0 ->     { val rv = LengthConverter.convert(p1 as Length)
                return rv
            } ; 1 ->     { val rv = p1 is Length
                return rv
            } ; 2 ->     { val rv = LengthConverter.convert(p1 as Length)
                return rv
            } ; 3 ->     { val rv = p1 is Border
                return rv
            } ; 4 ->     { val rv = ValueExtractor2.unwrapValue(p1 as Border)
                return rv
            } ; 5 ->     { val rv = p1 is Border
                return rv
            } ; 6 ->     { val rv = ValueExtractor2.unwrapValue(p1 as Border)
                return rv
            } ; 7 ->     { val rv = p1 is Length
                return rv
            } ; 8 ->     { val rv = LengthConverter.convert(p1 as Length)
                return rv
            } ; 9 ->     { val rv = p1 is Length
                return rv
            } ; 10 ->     { val rv = LengthConverter.convert(p1 as Length)
                return rv
            } ; 11 ->     { var rv: FontWeight? = null
                // p1 must be a String here; any other type throws ClassCastException rather than
                // giving null.
                val string = p1 as String
                when {
                    string == FontWeight.LIGHT.value ->      rv = FontWeight.LIGHT
                    string == FontWeight.MEDIUM.value ->      rv = FontWeight.MEDIUM
                    string == FontWeight.REGULAR.value ->      rv = FontWeight.REGULAR
                    string == FontWeight.BOLD.value ->      rv = FontWeight.BOLD
                }
                return rv
            } ; 12 ->     { val rv = p1 is Shadow
                return rv
            } ; 13 ->     { val rv = p1 is Offset
                return rv
            } ; 14 ->     { val rv = p1 is Alignment
                return rv
            } ; 15 ->     { val rv = p1 is Orientation
                return rv
            } ; 16 ->     { val rv = p1 is ScrollBarMode
                return rv
            } ; 17 ->     { val rv = p1 is ScrollMode
                return rv
            } ; 18 ->     { val rv = p1 is StyleValue
                return rv
            } ; 19 ->     { var rv: Alignment? = null
                val string = p1 as String
                when {
                    string == Alignment.START.value ->      rv = Alignment.START
                    string == Alignment.CENTER.value ->      rv = Alignment.CENTER
                    string == Alignment.END.value ->      rv = Alignment.END
                }
                return rv
            } ; 20 ->     { var rv: Orientation? = null
                val string = p1 as String
                when {
                    string == Orientation.HORIZONTAL.value ->      rv = Orientation.HORIZONTAL
                    string == Orientation.VERTICAL.value ->      rv = Orientation.VERTICAL
                }
                return rv
            } ; 21 ->     { var rv: ScrollMode? = null
                val string = p1 as String
                when {
                    string == ScrollMode.PAGING.value ->      rv = ScrollMode.PAGING
                    string == ScrollMode.DEFAULT.value ->      rv = ScrollMode.DEFAULT
                }
                return rv
            } ; 22 ->     { var rv: ScrollBarMode? = null
                val string = p1 as String
                when {
                    string == ScrollBarMode.NONE.value ->      rv = ScrollBarMode.NONE
                    string == ScrollBarMode.AUTO.value ->      rv = ScrollBarMode.AUTO
                }
                return rv
            } ; 23 ->     { val rv = ShadowConverter.convert(p1 as Shadow)
                return rv
            } ; 24 ->     { val rv = OffsetConverter.convert(p1 as Offset)
                return rv
            } ; 25 ->     { val rv = (p1 as Alignment).value
                return rv
            } ; 26 ->     { val rv = (p1 as Orientation).value
                return rv
            } ; 27 ->     { val rv = (p1 as ScrollMode).value
                return rv
            } ; 28 ->     { val rv = (p1 as ScrollBarMode).value
                return rv
            } ; else -> {
                // Reached for case 29 and for any other number that has no branch of its own.
                val rv = TransformConverter.convert(p1 as ConverterHolder)
                return rv
            }

        }
    }

    /**
     * Holds one shared instance for each case 0 through 29, all built with arity 1.
     */
    companion object
    {
        val FUNCTION_0: ConverterFunction = ConverterFunction(1, 0)
        val FUNCTION_1: ConverterFunction = ConverterFunction(1, 1)
        val FUNCTION_2: ConverterFunction = ConverterFunction(1, 2)
        val FUNCTION_3: ConverterFunction = ConverterFunction(1, 3)
        val FUNCTION_4: ConverterFunction = ConverterFunction(1, 4)
        val FUNCTION_5: ConverterFunction = ConverterFunction(1, 5)
        val FUNCTION_6: ConverterFunction = ConverterFunction(1, 6)
        val FUNCTION_7: ConverterFunction = ConverterFunction(1, 7)
        val FUNCTION_8: ConverterFunction = ConverterFunction(1, 8)
        val FUNCTION_9: ConverterFunction = ConverterFunction(1, 9)
        val FUNCTION_10: ConverterFunction = ConverterFunction(1, 10)
        val FUNCTION_11: ConverterFunction = ConverterFunction(1, 11)
        val FUNCTION_12: ConverterFunction = ConverterFunction(1, 12)
        val FUNCTION_13: ConverterFunction = ConverterFunction(1, 13)
        val FUNCTION_14: ConverterFunction = ConverterFunction(1, 14)
        val FUNCTION_15: ConverterFunction = ConverterFunction(1, 15)
        val FUNCTION_16: ConverterFunction = ConverterFunction(1, 16)
        val FUNCTION_17: ConverterFunction = ConverterFunction(1, 17)
        val FUNCTION_18: ConverterFunction = ConverterFunction(1, 18)
        val FUNCTION_19: ConverterFunction = ConverterFunction(1, 19)
        val FUNCTION_20: ConverterFunction = ConverterFunction(1, 20)
        val FUNCTION_21: ConverterFunction = ConverterFunction(1, 21)
        val FUNCTION_22: ConverterFunction = ConverterFunction(1, 22)
        val FUNCTION_23: ConverterFunction = ConverterFunction(1, 23)
        val FUNCTION_24: ConverterFunction = ConverterFunction(1, 24)
        val FUNCTION_25: ConverterFunction = ConverterFunction(1, 25)
        val FUNCTION_26: ConverterFunction = ConverterFunction(1, 26)
        val FUNCTION_27: ConverterFunction = ConverterFunction(1, 27)
        val FUNCTION_28: ConverterFunction = ConverterFunction(1, 28)
        val FUNCTION_29: ConverterFunction = ConverterFunction(1, 29)
    }
    /**
     * Fixed at construction from id and read on every invoke call to choose the branch.
     */
    private val switchId: Int = id
}
