/*
 * Suspends while the picker's view-state flow is collected into a LocaleStateCollector bound to
 * the fragment.
 */
package unnamed

import com.dorsaza.tanuki.feature.locale.pickerdialog.LocalePickerFragment

private suspend fun collectLocalePicker(localePicker: LocalePickerFragment) {
    localePicker.viewModel.viewState.flow.collect(LocaleStateCollector(localePicker, 1))
}
