package unnamed

import org.json.JSONObject

/**
 * Описание источника видео для сериализации в JSON.
 *
 * Поля:
 * - [bitrate] — битрейт в виде выражения (может отсутствовать).
 * - [mimeType] — MIME-тип видео в виде выражения.
 * - [resolution] — параметры разрешения или `null`, если не задано.
 * - [url] — адрес источника в виде выражения.
 *
 * Формат JSON:
 * - Ключи `bitrate` и `mime_type` записываются через [ViewJsonUtils.putExpression].
 * - Если [resolution] не `null`, добавляется ключ `resolution` с его JSON-представлением.
 * - Всегда добавляется ключ `type` со значением `"video_source"`.
 * - Ключ `url` записывается с конвертацией [ColorFormatter.URL_CONVERTER].
 */
class VideoSourceJson(
    val bitrate: ResolvableValue?,
    val mimeType: ResolvableValue,
    val resolution: ResolutionValue?,
    val url: ResolvableValue,
) : JsonConvertible {
    var cachedIndex: Int? = null
    override fun toJson(): JSONObject {

        // A new object is built on every call, so results from separate calls share no state.
        val obj = JSONObject()

        ViewJsonUtils.putExpression(obj, "bitrate", bitrate)

        ViewJsonUtils.putExpression(obj, "mime_type", mimeType)
        // When resolution is null, the key is left out rather than written as null.
        resolution?.let {
            obj.put("resolution", it.toJson())
        }
        // The type key is written on every call, whatever the field values are.
        ViewJsonUtils.putConverted(
            obj, "type", "video_source", LambdaDispatcher.identityA
        )

        ViewJsonUtils.putExpressionConverted(obj, "url", url, ColorFormatter.URL_CONVERTER)
        return obj
    }

}
