package com.dorsaza.tanuki.push

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.brand.openBrand
import com.dorsaza.tanuki.brand.openBrandMenu
import com.dorsaza.tanuki.brand.screens
import com.dorsaza.tanuki.feature.auth.phonenumber.AuthPhoneFragment
import com.dorsaza.tanuki.feature.basket.presentation.BasketNavHostContainer
import com.dorsaza.tanuki.profile.ProfileTestBase
import com.dorsaza.tanuki.profile.untilLoadsEnd
import com.dorsaza.tanuki.ui.brand.BrandFragment
import com.dorsaza.tanuki.ui.product.ProductFragment
import com.dorsaza.tanuki.ui.profile.orders.ProfileOrderDetailsFragment
import com.dorsaza.tanuki.ui.promo_codes.ProfilePromocodesFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast
import unnamed.BasketMenuViewModel

/** The links of the profile's and the basket's screens, of an auto promo's sheet, of the main screen and of the spring tarot's card, each tapped as a push's notification while the app shows the brand screen or a menu. */
class ProfileLinksTest : ProfileTestBase() {

    private inline fun <reified T> shownInHost() = profileHost()?.childFragmentManager?.fragments?.any { it is T && it.view != null } == true

    /** The back key until the profile's host has closed: the brand screen. */
    private fun closeHost() = settle { pressBack(); profileHost() == null && main.navController().currentDestination?.id == R.id.brand }

    @Test
    fun aGuestsPromoCodesLinkSignsInFirstAndAnOrdersABasketsAndAnAutoPromosLinksOpenThem() {
        val controller = launchMain().also { started = it }
        openBrand(main)
        // a guest's promo codes: the sign-in's phone screen, whose code leads on to the promo codes
        controller.newIntent(pushed("tanuki://app/promocodes"))
        settle { shownInHost<AuthPhoneFragment>() }
        val phone = "+7999" + (1000000..9999999).random()
        val code = inHost<AuthPhoneFragment>().also { waitFor { it.authViewModel.state.value.masks.isNotEmpty() } }.codeScreen(phone.removePrefix("+7"))
        code.enter(backend.lastSignInCode(phone))
        settle { shownInHost<ProfilePromocodesFragment>() }
        closeHost()

        // an order placed on the backend: its details
        val order = placeOrder()
        controller.newIntent(pushed("tanuki://app/profiles/orders/$order"))
        val omsId = call("v1/orders/$order", null, "GET")["omsId"].asInt
        settle { profileHost()?.childFragmentManager?.fragments?.filterIsInstance<ProfileOrderDetailsFragment>()?.singleOrNull()?.views?.orderTitle?.text == "Заказ №$omsId · Ожидает оплаты" }
        closeHost()

        // a basket made on the backend: the basket screen shows it, on its brand's menu
        val basket = call("v1/baskets", mapOf("brandId" to 1, "deliveryTypeId" to 3, "restaurantId" to 1, "paymentMethodId" to 1,
            "orderItems" to listOf(mapOf("id" to 101, "amount" to 2))))["id"].asString
        controller.newIntent(pushed("tanuki://app/sushi/back-to-cart/$basket"))
        settle { main.navController().currentDestination?.id == R.id.basketFragment }
        val shown = GlobalContext.get().get<BasketMenuViewModel>().basketState.value!!
        assertEquals(basket to listOf(101 to 2), shown.id to shown.orderItems.map { it.id to it.amount })

        // an auto promo of the picked brand (sushi, in its city): its sheet shows the promo
        controller.newIntent(pushed("tanuki://app/auto-promo/1"))
        fun shownText(id: Int) = main.supportFragmentManager.findFragmentByTag("AutoPromoDialog")?.view?.findViewById<TextView>(id)?.text?.toString()
        settle { shownText(R.id.titleText) == "Роллы по понедельникам" }
        assertEquals("Каждый понедельник скидка 20% на роллы с меткой акции.", shownText(R.id.description))

        // an auto promo that the brand has not (99): its sheet closes
        var missing: Fragment? = null
        main.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) { if (f.arguments?.getInt("arg_promo_id") == 99) missing = f }
        }, false)
        controller.newIntent(pushed("tanuki://app/auto-promo/99"))
        settle { missing?.isAdded == false }
    }

    @Test
    fun aTarotSpringLinkOpensItsCardFromTheHeldMenuThatHasItElseShowsTheErrorAndAMainLinkFromAMenuOpensTheBrandScreen() {
        val controller = launchMain().also { started = it }
        fun menuLoaded() { settle { main.navController().currentDestination?.id == R.id.menuV2Fragment }; untilLoadsEnd() }
        // the pizza brand's menu holds the spring tarot's product (its category 2215651): the card opens
        openBrandMenu(main, 3)
        menuLoaded()
        controller.newIntent(pushed("tanuki://app/tarot-spring"))
        settle { (screens(main).last() as? ProductFragment)?.view?.findViewById<TextView>(R.id.titleText)?.text == "Пицца «Весна»" }

        // the main link, from the menu: the brand screen
        pressBack()
        settle { main.navController().currentDestination?.id == R.id.menuV2Fragment }
        controller.newIntent(pushed("tanuki://app/main"))
        settle { main.navController().currentDestination?.id == R.id.brand && screens(main).last().view != null }

        // from the brand screen: the card opens over the basket's sheet, and back leads back to the basket
        controller.newIntent(pushed("tanuki://app/tarot-spring"))
        fun basket() = screens(main).filterIsInstance<BasketNavHostContainer>().singleOrNull()?.childFragmentManager?.findFragmentById(R.id.navHostBasket)
        settle { (basket()?.childFragmentManager?.fragments?.last() as? ProductFragment)?.view?.findViewById<TextView>(R.id.titleText)?.text == "Пицца «Весна»" }
        // a guest's add there: the sign-in prompt in the sheet, whose back leads back to the card
        basket()!!.childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.addToCartButton).performClick()
        settle { (basket() as NavHostFragment).navController.currentDestination?.id == R.id.authSignInFragment }
        pressBack()
        settle { (basket() as NavHostFragment).navController.currentDestination?.id == R.id.productFragment }
        pressBack()
        settle { (basket() as NavHostFragment).navController.currentDestination?.id == R.id.basketFragment }
        pressBack()
        settle { basket() == null && main.navController().currentDestination?.id == R.id.brand }

        // the sushi brand's menu has no such product: the error shows, on the menu
        openBrandMenu(main, 1, screens(main).last() as BrandFragment)
        menuLoaded()
        controller.newIntent(pushed("tanuki://app/tarot-spring"))
        settle { ShadowToast.getTextOfLatestToast() == "Переход не удался" }
        assertEquals(R.id.menuV2Fragment, main.navController().currentDestination?.id)
    }
}
