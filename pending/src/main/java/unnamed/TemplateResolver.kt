/*
 * Looks up templates by id. getTemplateOrThrow turns a missing template into a ParsingException
 * that carries the MISSING_TEMPLATE reason and the offending JSON.
 */
package unnamed

import com.yandex.div.json.ParsingException
import org.json.JSONObject

interface TemplateResolver {
    operator fun get(templateId: String): JsonSerializable?

    fun getTemplateOrThrow(templateId: String, json: JSONObject): JsonSerializable {
        return get(templateId) ?: throw ParsingException(
            ParsingErrorReason.MISSING_TEMPLATE,
            ToStringAppender.concat("Template '", templateId, "' is missing!"),
            null,
            JsonObjectSource(json),
            EmitTail.summarize(json)
        )
    }
}
