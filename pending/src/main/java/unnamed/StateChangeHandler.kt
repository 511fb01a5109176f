/*
 * Acts on the current view state. A loading state cancels any earlier page job before launching
 * showPage again, and empty states do nothing.
 */
package unnamed

private suspend fun ViewStateHolder.handleViewState() {
    when (viewState.value) {
        is LoadingState -> {
            job?.cancel()
            job = CoroutineLauncher.launch(DimensionResolver.scope(this)) { showPage() }
        }
        is RefreshingState -> refreshPage()
        is RetryingState -> retry()
        is EmptyState, is YandexPayReturnResult -> Unit
    }
}
