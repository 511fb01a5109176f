package unnamed

import android.view.View
import android.os.Bundle
import androidx.navigation.NavArgs
import com.dorsaza.tanuki.core.model.CheckboxStatus
import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.CancelBonusDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.CancelDiscountDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.CancelPromoDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.ClearBasketDialog
import org.koin.core.context.GlobalContext

// checkout: the basket's sheets (ui/bottomsheetdialog/delivery): the view model that they act on and
// their buttons.

/** The basket view model whose events the basket sheets follow. */
fun DialogWrapper.viewModelLazy(): BasketMenuViewModel = GlobalContext.get().get()

/** The basket view model, as the basket sheets name it. */
val DialogWrapper.mainViewModel: BasketMenuViewModel get() = viewModelLazy()

/** The basket that the sheets follow: a sheet closes once it is gone. */
val BasketMenuViewModel.basketField get() = basketState

/** ClearBasketDialog's buttons: 1 empties the basket, any other closes the sheet. */
class ClearBasketListener(val dialog: ClearBasketDialog, val case: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (case == 1) dialog.lazyHolder.clearBasket() else dialog.dismissSelf()
    }
}

/** The basket was emptied: ClearBasketDialog closes. */
class ClearBasketOkListener(val dialog: ClearBasketDialog, val case: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = dialog.dismissSelf()
}

/** The cancel sheets of the checkout's check boxes: 1 drops the promo code, bonuses or discount; other buttons keep it. */
class CancelPromoButtonListener(val dialog: CancelPromoDialog, val case: Int) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.viewModelLazy().let { if (case == 1) it.applyPromo(null) else it.keepChoice(); dialog.dismissSelf() }
}

class CancelBonusClickListener(val dialog: CancelBonusDialog, val case: Int) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.viewModelLazy().let { if (case == 1) it.saveBonus() else it.keepChoice(); dialog.dismissSelf() }
}

class CancelDiscountClickListener(val dialog: CancelDiscountDialog, val case: Int) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.viewModelLazy().let {
        if (case == 1) it.applyPromotions(it.appliedPromotionIds - 3) else it.keepChoice()
        dialog.dismissSelf()
    }
}

/** A basket change closes the cancel sheets (0: the basket, 1: a dialog event, 2: a screen event). */
fun CancelPromoObserver(dialog: DialogWrapper, case: Int): (Any?) -> Unit = { if (case != 0) dialog.dismissSelf() }

/** CancelPromoDialog's arguments: what the promo code's check box was asked to do. */
data class CancelPromoDialogArgs(val checkboxStatus: CheckboxStatus) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancelPromoDialogArgs =
            CancelPromoDialogArgs(@Suppress("DEPRECATION") (bundle.getSerializable("checkboxStatus") as CheckboxStatus?) ?: CheckboxStatus.NONE)
    }
}
