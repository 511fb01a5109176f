package com.dorsaza.tanuki.push

import android.widget.TextView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.brand.openBrand
import com.dorsaza.tanuki.feature.auth.phonenumber.AuthPhoneFragment
import com.dorsaza.tanuki.profile.ProfileTestBase
import com.dorsaza.tanuki.ui.profile.orders.ProfileOrderDetailsFragment
import com.dorsaza.tanuki.ui.promo_codes.ProfilePromocodesFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.BasketMenuViewModel

/** The links of the profile's and the basket's screens and of an auto promo's sheet, each tapped as a push's notification while the app shows the brand screen. */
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
    }
}
