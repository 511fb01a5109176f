/*
 * Template for a "set" items payload. The constructor reads the items field from JSON, falling
 * back on the parent template's field when one is given. resolve turns the template into SetItems,
 * and writeToJSON emits items plus a fixed type.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

class SetItemsTemplate : JSONObjectConvertible, JsonWritable {
    val items: ListField

    constructor(env: EvaluationEnvironment, parent: SetItemsTemplate?, topLevel: Boolean, json: JSONObject) {
        // A null parent passes a null fallback, so items then comes only from this JSON.
        items = ApplicationScopeHolder.readListField(json, "items", topLevel, parent?.items, ItemTemplateFactories.setItemCreator, READ_VALIDATOR, env.logger, env)
    }

    override fun resolve(env: EvaluationEnvironment, rawData: JSONObject): JSONObjectConvertible {
        return SetItems(
            FieldResolvers.resolveList(items, env, "items", rawData, RESOLVE_VALIDATOR, ItemsResolver.SET_ITEMS_READER)
        )
    }

    @Throws(JSONException::class)
    override fun writeToJSON(): JSONObject = JSONObject().apply {
        items.let { Delays.putItems(this, "items", it) }
        // type is always written as "set", after items.
        ViewJsonUtils.putConverted(this, "type", "set", LambdaDispatcher.identity)
    }

    companion object {
        @JvmField
        val RESOLVE_VALIDATOR = LengthValidator(12)

        @JvmField
        val READ_VALIDATOR = LengthValidator(13)
    }
}
