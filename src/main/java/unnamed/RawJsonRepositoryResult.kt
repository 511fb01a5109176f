/*
 * Holds a list of result items and a list of errors, and EMPTY shares one instance with both lists
 * empty.
 */
package unnamed

public data class RawJsonRepositoryResult(
    val resultData: List<Any?>,
    val errors: List<Any?>,
) {
    public companion object {
        @JvmField
        public val EMPTY: RawJsonRepositoryResult =
            RawJsonRepositoryResult(emptyList(), emptyList())
    }
}
