/*
 * Suspends to fetch a WSS token through the host's api.
 */
package unnamed

suspend fun WssTokenHost.fetchWssToken() = api.getWssToken()
