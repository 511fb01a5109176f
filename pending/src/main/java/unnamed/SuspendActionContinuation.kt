/*
 * Suspending step that tells the manager's message interactor that an action was triggered.
 */
package unnamed

private class Interactor(
    private val source: InAppMessageManager
) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        (source.interactor as MessageInteractor).actionTriggered()
    }
}
