package unnamed

import com.dorsaza.tanuki.new_architercture.error.view.error.ErrorFragment

/**
 * Suspends while the view model's session is collected into the fragment.
 */
suspend fun collectErrorState(fragment: ErrorFragment) {
    val vm by fragment.viewModelLazy
    FlowHelpers.collectWith(vm.session, ErrorStateFlowCollector(fragment))
}
