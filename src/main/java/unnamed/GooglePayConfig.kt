/*
 * Builds the JSON that Google Pay requests share: one API version object and a card method for
 * Mastercard and Visa with both auth methods.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

/** The parts of a Google Pay request that every request shares. */
object GooglePayConfig {
    @JvmField
    val baseRequest: JSONObject = JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)

    @JvmStatic
    fun cardPaymentMethod(): JSONObject = JSONObject()
        .put("type", "CARD")
        .put(
            "parameters",
            JSONObject()
                .put("allowedAuthMethods", JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
                .put("allowedCardNetworks", JSONArray().put("MASTERCARD").put("VISA"))
        )
}
