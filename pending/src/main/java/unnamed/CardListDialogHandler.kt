/*
 * Acts as one untyped callback whose behaviour is fixed by the index given at construction. Index
 * 0 handles a screen value, 1 fills the price fields from a basket, and 2 hands a card list to the
 * adapter. Any other index updates which card is selected. Each branch casts the argument to the
 * type its index expects, so pairing a value with the wrong index throws ClassCastException.
 */
package unnamed

import android.view.View
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.CardsModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.paymentmethods.CardListDialog

class CardListDialogHandler(val dialog: CardListDialog, val index: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when(index) {
            0 -> {
                val method = p1 as ScreenProvider
                // Screens in ignoredScreens do nothing. PAYMENT_CARD_LIST_DIALOG is opened and the
                // screen is then reset to DEFAULT. Any other screen closes the dialog.
                if (method !in ScreenRegistry.ignoredScreens) {
                    if (method is ScreenProvider.PAYMENT_CARD_LIST_DIALOG) {
                        dialog.navigationViewModel().openScreen(method)
                        dialog.navigationViewModel()
                            .setScreen(ScreenProvider.DEFAULT)
                    } else
                        dialog.close()
                }
            }
            1 -> {
                val basketModel = p1 as BasketModel?
                if (basketModel != null) {
                    dialog.binding.deliveryPrice.text = basketModel.deliveryPrice.toString()
                    // The discount is sum minus sumWithoutDiscount with the currency appended, so
                    // 90.0 against 100.0 shows "-10.0 " plus the currency.
                    dialog.binding.discountValue.text =
                        (basketModel.sum.value - basketModel.sumWithoutDiscount.value).toString() + " " + basketModel.sum.currency

                    val t = dialog.binding.discountValue.text
                    // The discount row is hidden only when the text exactly matches a zero
                    // difference formatted as "0.0" followed by the currency.
                    dialog.binding.discountLayout.setVisibility(if (t.isNotEmpty() && !t.equals("0.0 ${basketModel.sum.currency}")) View.VISIBLE else View.GONE)
                    val sum = basketModel.sum.toString()
                    dialog.binding.totalSum.text = sum
                    dialog.binding.payButton.setValueText(sum)
                }
            }
            2 -> {
                (p1 as List<CardsModel>?)?.let {
                    dialog.cardAdapter.f(it)
                }
            }
            else -> {
                val card = p1 as CardsModel?
                val id: Int? = card?.id.takeIf { card != null }
                val list: MutableList<CardsModel>? = dialog.cardViewModel.paymentMethods.d()?.toMutableList()
                dialog.binding.cardSelection.resetState()
                if (list != null) {
                    for (card2 in list) {
                        // All flags are cleared first, so at most the first card with the chosen
                        // id ends up selected.
                        card2!!.selectCard = false
                    }
                    // Marks the card with the chosen id as selected
                    val oldCard = list.find { card2 -> id != null && card2!!.id == id }
                    if (oldCard != null) {
                        oldCard.selectCard = true
                    } else {
                        dialog.binding.cardSelection.markNotSelected()
                    }
                } else {
                    dialog.binding.cardSelection.markNotSelected()
                }
                // The adapter gets the list only after the flags are set, so it receives the final
                // selection.
                if (list != null) dialog.cardAdapter.f(list)
            }
        }
    }
}
