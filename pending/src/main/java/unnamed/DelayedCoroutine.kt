/*
 * Animates host toward a PointerDelta of timeoutMillis using the default motion spec.
 */
package unnamed

class DelayedCoroutine(
    private val host: BatchSink,
    private val timeoutMillis: Long,
) {
    suspend fun run() {
        val job = MotionDefaults.spec
        host.animateTo(PointerDelta(timeoutMillis), job)
    }
}
