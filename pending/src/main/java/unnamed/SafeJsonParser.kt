/*
 * Wraps Gson parsing of basket data, payload data and in-app config. Any exception thrown during
 * parsing is logged together with the input and turned into null, so callers only have to handle
 * null results.
 */
package unnamed

import cloud.mindbox.mobile_sdk.models.operation.response.InAppConfigResponseBlank
import com.google.gson.Gson

internal class SafeJsonParser(private val gson: Gson) {
    /**
     * Unlike parsePayloadObject, a null input is not short-circuited and is passed on to Gson.
     */
    fun parseBasketObject(jsonObj: JsonElementWrapper?): ParsedBasketResponse? =
        runCatching { jsonObj.toParsedObjectOrNull() }.getOrElse { throwable ->
            AppLogger.e(this, "Failed to parse JsonObject: $jsonObj", throwable)
            null
        }

    /**
     * A parse failure logs the whole raw config string.
     */
    fun parseInAppConfig(inAppConfig: String): InAppConfigResponseBlank? =
        runCatching {
            gson.fromJson(inAppConfig, InAppConfigResponseBlank::class.java)
        }.getOrElse { throwable ->
            AppLogger.e(this, "Failed to parse inAppConfig: $inAppConfig", throwable)
            null
        }

    fun parsePayloadObject(jsonObj: JsonElementWrapper?): ParsedPayloadResponse? {
        // A null input returns null at once, without logging.
        return jsonObj?.let {
            runCatching { jsonObj.toParsedPayloadObjectOrNull() }.getOrElse { throwable ->
                AppLogger.e(this, "Failed to parse JsonObject: $jsonObj", throwable)
                null
            }
        }
    }

    private fun JsonElementWrapper?.toParsedObjectOrNull(): ParsedBasketResponse? =
        gson.fromJson(this, ParsedBasketResponse::class.java)

    private fun JsonElementWrapper.toParsedPayloadObjectOrNull(): ParsedPayloadResponse? =
        gson.fromJson(this, ParsedPayloadResponse::class.java)
}
