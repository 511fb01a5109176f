/*
 * Holds a border's color, unit and width as resolvable values, writes them into a JSON object and
 * computes a hash once and caches it. toJson turns color and unit into strings through converters
 * and writes width unchanged. The companion builds the defaults (unit DP, width 1.0) and its
 * validators once, when the class is first loaded.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

class BorderStyle(
    val color: ResolvableValue,
    val unit: ResolvableValue,
    val width: ResolvableValue,
) : JsonConvertible {
    /**
     * Null until hash() first runs and never reset afterwards, so the cache stays correct only
     * because color, unit and width are read-only references.
     */
    var cachedHashCode: Int? = null

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val jsonObj = JSONObject()
        ViewJsonUtils.putExpressionConverted(jsonObj, "color", this.color, ColorFormatter.COLOR_TO_STRING)
        ViewJsonUtils.putExpressionConverted(jsonObj, "unit", this.unit, ValueConverterFunction.LENGTH_TO_STRING)
        ViewJsonUtils.putExpression(jsonObj, "width", this.width)
        return jsonObj
    }

    fun hash(): Int {
        val cachedHashCode = cachedHashCode
        if (cachedHashCode != null) {
            return cachedHashCode
        }
        // Sums the Kotlin class's hash with each field's hash; the Int addition may overflow and
        // wrap, which still yields a usable hash.
        val hashCode: Int = ReflectionHelper.getKotlinClass(BorderStyle::class.java).hashCode() + this.color.hashCode() + this.unit.hashCode() + this.width.hashCode()
        this.cachedHashCode = hashCode
        return hashCode
    }

    companion object {
        val defaultUnit: ResolvableValue
        val defaultWidth: ResolvableValue
        val unitProperty: DefaultedEnumValidator
        val intConverter: ValidatorPredicate
        val widthConverter: WidthConverter
        init {
            defaultUnit = ResolvableValue.Companion.wrapDynamic(Length.DP)
            defaultWidth = ResolvableValue.Companion.wrapDynamic(1.0)
            // The first entry of Length.values() becomes the default value of the unit validator.
            val defaultLength: Any = ArraySearch.first(Length.values())
            val validator: ValueConverterFunction = ValueConverterFunction.IS_LENGTH
            unitProperty = DefaultedEnumValidator(defaultLength, validator)
            intConverter = ValidatorPredicate(13)
            widthConverter = WidthConverter.INSTANCE
        }
    }
}
