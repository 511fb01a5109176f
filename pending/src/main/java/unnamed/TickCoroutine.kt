/*
 * Suspends until the page source's awaitNext returns.
 */
package unnamed

internal suspend fun tickCoroutine(source: PageSource2){
    source.awaitNext();
}
