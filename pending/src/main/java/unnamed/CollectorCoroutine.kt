/*
 * Suspending callable that runs the wrapped collector's collect when invoked.
 */
package unnamed

internal class CollectorCoroutine(private val collector: PageSource2) {
    suspend operator fun invoke() {
        collector.collect()
    }
}
