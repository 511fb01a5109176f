/*
 * Executes the request body, failing when it is null, resolves a source from the headers' string
 * form, and returns a FetchResult tagged as network.
 */
package unnamed

internal suspend fun FetchRepository.runFetchRequest(request: NetworkResponse2): FetchResult {
    val requestBody = request.body
        ?: error("body == null")
    val response = executeBody(requestBody)

    val headerValue = request.headers.asString()
    val source = resolveName(client, headerValue)

    return FetchResult(method = response, source = source, name = SourceType.NETWORK)
}
