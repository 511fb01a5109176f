package com.dorsaza.tanuki.feature.basket.presentation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import org.koin.core.context.GlobalContext
import unnamed.ScreenNavigator

/** Where the basket screen goes: delivery terms, checkout, the menu (or sign-in first), the restaurants. */
object BasketFragmentDirections {
    fun actionBasketToDelivery(basket: BasketModel): NavDirections =
        ActionOnlyNavDirections(R.id.action_basketFragment_to_freeDeliveryBasketDialog)

    fun actionBasketToCheckout(): NavDirections = ActionOnlyNavDirections(R.id.action_basketFragment_to_deliveryPaymentFragment)

    /** The restaurants' map: EmptyMapFragment opens the map of the navigator's screen, which is set to the restaurants'. */
    fun actionBasketToRestaurant(): NavDirections {
        GlobalContext.get().get<ScreenNavigator>().secondaryScreen.value = ScreenProvider.MAIN_MAP_RESTAURANT()
        return ActionOnlyNavDirections(R.id.emptyMapFragment)
    }

    fun startMain(): StartMain = StartMain()

    /** To the menu, or to sign-in when the direction is [SignIn]. */
    class StartMain(private var direction: Any? = null) : NavDirections {
        fun setNavigationDirection(direction: Any?): StartMain = apply { this.direction = direction }
        override val actionId: Int get() = if (direction == SignIn) R.id.nav_auth_graph else R.id.nav_menu
        override val arguments: Bundle get() = Bundle()
    }
}

/** The direction of the main screen that opens sign-in. */
object SignIn
