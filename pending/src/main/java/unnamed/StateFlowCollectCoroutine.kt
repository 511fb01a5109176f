/*
 * Sends NavigateBackEffect to the view model's event channel when invoked.
 */
package unnamed

internal class StateFlowCollectCoroutine(private val owner: LoyaltyViewModel) {
    suspend operator fun invoke() {
        owner.eventChannel.send(NavigateBackEffect)
    }
}
