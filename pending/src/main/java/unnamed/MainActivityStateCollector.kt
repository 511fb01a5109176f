/*
 * Casts the activity's data view model to TokenStore and collects its state flow with a
 * SwitchingCollector bound to the activity.
 */
package unnamed

import com.dorsaza.tanuki.ui.main.MainActivity

class MainActivityStateCollector(
    private val activity: MainActivity,
) {
    suspend fun run() {
        val viewModel = activity.dataViewModelDelegate.value as TokenStore
        val stateFlow = viewModel.stateFlow
        collectFlow(stateFlow, SwitchingCollector(activity, 17))
    }
}
