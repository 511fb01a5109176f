/*
 * Wraps one recommendation, and toString prints the name MainState.
 */
package unnamed

data class MainState2(
    val recommendation: Bits,
) {
    override fun toString(): String = "MainState(recommendation=$recommendation)"
}
