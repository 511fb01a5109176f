/*
 * Picks a Gson job by operation and returns it as a lambda that has not run yet. The job either
 * reads a JSON set of strings or wraps the string in an InAppHandleRequest and serializes it.
 */
package unnamed

import cloud.mindbox.mobile_sdk.models.operation.request.InAppHandleRequest
import com.google.gson.reflect.TypeToken

private enum class InAppJsonOperation {
    DeserializeToShownInApps,
    JsonSerialize,
}

private fun InAppSerializationService.jsonOp(
    op: InAppJsonOperation,
    json: String,
): () -> Any {
    return when (op) {
        InAppJsonOperation.DeserializeToShownInApps -> {{
            // A null parse result becomes an empty set.
            gson.fromJson<Set<String>?>(
                json,
                object : TypeToken<Set<String>?>() {}.type,
            ).orEmpty()
        }}

        InAppJsonOperation.JsonSerialize -> {{
            gson.toJson(InAppHandleRequest(json), InAppHandleRequest::class.java)
        }}
    }
}
