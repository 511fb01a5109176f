/*
 * Pairs two values and checks both with == equality.
 */
package unnamed

internal data class KeyPair(val previous: Any?, val current: Any?) {
    fun matches(previous: CacheKey?, current: CacheKey?) =
        previous == this.previous && current == this.current
}
