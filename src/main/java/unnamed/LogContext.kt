/*
 * Value holder for three log identifiers; equality and the hash both depend on all three strings.
 */
package unnamed

class LogContext(
    val dataTag: String,
    val scopeLogId: String,
    val actionLogId: String
) {

    // Text form built once on first use.
    val cachedText = lazy {
        "$dataTag/$scopeLogId/$actionLogId"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogContext) return false
        if (dataTag != other.dataTag) return false
        if (scopeLogId != other.scopeLogId) return false
        if (actionLogId != other.actionLogId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = dataTag.hashCode()
        result = 31 * result + scopeLogId.hashCode()
        result = 31 * result + actionLogId.hashCode()
        return result
    }

    /**
     * Reads the lazily built text. For tags a, b and c, every call after the first returns the
     * same "a/b/c" without building it again.
     */
    override fun toString(): String = cachedText.value
}
