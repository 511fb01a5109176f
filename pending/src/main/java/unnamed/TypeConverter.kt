/*
 * Packs many one-argument functions into one class. Each companion instance fixes a kind, and
 * invoke dispatches on that kind. Some kinds cast the argument and pass it to a converter; others
 * run an is-check and return a Boolean. What an instance does comes from its kind in invoke, not
 * from its name. For example, stringConverter has kind 0, so it calls ShadowConverter.convert on
 * the value. Several kinds share the same branch.
 */
package unnamed

// Converts a value or checks its type; kind selects the operation.
class TypeConverter(
    arity: Int,
    val kind: Int,
) : ArityFunction(arity), Function1<Any?, Any?> {

    /**
     * Every instance has arity 1, with kinds 0 through 29. Kind 29 (visibilityConverter) has no
     * branch of its own, so it falls to else and calls OffsetConverter.convert, as any
     * out-of-range kind would.
     */
    companion object {
        val stringConverter = TypeConverter(1, 0)
        val enumConverter = TypeConverter(1, 1)
        val booleanConverter = TypeConverter(1, 2)
        val numberConverter = TypeConverter(1, 3)
        val sizeConverter = TypeConverter(1, 4)
        val colorConverter = TypeConverter(1, 5)
        val alignConverter = TypeConverter(1, 6)
        val pathConverter = TypeConverter(1, 7)
        val rectConverter = TypeConverter(1, 8)
        val pointConverter = TypeConverter(1, 9)
        val matrixConverter = TypeConverter(1, 10)
        val durationConverter = TypeConverter(1, 11)
        val fontConverter = TypeConverter(1, 12)
        val shapeConverter = TypeConverter(1, 13)
        val gradientConverter = TypeConverter(1, 14)
        val textConverter = TypeConverter(1, 15)
        val imageConverter = TypeConverter(1, 16)
        val listConverter = TypeConverter(1, 17)
        val mapConverter = TypeConverter(1, 18)
        val flagConverter = TypeConverter(1, 19)
        val rangeConverter = TypeConverter(1, 20)
        val indexConverter = TypeConverter(1, 21)
        val widthConverter = TypeConverter(1, 22)
        val heightConverter = TypeConverter(1, 23)
        val depthConverter = TypeConverter(1, 24)
        val offsetConverter = TypeConverter(1, 25)
        val angleConverter = TypeConverter(1, 26)
        val scaleConverter = TypeConverter(1, 27)
        val alphaConverter = TypeConverter(1, 28)
        val visibilityConverter = TypeConverter(1, 29)
    }

    /**
     * Converting kinds cast with as, so a null or wrongly typed value throws instead of returning.
     * Checking kinds (4–10, 19–21, 25–27) simply return false for such input.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> ShadowConverter.convert(value as ConverterShadow)
        1 -> OffsetConverter.convert(value as ConverterOffset)
        2 -> TransformConverter.convert(value as ConverterHolder)
        3 -> BorderConverter.convert(value as ConverterBorder)
        4 -> value is ConverterShadow
        5 -> value is ConverterOffset
        6 -> value is ConverterShadow
        7 -> value is ConverterOffset
        8 -> value is ContentScale
        9 -> value is ContentAlignment
        10 -> value is ConverterBorder
        11 -> ShadowConverter.convert(value as ConverterShadow)
        12 -> OffsetConverter.convert(value as ConverterOffset)
        13 -> ShadowConverter.convert(value as ConverterShadow)
        14 -> OffsetConverter.convert(value as ConverterOffset)
        15 -> ContentScaleConverter.convert(value as ContentScale)
        // Kind 16 reads the alignment's value property directly instead of calling a converter
        // object.
        16 -> (value as ContentAlignment).value
        17 -> TransformConverter.convert(value as ConverterHolder)
        18 -> BorderConverter.convert(value as ConverterBorder)
        19 -> value is ConverterShadow
        20 -> value is ConverterOffset
        21 -> value is ContentScale
        22 -> ShadowConverter.convert(value as ConverterShadow)
        23 -> OffsetConverter.convert(value as ConverterOffset)
        24 -> ContentScaleConverter.convert(value as ContentScale)
        25 -> value is ConverterShadow
        26 -> value is ConverterOffset
        27 -> value is ContentScale
        28 -> ShadowConverter.convert(value as ConverterShadow)
        else -> OffsetConverter.convert(value as ConverterOffset)
    }
}
