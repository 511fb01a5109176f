/*
 * Passes the owner's scrolling logic and the offset on, and returns whatever that call returns.
 */
package unnamed

suspend fun animateFlingSuspend(owner: ScrollOwner, offset: Long): Any? {
    val a = owner.scrollingLogic
    return androidx.compose.foundation.gestures.a.a(a, offset)
}
