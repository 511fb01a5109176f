/*
 * Describes an element's accessibility settings and serializes them to JSON with snake_case keys.
 * Most settings are ResolvableValue wrappers, and AccessibilityConverters turns mode and type into
 * strings on the way out. The hash is computed on the first request and kept in cachedHash. The
 * companion supplies wrapped defaults for mode and mute, plus a plain default type.
 */
package unnamed

import org.json.JSONObject

class AccessibilityDescriptor(
    val description: ResolvableValue<String>?,
    val hint: ResolvableValue<String>?,
    val mode: ResolvableValue<AccessibilityMode>,
    val muteAfterAction: ResolvableValue<Boolean>,
    val stateDescription: ResolvableValue<String>?,
    val type: AccessibilityType
): JsonConvertible {
    /**
     * The first getHashCodeImpl call fills this and nothing clears it. It stays valid because
     * every constructor field is a val.
     */
    var cachedHash: Int? = null

    fun getHashCodeImpl(): Int {
        cachedHash?.let { return it }
        // The hash starts from the class's own hash and adds each field's hash; an absent nullable
        // field adds 0.
        var i = 0 + AccessibilityDescriptor::class.hashCode()
        i += description?.hashCode() ?: 0
        i += hint?.hashCode() ?: 0
        i += mode.hashCode()
        i += muteAfterAction.hashCode()
        i += stateDescription?.hashCode() ?: 0
        i += type.hashCode()
        cachedHash = i
        return i
    }

    /**
     * The two resolvable mode and type fields go through converters to strings, while type is
     * written as a plain value with putValue.
     */
    override fun toJsonImpl(): JSONObject = JSONObject().apply {
        putExpression("description", description)
        putExpression("hint", hint)
        putConvertedExpression("mode", mode, AccessibilityConverters.modeToString)
        putExpression("mute_after_action", muteAfterAction)
        putExpression("state_description", stateDescription)
        putValue("type", type, AccessibilityConverters.typeToString)
    }

    companion object {
        @JvmField
        val defaultMode = AccessibilityMode.DEFAULT.wrap<AccessibilityMode>()

        @JvmField
        val defaultMuted = false.wrap<Boolean>()

        @JvmField
        val defaultType = AccessibilityType.AUTO

        @JvmField
        val typeValidator = TypeValidator(AccessibilityMode.values().first(), AccessibilityConverters.modeValidator)

        @JvmField
        val typeSerializer = TypeSerializer.descriptorCreator
    }
}
