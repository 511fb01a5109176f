/*
 * A view state with loaded items and a loading-more flag.
 */
package unnamed

data class ContentData(
    val data: List<Any?>,
    val isLoadingMore: Boolean,
) : ViewState
