/*
 * Holds a plus card's info and whether it is selected, with an unselected, empty default.
 */
package unnamed

data class PlusCardStateView(
    val isSelected: Boolean = false,
    val info: PlusCardInfo,
) {
    companion object {
        internal val DEFAULT = PlusCardStateView(info = PlusCardInfo.EMPTY)
    }
}
