/*
 * Holds seven expressions for the bottom, end, left, right, start, top and unit of an inset spec.
 * It hashes them once on demand and writes them into a JSONObject. end and start are the only
 * nullable fields. The four-argument constructor leaves both null and supplies the constant DP
 * unit. The companion builds its constants only after touching Expression3.cache, and its
 * defaultType is the reader that PropertyParser2 branch 0 uses to build these objects.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

class EdgeInsets2(
    @JvmField val bottom: Expression3,
    @JvmField val end: Expression3?,
    @JvmField val left: Expression3,
    @JvmField val right: Expression3,
    @JvmField val start: Expression3?,
    @JvmField val top: Expression3,
    @JvmField val unit: Expression3,
) : JsonSerializable {
    /**
     * Stays null until hashCode2 first runs; every field is a val, so the stored sum never needs
     * resetting.
     */
    @JvmField
    var hashCache: Int? = null

    constructor(bottom: Expression3, left: Expression3, right: Expression3, top: Expression3) :
        this(bottom, null, left, right, null, top, defaultUnit)

    /**
     * Adds the hash of the class reference to each field's hash, counting a null end or start as
     * 0. Because the result is a plain sum, swapping the left and right expressions gives the same
     * value.
     */
    fun hashCode2(): Int {
        val cached = hashCache
        if (cached != null) return cached
        var hash = ClassReferences.getKotlinClass(EdgeInsets2::class.java).hashCode()
        hash += bottom.hashCode()
        hash += end?.hashCode() ?: 0
        hash += left.hashCode()
        hash += right.hashCode()
        hash += start?.hashCode() ?: 0
        hash += top.hashCode()
        hash += unit.hashCode()
        hashCache = hash
        return hash
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject()
        JsonWriter2.putExpression(json, "bottom", bottom)
        JsonWriter2.putExpression(json, "end", end)
        JsonWriter2.putExpression(json, "left", left)
        JsonWriter2.putExpression(json, "right", right)
        JsonWriter2.putExpression(json, "start", start)
        JsonWriter2.putExpression(json, "top", top)
        // Only unit goes through a converter, DisplayUnit.FUNCTION_0, before it is written; the
        // other fields are written as they are.
        JsonWriter2.putExpressionConverted(json, "unit", unit, DisplayUnit.FUNCTION_0)
        return json
    }

    companion object {
        /**
         * Companion members initialize in textual order, so this block runs before any constant
         * below is built.
         */
        init {
            // reading the cache forces Expression3 to be initialized first
            Expression3.cache
        }

        @JvmField
        val defaultZero: Expression3 = Expressions.constant(0L)

        @JvmField
        val defaultZeroEnd: Expression3 = Expressions.constant(0L)

        @JvmField
        val defaultZeroLeft: Expression3 = Expressions.constant(0L)

        @JvmField
        val defaultZeroRight: Expression3 = Expressions.constant(0L)

        @JvmField
        val defaultUnit: Expression3 = Expressions.constant(DimensionUnit.DP)

        @JvmField
        val unitValues: TypeHelper2 = TypeHelper2(
            ArrayUtils.first(DimensionUnit.values()),
            EnumValidator.DIMENSION_UNIT,
        )

        @JvmField
        val rangeValidator3: SizeValidator2 = SizeValidator2(3)

        @JvmField
        val rangeValidator4: SizeValidator2 = SizeValidator2(4)

        @JvmField
        val rangeValidator5: SizeValidator2 = SizeValidator2(5)

        @JvmField
        val rangeValidator6: SizeValidator2 = SizeValidator2(6)

        @JvmField
        val rangeValidator7: SizeValidator2 = SizeValidator2(7)

        @JvmField
        val rangeValidator8: SizeValidator2 = SizeValidator2(8)

        @JvmField
        val defaultType: EqualsBuilder = EqualsBuilder.EDGE_INSETS
    }
}
