package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.ScreenProvider

/**
 * The promo code of the basket: the server checks a code and prices the basket with it; a basket
 * priced with the code goes to promoCodeResult, the server's reason for a refusal to errorMessage.
 */
class PromoViewModel(
    private val menuViewModel: MenuViewModel,
    promos: PromoRepository,
    private val basket: BasketMenuViewModel,
    private val saver: CreateBasketUseCase,
) : BaseViewModel() {
    val promoCodeResult = CacheMap<BasketModel>()
    val errorMessage = CacheMap<String?>()

    /** The promo that the promo screen shows (a banner's link picks it). */
    val promoData = promos.promoDetailsState

    /** The checkout's basket gets the code when there is one (the basket and checkout open this dialog), else the menu's. */
    fun applyPromoCode(code: String) {
        val current = basket.basketState.value ?: return menuViewModel.applyPromoCode(code) { basket ->
            if (basket != null) promoCodeResult.value = basket
            else errorMessage.value = menuViewModel.errorState.value
        }
        // the server's answer to this save: a refusal's reason, or null once it prices the basket
        saver.error.observeForever(object : androidx.lifecycle.Observer<String?> {
            var stale = true
            override fun onChanged(value: String?) {
                if (stale) return run { stale = false }
                saver.error.removeObserver(this)
                if (value != null) errorMessage.value = value
            }
        })
        current.promocode = code
        current.pointsToUse = 0
        basket.saveBasket(current, true, 0L, true) { saved -> promoCodeResult.postValue(saved) }
    }
}

/** The special promo (a quiz or the wheel) that the promo screens host. */
class SpecialGateViewModel : BaseViewModel() {
    val currentGame = CacheMap<ScreenProvider?>(null)
}

/** See SpecialGateViewModel. */
typealias SpecialGateStateViewModel = SpecialGateViewModel

/** The screen of a special promo in the promo sheet's graph (nav_specialy): the wheel, a link's promo card, or the quiz's. */
fun ScreenProvider.specialDestination(): Int = when (this) {
    is ScreenProvider.WHEEL_PROMO -> com.dorsaza.tanuki.R.id.wheelFragment
    is ScreenProvider.MAIN_PROMO_DIALOG -> com.dorsaza.tanuki.R.id.promoDetailsFragment
    else -> quizDestination()
}

/**
 * A special promo's screen (the quiz's, the wheel) opens in the promo sheet (PromoNavHostContainer), as the
 * first commit's screen handlers open the sheet for QUIZ_PROMO, SPECIAL_PROMO and MAIN_PROMO_DIALOG: in the sheet
 * that is shown, else in a new one on the app's graph, which starts on [game].
 */
fun androidx.navigation.fragment.NavHostFragment.openSpecial(game: ScreenProvider) {
    org.koin.core.context.GlobalContext.get().get<SpecialGateViewModel>().currentGame.value = game
    if (navController.currentDestination?.id != com.dorsaza.tanuki.R.id.promoNavHostContainer) return navController.navigate(com.dorsaza.tanuki.R.id.promoNavHostContainer)
    childFragmentManager.fragments.filterIsInstance<com.dorsaza.tanuki.ui.promo.PromoNavHostContainer>().lastOrNull()?.show(game)
}

/** The promo dialog's arguments: it takes none. */
class PromoDialogArgs : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromoDialogArgs = PromoDialogArgs()
    }
}
