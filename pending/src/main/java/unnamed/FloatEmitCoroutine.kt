/*
 * Suspend function object that, when invoked, forwards its stored nullable float to the view
 * model's setScale.
 */
package unnamed

class FloatEmitCoroutine(
    private val connectivityStore: ConnectivityStore,
    private val floatValue: Float?
) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        connectivityStore.viewModel.setScale(floatValue)
    }
}
