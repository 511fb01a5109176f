/*
 * A suspending task that asks the store's in-app image loader for the named image, using the
 * source entry's key, and returns the loader's result.
 */
package unnamed

class LoadInAppImageAction(
    private val store: InAppImageChecker,
    private val name: String,
    private val source: SourceHolder
) : SuspendTask<Any?>() {

    override suspend fun run(): Any? {
        return store
            .inAppImageLoader
            .load(
                name,
                source
                    .entry
                    .key
            )
    }
}
