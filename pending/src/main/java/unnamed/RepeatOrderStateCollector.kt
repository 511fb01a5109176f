/*
 * Suspends while collecting the fragment's view-model events into a SwitchingCollector.
 */
package unnamed

import com.dorsaza.tanuki.feature.repeatorder.FastRepeatOrderFragment

suspend fun collectRepeatOrderState(fragment: FastRepeatOrderFragment) {
    val vm by fragment.viewModelLazy
    vm.events.collect(SwitchingCollector(fragment))
}
