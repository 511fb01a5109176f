/*
 * Builds a suspend block that loads and verifies session data, hands it to the callback, then
 * requests and verifies the main target.
 */
package unnamed

fun sessionLoadBlock(function: (LoadedData) -> Unit): suspend (SessionClient) -> Unit = { client ->
    val result = SessionCalls.load(client)
    result.verify()
    function(LoadedData(result.data))

    val mainResult = SessionRequests.request(client, RequestTarget.Main)
    mainResult?.verify()
}
