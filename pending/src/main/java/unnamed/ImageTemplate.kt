/*
 * Holds an image template's height, URL and width and writes them into a JSONObject, passing the
 * URL through a string converter.
 */
package unnamed

import org.json.JSONObject

class ImageTemplate(val height: ActionModel, val imageUrl: ResolvableValue<String>, val width: ActionModel) : JsonConvertible {

	var hash: Int? = null

	override fun toJson(): JSONObject = JSONObject().apply {
		height.let { put("height", it.toJson()) }
		putExpressionConverted("image_url", imageUrl, UrlConverter.toStringConverter)
		width.let { put("width", it.toJson()) }
	}

	companion object {
		/**
		 * Both default sizes wrap the same value, 12.
		 */
		val DEFAULT_HEIGHT = ActionModel(wrapValue(12L))
		val DEFAULT_WIDTH = ActionModel(wrapValue(12L))

		val IMAGE_URL_TYPE_HELPER = WidthConverter.imageUrlHelper
	}

}
