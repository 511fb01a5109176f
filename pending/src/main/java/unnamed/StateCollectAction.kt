/*
 * Collects the view model's flow through an indexed collector bound to it.
 */
package unnamed

suspend fun stateCollectAction(viewModel: ProfileViewModel5) {
    viewModel.dataFlow.collect(IndexedCollector(viewModel, 19))
}
