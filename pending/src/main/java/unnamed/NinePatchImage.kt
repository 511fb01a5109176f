/*
 * Writes a nine-patch image as a JSON object: image_url as an expression through the URL
 * converter, insets as a nested object from the insets' own toJson, and a type entry set to
 * "nine_patch_image".
 */
package unnamed

import org.json.JSONObject

class NinePatchImage(
    val imageUrl: ResolvableValue,
    val insets: EdgeInsets,
) : JsonConvertible {

    var cachedInsetsJson: Int? = null

    override fun toJson(): JSONObject {
        val json = JSONObject()
        ViewJsonUtils.putExpression(json, "image_url", imageUrl, ValueType.URL_CONVERTER)
        insets?.let<EdgeInsets, Unit> {
            json.put("insets", it.toJson())
        }
        ViewJsonUtils.putConverted(
            json,
            "type",
            "nine_patch_image",
            ClickRouter.STRING_CONVERTER
        )
        return json
    }
}
