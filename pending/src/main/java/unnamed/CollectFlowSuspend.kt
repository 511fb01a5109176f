/*
 * Collects the session store's address state; the Nothing return type means it never completes
 * normally.
 */
package unnamed

suspend fun collectFlowSuspend(viewModel: CityPickerViewModel): Nothing {
    val source = viewModel.sessionStore as CheckoutStore
    source.address.state.collect(CityListCollector(viewModel, 1))
}
