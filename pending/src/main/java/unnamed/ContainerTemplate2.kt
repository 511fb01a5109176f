/*
 * Sealed template with two cases, each resolved to the matching container value: the empty case
 * without reading data, and the fixed case by resolving its "value" field against env and data.
 * toJson delegates to the wrapped template.
 */
package unnamed

import org.json.JSONObject

sealed class ContainerTemplate2 : JsonConvertible, JsonSerializable {

    /**
     * No else branch is needed because both sealed subclasses are covered.
     */
    final override fun resolve(env: EvaluationEnvironment, data: JSONObject): ContainerValue {
        return when (this) {
            is EmptyContainerTemplate -> EmptyContainerValue(EmptyValue())
            is FixedContainerTemplate -> {
                val resolved = TemplateResolving.resolveField(
                    template.value,
                    env,
                    "value",
                    data,
                    FixedValueReaders.VALUE
                ) as ResolvableValue
                FixedContainerValue(FixedValue(resolved))
            }
        }
    }

    final override fun toJson(): JSONObject {
        return when (this) {
            is EmptyContainerTemplate -> template.toJson()
            is FixedContainerTemplate -> template.toJson()
        }
    }
}
