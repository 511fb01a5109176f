/*
 * Holds a response's status code, timings, headers, body and delegate, with equality over all six
 * fields.
 */
package unnamed

class NetworkResponse2(
    val code: Int,
    val requestMillis: Long,
    val responseMillis: Long,
    val headers: Headers,
    val body: ResponseBody?,
    val delegate: Any?
) {
    override fun equals(other: Any?) = this === other || other is NetworkResponse2
        && code == other.code
        && requestMillis == other.requestMillis
        && responseMillis == other.responseMillis
        && headers == other.headers
        && body == other.body
        && delegate == other.delegate

    /**
     * Combines the fields by the multiply-by-31 scheme, hashing headers by their data and body by
     * its content; a null body or delegate adds 0, since hashCode on null is 0.
     */
    override fun hashCode() =
        31 * (31 * (31 * (31 * (31 * code + requestMillis.hashCode()) + responseMillis.hashCode()) + headers.data.hashCode()) + body?.content.hashCode()) + delegate.hashCode()

    override fun toString() =
        "NetworkResponse(code=$code, requestMillis=$requestMillis, responseMillis=$responseMillis, headers=$headers, body=$body, delegate=$delegate)"
}
