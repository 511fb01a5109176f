/*
 * Suspends on executeRequest and returns its RequestResult unchanged.
 */
package unnamed

suspend inline fun ImageLoader.loadCoroutine(
    imageRequest: ImageRequest
): RequestResult {

    val result = executeRequest(imageRequest)
    return result
}
