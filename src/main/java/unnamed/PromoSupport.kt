package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.ScreenProvider

/**
 * The promo code of the basket: the server checks a code and prices the basket with it; a basket
 * priced with the code goes to promoCodeResult, the server's reason for a refusal to errorMessage.
 */
class PromoViewModel(private val menuViewModel: MenuViewModel, promos: PromoRepository) : BaseViewModel() {
    val promoCodeResult = CacheMap<BasketModel>()
    val errorMessage = CacheMap<String?>()

    /** The promo that the promo screen shows (a banner's link picks it). */
    val promoData = promos.promoDetailsState

    fun applyPromoCode(code: String) = menuViewModel.applyPromoCode(code) { basket ->
        if (basket != null) promoCodeResult.value = basket
        else errorMessage.value = menuViewModel.errorState.value
    }
}

/** The special promo (a quiz or the wheel) that the promo screens host. */
class SpecialGateViewModel : BaseViewModel() {
    val currentGame = CacheMap<ScreenProvider?>(null)
}

/** See SpecialGateViewModel. */
typealias SpecialGateStateViewModel = SpecialGateViewModel

/** The promo dialog's arguments: it takes none. */
class PromoDialogArgs : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromoDialogArgs = PromoDialogArgs()
    }
}
