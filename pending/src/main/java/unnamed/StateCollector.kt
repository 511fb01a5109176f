/*
 * Suspends while collecting the chat view model's UI state into a ChatFragmentCollector.
 */
package unnamed

class StateCollector(private val owner: ChatFragment) {
    suspend fun run() {
        owner.viewModel.uiState.flow.collect(ChatFragmentCollector(owner, 1))
    }
}
