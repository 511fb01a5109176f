/*
 * Adapts a fragment into a flow collector whose kind picks the target: 0 treats it as an
 * AutoPromoListDialog, any other value as a TarotFragment. emit casts the value and target for
 * that kind and either opens a promo dialog or runs the unfold animations. getFunctionDelegate
 * names the matching handler method, and equals and hashCode rely on it. The target's type must
 * therefore match kind, or these casts throw ClassCastException.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.dorsaza.tanuki.new_architercture.tarot.TarotFragment

class TarotFlowCollector(val target: Fragment, val kind: Int) : FlowCollector2, FunctionAdapter {

    /**
     * Both branches build a FunctionRef bound to the cast target, naming handleEvent or act with
     * its JVM signature.
     */
    override fun getFunctionDelegate(): CallableReference =
        when(kind) {
            0 -> FunctionRef(2, 4, AutoPromoListDialog::class.java, target as AutoPromoListDialog, "handleEvent", "handleEvent(Lcom/dorsaza/tanuki/new_architercture/ui/components/autopromo/list/AutoPromoListEvent;)V")
            else -> FunctionRef(2, 4, TarotFragment::class.java, target as TarotFragment, "act", "act(Lcom/dorsaza/tanuki/new_architercture/tarot/mvi/TarotActions;)V")
        }


    override suspend fun emit(value: Any?) {
        when(kind) {
            0 -> {
            val event = value as AutoPromoEvent
            val fragment = target as AutoPromoListDialog
            when (event) {
                is AutoPromoEvent -> {
                    val fragmentManager = fragment.parentFragmentManager
                    // The promo, brand and city ids go into the new ComposeFragment's arguments
                    // under fixed keys. It is then passed to t with the parent fragment manager
                    // and the tag AutoPromoDialog.
                    val args : Array<Pair<String, Int?>> = arrayOf(
                        "arg_promo_id" to event.promoId,
                        "arg_brand_id" to event.brandId,
                        "arg_city_id" to event.cityId
                    )
                    ComposeFragment().apply {
                        arguments = BundleUtils.bundleOf(*args)
                    }.t(fragmentManager, "AutoPromoDialog")
                }
            }
        }
        else -> {
            val action = value as TarotAction
            val fragment = target as TarotFragment
            when (action) {
                TarotAction.UNFOLD -> {
                    // The deck rises by an eighth of its height over half the animation time, but
                    // only when the cards are not busy; a 400-pixel deck moves up 50 pixels. The
                    // card loop below runs either way.
                    if (!fragment.areCardsBusy()) {
                        val animator = fragment.getBinding8().deckView.animate()
                            .yBy(-fragment.getBinding8().deckView.height/8f)
                            .setDuration(fragment.getAnimationDuration()/2)
                        fragment.withStateActions(animator, TarotUnfoldAction(fragment, 1))
                            .start()
                    }
                    for (card in fragment.cards) {
                        card.view.apply {
                            // Each card moves to its front animator's x and y, using 0 when that
                            // animator is null, then is marked revealed and flipped over the full
                            // duration.
                            val animator = animate()
                                .x(card.frontAnimator?.x ?: 0f)
                                .y(card.frontAnimator?.y ?: 0f)
                                .setDuration(fragment.getAnimationDuration())
                            fragment.withStateActions(animator, null)
                                .start()
                            val duration = fragment.getAnimationDuration()
                            isRevealed = true
                            flipAndBounce(duration)
                        }
                    }
                }
            }

        }
    }
    }

    /**
     * Both kinds compare only the FunctionRef, so two collectors are equal whenever their
     * delegates are equal, and hashCode uses the same delegate.
     */
    override fun equals(other: Any?): Boolean {
        return when(kind) {
            0 -> other is FlowCollector2 && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            else -> other is FlowCollector2 && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
        }
    }

    override fun hashCode(): Int {
        return when(kind) {
            0 -> getFunctionDelegate().hashCode()
            else -> getFunctionDelegate().hashCode()
        }
    }


}
