/*
 * Wraps one suspend call that sends the given tags map to productTagsNew.
 */
package unnamed

class ProductTagsRequest(
    private val source: ImageLoader5,
    private val tags: HashMap<Any?, Any?>
) {
    suspend fun execute(): Any? {
        return source.api.productTagsNew(tags)
    }
}
