/*
 * Lets a pointer input handler wait for passes with timeouts, adapting a PointerInputNode to
 * PointerAwaitScope. awaitPass stores the requested pass and the suspended continuation.
 * withTimeout starts a job in the node's coroutine scope that fails that stored continuation when
 * time runs out. Density conversions go to the node, except toDp(Float) and toPx, which use its
 * density directly. On completion, resumeWith removes this handler from the node's handlers under
 * handlerLock before resuming the caller.
 */
package unnamed

import androidx.compose.ui.input.pointer.CancelTimeoutCancellationException
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resumeWithException
import kotlin.math.max
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class TimeoutScope(
    val scope: PointerInputNode,
    val callerContinuation: CancellableContinuation<Any?>,
) : PointerAwaitScope, Continuation<Any?> {

    override val context: CoroutineContext = EmptyCoroutineContext

    var pass = ThreadMode.Main

    /**
     * Null until awaitPass first suspends; the timeout paths resume whatever is stored at that
     * moment.
     */
    var continuation: CancellableContinuation<Any?>? = null

    suspend fun awaitPass(requestedPass: ThreadMode): Any? = suspendCancellableCoroutine {
        pass = requestedPass
        continuation = it
    }

    // Half of the amount by which the minimum touch target exceeds the node size, per axis.
    fun centerOffset(): Long {
        val measuredSize = scope.toPxSize(viewConfiguration.localCenter())
        val size = scope.size
        val pointerInputWidth = (size shr 32).toInt()
        val pointerInputHeight = (size and 0xffffffffL).toInt()
        // If the target measures 48 px wide and the node is 40 px wide, dx is 4; a node wider than
        // the target gives 0.
        val dx = max(0f, Float.fromBits((measuredSize shr 32).toInt()) - pointerInputWidth) / 2f
        val dy = max(0f, Float.fromBits((measuredSize and 0xffffffffL).toInt()) - pointerInputHeight) / 2f
        // dx goes in the high 32 bits as float bits and dy in the low 32 bits.
        return (dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL)
    }

    val viewConfiguration: ClockSource get() = NodeTree.requireLayoutNode(scope).viewConfiguration

    // Runs [function] while a launched job fails the pending awaitPass once [long] has passed.
    suspend fun <T> withTimeout(long: Long, function: suspend TimeoutScope.() -> T): T {
        // A non-positive timeout fails the pending wait at once, and the timer job below is still
        // launched.
        if (long <= 0L) {
            continuation?.resumeWithException(PointerEventTimeoutCancellationException(long))
        }
        val newDeadline = scope.coroutineScope.launch {
            delay(long)
            continuation?.resumeWithException(PointerEventTimeoutCancellationException(long))
        }
        try {
            return function()
        } finally {
            // The timer is cancelled whether function returns or throws, so it cannot fail a later
            // awaitPass.
            newDeadline.cancel(CancelTimeoutCancellationException)
        }
    }

    suspend fun <T> withTimeoutOrNull(long: Long, function: suspend TimeoutScope.() -> T): T? {
        return try {
            // Only the timeout exception becomes null; every other exception propagates.
            withTimeout(long, function)
        } catch (e: PointerEventTimeoutCancellationException){
            null
        }
    }

    override val fontScale: Float get() = scope.fontScale

    override val density: Float get() = scope.density

    override fun toDpSize(value: Float) = scope.toDpSize(value)

    override fun toDp(value: Int) = scope.toDp(value)

    override fun toDp(value: Float) = value / scope.density

    override fun toPx(value: Float) = scope.density * value

    override fun toPxFromDp(value: Float) = scope.toPxFromDp(value)

    override fun toPxSize(value: Long) = scope.toPxSize(value)

    override fun toDpSizeFromPx(value: Long) = scope.toDpSizeFromPx(value)

    override fun toSizeFromDp(value: Float) = scope.toSizeFromDp(value)

    override fun toSizeFromPx(value: Long) = scope.toSizeFromPx(value)

    override fun toSp(value: Long) = scope.toSp(value)

    override fun resumeWith(result: Result<Any?>) {
        // The handler is removed before the caller resumes, so the node no longer lists it once
        // resumed code runs.
        synchronized(scope.handlerLock) {
            scope.handlers.remove(this)
        }
        callerContinuation.resumeWith(result)
    }
}
