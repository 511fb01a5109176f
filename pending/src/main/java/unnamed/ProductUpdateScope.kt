/*
 * Runs update on the receiving ProductUpdater inside a suspending call.
 */
package unnamed

suspend fun ProductUpdater.productUpdateScope() {
    update()
}
