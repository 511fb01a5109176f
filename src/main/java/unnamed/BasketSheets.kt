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

// the basket's sheets (ui/bottomsheetdialog/delivery): the view model that they act on and
// their buttons.

/** The basket view model that the basket sheets act on. */
fun DialogWrapper.basketViewModel(): BasketMenuViewModel = GlobalContext.get().get()

/** The basket that the sheets follow: a sheet closes once it is gone. */
val BasketMenuViewModel.basketField get() = basketState

/** ClearBasketDialog's buttons: 1 empties the basket, any other closes the sheet. */
class ClearBasketListener(val dialog: ClearBasketDialog, val case: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (case == 1) dialog.basketMenuViewModel.clearBasket { dialog.dismissSelf() } else dialog.dismissSelf()
    }
}

/** The app's navigator asks for another screen: ClearBasketDialog closes (the screen it opened over is ignored). */
class ClearBasketOkListener(val dialog: ClearBasketDialog, val case: Int) : (Any?) -> Unit {
    private val screens = CancelPromoObserver(dialog, 2)
    override fun invoke(value: Any?) = screens(value)
}

/** The cancel sheets of the checkout's check boxes: 1 drops the promo code, bonuses or discount; other buttons keep it. */
class CancelPromoButtonListener(val dialog: CancelPromoDialog, val case: Int) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.basketViewModel().let { if (case == 1) it.applyPromo(null) else it.keepChoice(); dialog.dismissSelf() }
}

class CancelBonusClickListener(val dialog: CancelBonusDialog, val case: Int) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.basketViewModel().let { if (case == 1) it.saveBonus() else it.keepChoice(); dialog.dismissSelf() }
}

class CancelDiscountClickListener(val dialog: CancelDiscountDialog, val case: Int) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.basketViewModel().let {
        if (case == 1) it.applyPromotions(it.appliedPromotionIds - 3) else it.keepChoice()
        dialog.dismissSelf()
    }
}

/**
 * The basket sheets' observers: 0 the basket (nothing to do), 1 a basket dialog event (closes the sheet),
 * 2 the navigator's screen: a screen asked for after the sheet opened closes it.
 */
class CancelPromoObserver(val dialog: DialogWrapper, val case: Int) : (Any?) -> Unit {
    private var opened: Any? = Unit

    override fun invoke(value: Any?) {
        if (case == 2 && opened === Unit) opened = value
        else if (case == 1 || (case == 2 && value != null && value != opened && value !is com.dorsaza.tanuki.core.model.ScreenProvider.DEFAULT)) dialog.dismissSelf()
    }
}

/** CancelPromoDialog's arguments: what the promo code's check box was asked to do. */
data class CancelPromoDialogArgs(val checkboxStatus: CheckboxStatus) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancelPromoDialogArgs =
            CancelPromoDialogArgs(@Suppress("DEPRECATION") (bundle.getSerializable("checkboxStatus") as CheckboxStatus?) ?: CheckboxStatus.NONE)
    }
}
