/*
 * Feeds each state from the fragment's view model flow into a LocalePickerCollector until
 * collection stops.
 */
package unnamed

import com.dorsaza.tanuki.feature.locale.pickerdialog.LocalePickerFragment

class LocalePickerCollector2(val fragment: LocalePickerFragment) {
    suspend fun run() {
        fragment.viewModel.state.flow.collect(LocalePickerCollector(fragment, 0))
    }
}
