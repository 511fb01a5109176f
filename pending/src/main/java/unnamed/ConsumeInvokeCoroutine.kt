/*
 * Suspending extension that calls the listener's invoke once, then returns.
 */
package unnamed

suspend fun OrderItemClickListener.consumeInvoke() {
    invoke()
}
