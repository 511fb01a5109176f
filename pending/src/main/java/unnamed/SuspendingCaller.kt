/*
 * Runs a DecodeTask for this caller while holding a permit from gate and casts the outcome to
 * DecodeResult. The permit is released in finally, even when the task throws.
 */
package unnamed

internal class SuspendingCaller(
    val source: SourceHandle,
    val cache: CacheSettings,
    val gate: PermitGate,
    val fallback: FallbackPolicy,
) : ResultDecoder {

    override suspend fun execute(): DecodeResult {
        gate.acquire()
        try {
            return runTask(DecodeTask(this, 10)) as DecodeResult
        } finally {
            (gate as PermitGateImpl).release()
        }
    }
}
