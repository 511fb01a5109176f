/*
 * Collects the view model's tarot flow into a collector bound to this fragment.
 */
package unnamed

import com.dorsaza.tanuki.new_architercture.tarot.TarotFragment

/**
 * Coroutine with TarotFragment.collectTarotState extension
 */
suspend fun TarotFragment.collectTarotState() {
    viewModel.tarotFlow.collect(TarotFlowCollector(this, 1))
}
