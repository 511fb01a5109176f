/*
 * Holds visibility, a content marker and optional button data; DEFAULT is hidden, empty and
 * without a button.
 */
package unnamed

internal data class CartInfoButtonUiState(
    val isVisible: Boolean,
    val info: ContentMarker,
    val button: BadgeData?
) {

    companion object {

        val DEFAULT = CartInfoButtonUiState(
            isVisible = false,
            info = (EmptyContentMarker),
            button = null
        )
    }
}
