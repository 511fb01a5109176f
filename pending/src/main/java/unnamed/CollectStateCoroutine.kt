/*
 * Collects the fragment view model's message flow into a MessageCollector.
 */
package unnamed

internal class CollectStateCoroutine(
    private val owner: ChatFragment
) {
    suspend operator fun invoke() {
        val messages = owner.viewModel.messageFlow
        messages.collect(MessageCollector(owner,0))
    }
}
