/*
 * A RequestDelegate wrapping a CoroutineJob, whose equality, hash and string form depend only on
 * that job.
 */
package unnamed

class BaseRequestDelegate(private val job: CoroutineJob) : RequestDelegate {
    override fun equals(other: Any?): Boolean {
        return other is BaseRequestDelegate && job == other.job
    }

    override fun hashCode(): Int {
        return job.hashCode()
    }

    override fun toString(): String {
        return "BaseRequestDelegate(job=$job)"
    }
}
