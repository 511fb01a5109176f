/*
 * Holds the name of a raw text variable. It returns that name through `getRawTextVariable`.
 * `toJson` writes it as "raw_text_variable" beside the type "phone". `cachedValue` starts null and
 * is not read or written here.
 */
package unnamed

import org.json.JSONObject

class PhoneTemplate(@JvmField val rawTextVariable: String) : JsonSerializable, TemplateValue {
    @JvmField var cachedValue: Int? = null

    override fun getRawTextVariable(): String {
        return this.rawTextVariable
    }

    override fun toJson(): JSONObject {
        val json = JSONObject()
        val identity = LambdaDispatcher.identityA
        JsonPutUtils.putConverted(json, "raw_text_variable", this.rawTextVariable, identity)
        JsonPutUtils.putConverted(json, "type", "phone", identity)
        return json
    }
}
