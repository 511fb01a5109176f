package com.dorsaza.tanuki.basket

import com.dorsaza.tanuki.profile.signIn
import com.dorsaza.tanuki.profile.untilLoadsEnd
import android.os.Looper
import android.text.format.DateFormat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.dorsaza.tanuki.ui.paymentmethods.CardListDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.CancelPromoDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.HintSelfDeliveryCancelPromoDialog
import com.dorsaza.tanuki.ui.view.CustomRadioButton
import com.dorsaza.tanuki.ui.timepicker.TimePickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONObject
import unnamed.DeliveryDates
import unnamed.SharedOrderViewModel
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.dorsaza.tanuki.order.repay.fragments.OrderRepayConfirmDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.brand.allowOnMap
import com.dorsaza.tanuki.brand.openProfileHost
import com.dorsaza.tanuki.brand.shownMap
import com.dorsaza.tanuki.brand.screens
import com.dorsaza.tanuki.brand.openBrandMenu
import com.dorsaza.tanuki.brand.row
import com.dorsaza.tanuki.brand.tap
import com.dorsaza.tanuki.ui.menu.MenuFragment
import unnamed.MenuViewModel
import com.dorsaza.tanuki.feature.auth.phonenumber.AuthPhoneFragment
import com.dorsaza.tanuki.ui.brand.BrandFragment
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.PriceModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.dorsaza.tanuki.ui.main.MainActivity
import com.dorsaza.tanuki.ui.profile.orders.ProfileOrderDetailsFragment
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import android.location.Location
import android.location.LocationManager
import unnamed.BasketMenuViewModel
import unnamed.BrandViewModel
import unnamed.RestaurantViewModel
import com.yandex.pay.PaymentData
import com.yandex.pay.YandexPaySheet
import com.yandex.pay.YPayResult
import com.yandex.pay.OrderId
import android.webkit.WebView
import com.dorsaza.tanuki.core.model.OrderState
import com.dorsaza.tanuki.ui.payment.CancelPaymentDialog
import com.dorsaza.tanuki.ui.payment.PaymentCardFragment
import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.CancelBonusDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.CancelDiscountDialog
import unnamed.ProfileRepository
import unnamed.ProfileRepositoryImpl
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.dorsaza.tanuki.receiptEmail.ui.ReceiptEmailBottomSheetDialog
import com.dorsaza.tanuki.ui.profile.AuthSignInState

/** Checkout from the basket screen: pick-up, persons, cash, a comment; the order's details show. */
class CheckoutTest : BasketTestSupport() {

    lateinit var activity: MainActivity
    lateinit var started: org.robolectric.android.controller.ActivityController<MainActivity>
    val basket get() = GlobalContext.get().get<BasketMenuViewModel>()
    val destination get() = activity.navController().currentDestination?.id

    /** Signed in (after [signedIn]), [amount] Philadelphia rolls of brand 1 (or the [lines] given) in the basket from its menu (after [onBrand] on the brand screen), two persons, on the checkout. */
    fun openCheckout(phone: String = "+79990007788", amount: Int = 2, signedIn: () -> Unit = {}, lines: Map<String, Int> = mapOf("Филадельфия" to amount), onBrand: (BrandFragment) -> Unit = {}) {
        activity = launchMain().also { started = it }.get()
        val brand = signIn(activity, phone)
        signedIn()
        openBasket(activity, lines, brand.also(onBrand))
        activity.findViewById<View>(R.id.counterPersons).findViewById<View>(R.id.plusButton).performClick()
        // the persons saved on the backend and the answer taken, before the checkout changes the basket again
        settle { JSONObject(call("GET", "v1/baskets/" + basket.basketState.value!!.id).second).getInt("personsCount") == 2 && basket.loading.value == false }
        checkout(activity)
    }

    /** Taps the checkout's payment method whose title holds [title], once the list lays out a row for each. */
    fun pickPayment(title: String, id: Int) {
        val methods = activity.findViewById<RecyclerView>(R.id.paymentMethodsList)
        settle { methods.childCount == methods.adapter!!.itemCount }
        (0 until methods.childCount).map { methods.getChildAt(it) as TextView }.first { it.text.contains(title) }.performClick()
        // saved on the backend (the order is made from the basket that it holds)
        settle { JSONObject(call("GET", "v1/baskets/" + basket.basketState.value!!.id).second).getInt("paymentMethodId") == id }
    }

    fun orders() = JSONArray(call("GET", "v1/orders").second)

    /** The order's details that show. */
    fun details() = all(activity.supportFragmentManager).filterIsInstance<ProfileOrderDetailsFragment>().lastOrNull { it.view != null }

    /** The backend's newest order, placed with no payment page, once its details show its number, status and sum. */
    fun placedOrder(): JSONObject {
        settle { details() != null }
        val order = orders().getJSONObject(0)
        val details = details()!!.views
        settle { details.orderTitle.text.toString() == "Заказ №${order.getInt("omsId")} · Заказ принят" && details.orderSum.text.toString() == order.getInt("sum").toString() }
        return order
    }

    /** Back from the order's details: the profile's host closes to the brand screen, which opens the brand's menu again. */
    fun backToMenu() = backToBrandMenu(activity)

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen: the payment list's rows go on below it
    fun aPickUpOrderIsPlacedOnTheBackendAndItsDetailsShow() {
        openCheckout()
        pickUp(activity)
        pickPayment("Наличн", 2)
        activity.findViewById<EditText>(R.id.commentInput).setText("Без васаби")
        activity.findViewById<View>(R.id.infoButton).performClick()

        val order = placedOrder()
        assertEquals(1, orders().length())
        assertEquals("Без васаби", order.getString("comment"))
        assertEquals(2, order.getInt("personsCount"))
        assertEquals(3, order.getJSONObject("deliveryType").getInt("id"))
        // the details' repeat: the basket, with the order's lines
        details()!!.views.repeatButton.performClick()
        settle { destination == R.id.basketFragment && details() == null && basket.basketState.value?.orderItems?.map { it.amount } == listOf(2) }
        // one BACK from it shows the menu, and no basket comes back once the app is idle
        activity.onBackPressedDispatcher.onBackPressed()
        settle { destination == R.id.menuV2Fragment }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.menuV2Fragment, destination)
    }

    @Test
    fun eachBrandsCheckoutNamesThePickUpRestaurantOfItsOwnBasket() {
        // brand 1's basket taken at Таганка, in cash once the saves are answered (one sent before the take answers with the nearest)
        openCheckout("+79990007724")
        pickUp(activity, "Пицца Мия на Таганке", 55.7396, 37.6536)
        untilLoadsEnd()
        pickPayment("Наличн", 2)
        // brand 2's checkout: its pick-up names no restaurant and asks for one, until one is taken there
        val row = { activity.findViewById<TextView>(R.id.restaurantText).text.toString() }
        backToBrandMenu(activity, 2)
        addOnCard(activity, "Чизбургер", 1)
        openCart(activity)
        checkout(activity)
        activity.findViewById<View>(R.id.selfButton).performClick()
        settle { activity.findViewById<View>(R.id.selfButton).isActivated }
        assertEquals("", row())
        activity.findViewById<View>(R.id.infoButton).performClick()
        settle { activity.findViewById<View>(R.id.restaurantError).visibility == View.VISIBLE }
        pickUp(activity, count = 2)
        // brand 1's checkout names Таганка again, and its order goes there
        backToBrandMenu(activity, 1)
        openCart(activity)
        checkout(activity)
        settle { row().startsWith("Пицца Мия на Таганке") }
        activity.findViewById<View>(R.id.infoButton).performClick()
        assertEquals(2, placedOrder().getJSONObject("restaurant").getInt("id"))
    }

    @Test
    fun aGuestsCheckoutButtonAsksForTheSignInWhoseCodeLeadsBackToTheBasketWhereTheOrderIsPlaced() {
        activity = launchMain().get()
        openBrandMenu(activity, 1)
        settle { destination == R.id.menuV2Fragment && (screens(activity).filterIsInstance<MenuFragment>().last().getMenuRecycler()?.adapter?.itemCount ?: 0) > 0 }
        // a guest's basket: the rolls' category, its row's add, its cart button
        row(screens(activity).filterIsInstance<MenuFragment>().last().getMenuRecycler()!!, "Роллы").performClick()
        settle { destination == R.id.menuV2CategoryFragment && screens(activity).last().view?.findViewById<RecyclerView>(R.id.category_products)?.adapter?.itemCount == 3 }
        row(screens(activity).last().requireView().findViewById(R.id.category_products), "Калифорния с крабом").findViewById<View>(R.id.productAdd).performClick()
        settle { GlobalContext.get().get<MenuViewModel>().basket.value != null }
        screens(activity).last().requireView().findViewById<View>(R.id.btn_cart).findViewById<View>(R.id.btn).performClick()
        settle { destination == R.id.basketFragment }
        activity.findViewById<View>(R.id.checkoutButton).performClick()
        // the prompt goes on to the phone screen that the basket asked for; the code leads back to the basket
        fun shown() = screens(activity).last { it.view != null }
        settle { destination == R.id.authPhoneFragment && (shown() as AuthPhoneFragment).authViewModel.state.value.masks.isNotEmpty() }
        type(shown().requireView(), "phone", "9990007731")
        tap((shown().requireView() as ViewGroup).getChildAt(0), "Получить код")
        settle { destination == R.id.authVerificationCodeFragment }
        shown().requireView().findViewById<EditText>(R.id.digit1EditText).setText(backend.lastSignInCode("79990007731"))
        settle { destination == R.id.basketFragment }
        checkout(activity)
        pickUp(activity)
        pickPayment("Наличн", 2)
        activity.findViewById<View>(R.id.infoButton).performClick()
        placedOrder()
        assertEquals(1, orders().length())
    }

    @Test
    fun theNextBasketAfterAnOrderStartsEmpty() {
        openCheckout("+79990007722", lines = mapOf("Филадельфия" to 2, "Калифорния с крабом" to 1))
        pickUp(activity)
        pickPayment("Наличн", 2)
        activity.findViewById<View>(R.id.infoButton).performClick()
        placedOrder()
        // back to the menu, where the ordered basket of two lines does not come back; three rolls on the card
        backToMenu()
        addOnCard(activity, "Филадельфия", 3)
        activity.findViewById<View>(R.id.btn_cart).findViewById<View>(R.id.btn).performClick()
        settle { destination == R.id.basketFragment && activity.findViewById<TextView>(R.id.totalSumText).text.filter { it.isDigit() }.startsWith("1647") }
        assertEquals(listOf(3), basket.basketState.value!!.orderItems.map { it.amount })
    }

    @Test
    fun aDeliveryOrderGoesToThePickedAddressAtTheTimePicked() {
        openCheckout("+79990007701")
        // the address taken on the map at the start (its accept makes it the delivery address)
        activity.findViewById<View>(R.id.deliveryButton).performClick()
        settle { activity.findViewById<View>(R.id.deliveryButton).isActivated && activity.findViewById<EditText>(R.id.addressInput).text.toString() == "Тверская улица, 7" }
        activity.findViewById<EditText>(R.id.apartmentsInput).setText("15")
        pickPayment("Наличн", 2)

        // the time: the picker opens at the earliest delivery; the day wheel turned to the next day
        activity.findViewById<View>(R.id.deliveryTime).performClick()
        settle { destination == R.id.timePickerDialog }
        val picker = dialog<TimePickerDialog>()
        settle { picker.views.wvHours.viewAdapter != null }
        picker.views.wvDays.currentItem = 1
        // the next day offers every hour from midnight, not only those from the first day's earliest
        assertEquals("00", picker.views.wvHours.displayedValues[0])
        val picked = picker.mCalendarCurrent.clone() as Calendar
        val nextDay = (picker.mCalendarDefault.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1) }
        assertEquals(nextDay.get(Calendar.DAY_OF_YEAR), picked.get(Calendar.DAY_OF_YEAR))
        picker.views.btnSelectTime.performClick()
        // the backend takes the time first; the field shows it once the app has the backend's answer
        val shown = DeliveryDates.formatDay(picked, activity) + ", " + DateFormat.format("HH:mm", picked)
        settle {
            destination == R.id.deliveryPaymentFragment &&
                !JSONObject(call("GET", "v1/baskets/" + basket.basketState.value!!.id).second).getBoolean("isAsap") &&
                activity.findViewById<EditText>(R.id.deliveryTime).text.toString() == shown
        }
        // two rolls of 549 ₽, under the zone's 1500 ₽ for free delivery: the checkout shows its 199 ₽ charge, and the order takes it
        settle { basket.loading.value == false && activity.findViewById<TextView>(R.id.sumText).text.filter { it.isDigit() }.startsWith("1297") }

        activity.findViewById<View>(R.id.infoButton).performClick()
        val order = placedOrder()
        assertEquals(1297.0, order.getDouble("sum"), 0.01)
        assertEquals(1, order.getJSONObject("deliveryType").getInt("id"))
        assertEquals("15", order.getJSONObject("profileAddress").getString("apartments"))
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(picked.time), order.getString("deliveryDate"))
        // the address was saved in the profile on the way
        assertEquals("Тверская улица, 7", JSONArray(call("GET", "v1/profiles/addresses").second).getJSONObject(0).getString("address"))
    }

    @Test
    fun aSecondAddressTakenOnTheMapFromTheCheckoutsAddressGetsTheOrder() {
        openCheckout("+79990007723")
        activity.findViewById<View>(R.id.deliveryButton).performClick()
        settle { activity.findViewById<View>(R.id.deliveryButton).isActivated && activity.findViewById<EditText>(R.id.addressInput).text.toString() == "Тверская улица, 7" }
        // the device has moved on to Таганская, 20, in the Таганка restaurant's zone; the address field opens the map (EmptyMapFragment picks the add-address map), centred on it
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.7388; longitude = 37.6643; time = 2 })
        activity.findViewById<View>(R.id.addressInput).performClick()
        settle { activity.findViewById<TextView>(R.id.addressTextView)?.text?.toString() == "Таганская улица, 20" }
        activity.findViewById<View>(R.id.acceptButton).performClick()
        settle { destination == R.id.deliveryPaymentFragment && activity.findViewById<EditText>(R.id.addressInput).text.toString() == "Таганская улица, 20" }
        // the checkout prices the new address: two rolls of 549 ₽ and that zone's 149 ₽ delivery, as the order is charged
        val total = { activity.findViewById<TextView>(R.id.sumText).text.filter { it.isDigit() } }
        settle { basket.loading.value == false && total().startsWith("1247") }
        activity.findViewById<EditText>(R.id.apartmentsInput).setText("3")
        pickPayment("Наличн", 2)
        activity.findViewById<View>(R.id.infoButton).performClick()
        val order = placedOrder()
        assertEquals(1247.0, order.getDouble("sum"), 0.01)
        val address = order.getJSONObject("profileAddress")
        assertEquals("Таганская улица, 20" to "3", address.getString("address") to address.getString("apartments"))
    }

    @Test
    fun aFlatTypedOverTheSavedAddressGoesWithTheNextDeliveryOrder() {
        openCheckout("+79990007724")
        fun field(id: Int) = activity.findViewById<EditText>(id)
        /** A delivery in cash to the address that the checkout shows, with the flat and floor typed (over what it fills in). */
        fun deliver(apartments: String, floor: String): JSONObject {
            activity.findViewById<View>(R.id.deliveryButton).performClick()
            settle { activity.findViewById<View>(R.id.deliveryButton).isActivated && field(R.id.addressInput).text.toString() == "Тверская улица, 7" }
            field(R.id.apartmentsInput).setText(apartments)
            field(R.id.floorInput).setText(floor)
            pickPayment("Наличн", 2)
            activity.findViewById<View>(R.id.infoButton).performClick()
            return placedOrder().getJSONObject("profileAddress")
        }
        deliver("31", "3")
        // the next basket's checkout fills in the saved address's flat; typed over, the order and the profile take the new one
        backToMenu()
        addOnCard(activity, "Филадельфия", 2)
        openCart(activity)
        checkout(activity)
        settle { field(R.id.apartmentsInput).text.toString() == "31" }
        val address = deliver("45", "6")
        assertEquals("45" to "6", address.getString("apartments") to address.getString("floor"))
        assertEquals("45", JSONArray(call("GET", "v1/profiles/addresses").second).getJSONObject(0).getString("apartments"))
    }

    @Test
    fun asSoonAsPossibleInThePickerUndoesAPickedTime() {
        openCheckout("+79990007703")
        fun pick(button: (TimePickerDialog) -> View, asap: Boolean) {
            activity.findViewById<View>(R.id.deliveryTime).performClick()
            settle { destination == R.id.timePickerDialog }
            val picker = dialog<TimePickerDialog>()
            settle { picker.views.wvHours.viewAdapter != null }
            button(picker).performClick()
            settle { destination == R.id.deliveryPaymentFragment &&
                JSONObject(call("GET", "v1/baskets/" + basket.basketState.value!!.id).second).getBoolean("isAsap") == asap }
        }
        settle { basket.loading.value == false && activity.findViewById<EditText>(R.id.deliveryTime).text.isNotEmpty() }
        val asap = activity.findViewById<EditText>(R.id.deliveryTime).text.toString()
        pick({ it.views.btnSelectTime }, false)
        settle { activity.findViewById<EditText>(R.id.deliveryTime).text.toString() != asap }
        pick({ it.views.btnDeferOrder }, true)
        // the field shows the basket's ASAP time again once the app has the backend's answer (the day of now + the
        // interval in place of "as soon as possible" when that is tomorrow)
        settle { activity.findViewById<EditText>(R.id.deliveryTime).text.toString() == asap }
    }

    @Test
    fun aCardPickedInTheCardListPaysTheOrder() {
        // a card saved when an earlier order was paid on the payment page
        openCheckout("+79990007702") { assertEquals(302, call("POST", "pay/${placeCardOrder().id}", form = "pan=4111111111111111&exp=12/30&save=on").first) }
        val card = JSONArray(call("GET", "v1/profiles/cards").second).getJSONObject(0).getInt("id")
        settle { GlobalContext.get().get<SharedOrderViewModel>().savedCards.value?.size == 1 }
        pickUp(activity)
        pickPayment("Банковская карта", 1)

        activity.findViewById<View>(R.id.infoButton).performClick()
        settle { destination == R.id.cardListDialog }
        val list = dialog<CardListDialog>().requireView().findViewById<RecyclerView>(R.id.cardList)
        // the sheet shows the saved card's row, and a tap on it picks it
        settle { list.childCount == 1 && list.height > 0 }
        assertEquals("Visa 411111******1111", (list.getChildAt(0) as TextView).text.toString())
        list.getChildAt(0).performClick()
        settle { list.getChildAt(0).isSelected }
        dialog<CardListDialog>().requireView().findViewById<View>(R.id.selectButton).performClick()

        val order = placedOrder()
        assertEquals(card, order.getInt("paymentCardId"))
        assertEquals(false, order.getBoolean("isNeedPayment"))
    }

    @Test
    fun aCardOrderLeftUnpaidIsPaidAgainFromTheMainScreensRepaySheet() {
        openPaymentPage("+79990007712") // a user of its own: no delivered order whose feedback the main screen asks for too
        // the page's cancel leaves the order unpaid; its basket is ordered in cash, then a newer basket made on the menu
        activity.onBackPressedDispatcher.onBackPressed()
        settle { destination == R.id.cancelPaymentDialog }
        dialog<CancelPaymentDialog>().requireView().findViewById<View>(R.id.confirmButton).performClick()
        settle { destination == R.id.deliveryPaymentFragment }
        pickPayment("Наличн", 2)
        activity.findViewById<View>(R.id.infoButton).performClick()
        placedOrder()
        backToMenu()
        addOnCard(activity, "Филадельфия", 3)
        val newer = basket.basketState.value!!.id
        // the app is closed; started again, its main screen asks to pay the order again
        started.pause().stop().destroy()
        activity = launchMain().get()
        // the splash goes on to the brand screen, for the address taken on the map before
        settle { destination == R.id.orderRepayConfirmDialog }
        val sheet = dialog<OrderRepayConfirmDialog>().requireView() as ViewGroup
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        fun buttons() = all((sheet.getChildAt(0) as RootForTest).semanticsOwner.rootSemanticsNode)
            .filter { androidx.compose.ui.semantics.SemanticsActions.OnClick in it.config }
        val repay = activity.getString(R.string.repeat_payment)
        buttons().first { it.config[SemanticsProperties.Text].joinToString() == repay }.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        settle { destination == R.id.paymentCardFragment }
        val page = dialog<com.dorsaza.tanuki.ui.payment.PaymentCardFragment>()
        val unpaid = orders().getJSONObject(1)
        val order = unpaid.getInt("id")
        settle { page.view?.findViewById<android.webkit.WebView>(R.id.webView)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }?.contains("Оплата заказа №${unpaid.getInt("omsId")}") == true }
        assertEquals(302, call("POST", "pay/$order", form = "pan=4242424242424242&exp=12%2F30").first)
        com.dorsaza.tanuki.ui.payment.PaymentCardFragment.handlePaymentCallback(page, backend.baseUrl() + "pay/$order/success")
        // paid: the page is left for the order's details, which the main screen's profile host opens
        fun profile() = (screens(activity).filterIsInstance<com.dorsaza.tanuki.ui.profile.ProfileNavHostContainerDialog>().firstOrNull()
            ?.childFragmentManager?.findFragmentById(R.id.navHostProfile) as androidx.navigation.fragment.NavHostFragment?)?.navController
        settle { profile()?.currentDestination?.id == R.id.profileOrderDetailsFragment }
        assertEquals(false, orders().getJSONObject(1).getBoolean("isNeedPayment"))
        // the newer basket, which the backend still holds, keeps its lines
        untilLoadsEnd()
        assertEquals(newer, basket.basketState.value?.id)
        assertEquals(listOf(3), basket.basketState.value!!.orderItems.map { it.amount })
    }

    fun placeYandexPayOrder(phone: String) {
        openCheckout(phone)
        pickUp(activity)
        pickPayment("Yandex Pay", 16)
        activity.findViewById<View>(R.id.infoButton).performClick()
    }

    @Test
    fun aYandexPayOrderThatThePaySheetCancelsHasItsPaymentCancelledAndItsBasketIsOrderedAgain() {
        placeYandexPayOrder("+79990007705")

        // the sheet (a stand-in) opens on the order's payment address and answers cancelled
        settle { orders().length() == 1 && orders().getJSONObject(0).getJSONObject("orderStatus").getString("systemName") == "canceled" }
        val sheet = YandexPaySheet.launched.last() as PaymentData.PaymentUrlFlowData
        assertTrue(sheet.paymentUrl, sheet.paymentUrl.endsWith("pay/" + orders().getJSONObject(0).getInt("id")))

        // back on the checkout, the same basket is ordered again (the backend keeps it until an order of it is paid)
        settle { destination == R.id.deliveryPaymentFragment }
        YandexPaySheet.answerNext(YPayResult.Success(OrderId("ypay-2"), null))
        activity.findViewById<View>(R.id.infoButton).performClick()
        settle { destination == R.id.paymentCardFragment }
        assertEquals("waiting_payment", orders().getJSONObject(0).getJSONObject("orderStatus").getString("systemName"))
    }

    @Test
    fun aYandexPayOrderThatThePaySheetPaysGoesOnToItsPaymentScreen() {
        YandexPaySheet.answerNext(YPayResult.Success(OrderId("ypay-1"), null))
        placeYandexPayOrder("+79990007706")
        settle { destination == R.id.paymentCardFragment }
        assertEquals("waiting_payment", orders().getJSONObject(0).getJSONObject("orderStatus").getString("systemName"))
    }

    @Test
    fun aPromoCodeCancelledInItsSheetIsDroppedFromTheBasket() {
        openCheckout("+79990007704")
        sendPromo(activity, "SUSHI10")
        val promo = { activity.findViewById<CustomRadioButton>(R.id.promoButton) }
        settle { destination == R.id.deliveryPaymentFragment && promo().checked }
        promo().findViewById<View>(R.id.checkBox).performClick()
        settle { destination == R.id.cancelPromoDialog }
        dialog<CancelPromoDialog>().views.confirmButton.performClick()
        settle { destination == R.id.deliveryPaymentFragment && !promo().checked }
        assertTrue(JSONObject(call("GET", "v1/baskets/" + basket.basketState.value!!.id).second).isNull("promocode"))
    }

    @Test
    fun theRecommendedPickUpAsksInItsSheetWhenAPromoCodeWouldBeLost() {
        openCheckout("+79990007705")
        // the map's address, 700 m from the brand's restaurant 1, and a promo code
        sendPromo(activity, "SUSHI10")
        val hint = { activity.findViewById<View>(R.id.deliveryHintCloud) }
        settle { destination == R.id.deliveryPaymentFragment && hint().visibility == View.VISIBLE && activity.findViewById<CustomRadioButton>(R.id.promoButton).checked }
        hint().findViewById<View>(R.id.chooseButton).performClick()
        settle { destination == R.id.hintSelfDeliveryCancelPromoDialog }
        dialog<HintSelfDeliveryCancelPromoDialog>().requireView().findViewById<View>(R.id.acceptButton).performClick()
        settle { destination == R.id.deliveryPaymentFragment && activity.findViewById<View>(R.id.selfButton).isActivated }
        val saved = JSONObject(call("GET", "v1/baskets/" + basket.basketState.value!!.id).second)
        assertEquals(3, saved.getInt("deliveryTypeId"))
        assertEquals(1, saved.getInt("restaurantId"))
    }

    inline fun <reified T : Fragment> dialog(): T =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<T>().single()

    /** A pick-up order to pay by card online, with no card saved: the checkout opens the order's payment page. */
    fun openPaymentPage(phone: String): PaymentCardFragment {
        openCheckout(phone)
        pickUp(activity)
        pickPayment("Банковская карта online", 1)
        activity.findViewById<View>(R.id.infoButton).performClick()
        settle { destination == R.id.paymentCardFragment }
        val page = dialog<PaymentCardFragment>()
        settle { page.view?.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadDataWithBaseURL } != null }
        return page
    }

    @Test
    fun theCardPaymentPageLeavesARefusedCardsOrderUnpaidAndPaysItWithAGoodCard() {
        val page = openPaymentPage("+79990007709")
        val unpaid = orders().getJSONObject(0)
        val id = unpaid.getInt("id")
        val web = page.requireView().findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("Оплата заказа №${unpaid.getInt("omsId")}"))
        val status = { JSONObject(call("GET", "v1/orders/$id").second).getJSONObject("orderStatus").getString("systemName") }

        // the page's form posted as the user fills it; the acquirer redirects to its fail or success page
        val refused = call("POST", "pay/$id", form = "pan=4111111111111112&exp=12%2F30")
        assertEquals(302, refused.first)
        PaymentCardFragment.handlePaymentCallback(page, backend.baseUrl() + "pay/$id/fail")
        idle()
        assertEquals(R.id.paymentCardFragment, destination)
        assertEquals("waiting_payment", status())

        assertEquals(302, call("POST", "pay/$id", form = "pan=4242424242424242&exp=12%2F30&cvc=123").first)
        PaymentCardFragment.handlePaymentCallback(page, backend.baseUrl() + "pay/$id/success")
        // paid: the page is left for the order's details, which show it paid
        settle { details()?.views?.payButton?.visibility == View.GONE }
        assertEquals("placed", status())
        // the order is completed: the basket empties, and the next add on the menu starts a new basket
        val paid = basket.basketState.value?.id
        settle { basket.basketState.value == null }
        backToMenu()
        addOnCard(activity, "Филадельфия", 1)
        settle { basket.basketState.value?.id.let { it != null && it != paid } }
        assertEquals(listOf(1), basket.basketState.value!!.orderItems.map { it.amount })
    }

    @Test
    fun leavingThePaymentPageAsksAndAConfirmedCancelClosesIt() {
        openPaymentPage("+79990007710")
        activity.onBackPressedDispatcher.onBackPressed()
        settle { destination == R.id.cancelPaymentDialog }
        dialog<CancelPaymentDialog>().requireView().findViewById<View>(R.id.confirmButton).performClick()
        settle { destination == R.id.deliveryPaymentFragment }
    }

    @Test
    fun bonusesTickedOnTheCheckoutPayPartOfTheOrderAndTheirCancelSheetTakesThemOff() {
        openCheckout("+79990007708", signedIn = {
            // 55 points that an earlier order earned once delivered; the profile, opened on the brand screen, shows them
            runBlocking { GlobalContext.get().get<ApiInterface>().updateStatus(placeCardOrder().id, 5).await() }
        }) {
            val profile = openProfileHost(activity, it).single().parentFragment!!.parentFragment as DialogFragment
            settle { (GlobalContext.get().get<ProfileRepository>() as ProfileRepositoryImpl).profile.value?.points == 55 }
            profile.requireDialog().onBackPressed() // the system's back goes to the host's window
            settle { destination == R.id.brand }
        }
        val bonus = { activity.findViewById<CustomRadioButton>(R.id.bonusButton) }
        fun saved() = JSONObject(call("GET", "v1/baskets/" + basket.basketState.value!!.id).second)
        settle { bonus().isEnabled }
        bonus().binding.checkBox.performClick()
        settle { saved().getInt("pointsToUse") == 55 && bonus().checked }
        assertEquals(1098.0 + 199 - 55, saved().getDouble("sum"), 0.01) // with the delivery charge of the map's address (under 1500 ₽)
        bonus().binding.checkBox.performClick()
        settle { destination == R.id.cancelBonusDialog }
        dialog<CancelBonusDialog>().views.confirmButton.performClick()
        settle { destination == R.id.deliveryPaymentFragment && saved().getInt("pointsToUse") == 0 && !bonus().checked }
    }

    @Test
    fun autoDiscountTickedOnTheCheckoutAndItsCancelSheetDropsItOnTheBackend() {
        // the brand's automatic 10% from 2000 ₽: four rolls of 549 ₽, the last added on the menu after the checkout's persons
        openCheckout("+79990007721", amount = 3)
        while (destination != R.id.menuV2Fragment) { activity.onBackPressedDispatcher.onBackPressed(); settle { true } }
        addOnCard(activity, "Филадельфия", 1)
        openCart(activity)
        checkout(activity)
        val box = { activity.findViewById<CustomRadioButton>(R.id.discountButton) }
        val total = { activity.findViewById<TextView>(R.id.sumText).text.filter { it.isDigit() } }
        fun saved() = JSONObject(call("GET", "v1/baskets/" + basket.basketState.value!!.id).second)
        settle { box().checked && total().startsWith("1976") }
        // the order (card online) is charged the sum shown; the payment page's cancel leads back to the checkout
        activity.findViewById<View>(R.id.infoButton).performClick()
        settle { destination == R.id.paymentCardFragment }
        assertEquals(1976.0, orders().getJSONObject(0).getDouble("sum"), 0.01)
        activity.onBackPressedDispatcher.onBackPressed()
        settle { destination == R.id.cancelPaymentDialog }
        dialog<CancelPaymentDialog>().requireView().findViewById<View>(R.id.confirmButton).performClick()
        settle { destination == R.id.deliveryPaymentFragment }
        box().binding.checkBox.performClick()
        settle { destination == R.id.cancelDiscountDialog }
        dialog<CancelDiscountDialog>().views.confirmButton.performClick()
        settle { destination == R.id.deliveryPaymentFragment && !box().checked && total().startsWith("2196") }
        assertEquals(2196.0, saved().getDouble("sum"), 0.01)
    }

    @Test
    fun theReceiptRowOpensTheReceiptSheetWhichRefusesBadEmailsAndSavesAGoodOne() {
        // a user of a country whose receipts the app's settings ask for ("ru"), as the sign-in prompt sets it
        openCheckout("+79990007707") { GlobalContext.get().get<AuthSignInState>().select("ru") }
        composeNodes(activity.findViewById(R.id.contentComposeView)).withText("Чек на e-mail").single().click()
        settle { destination == R.id.receiptEmailBottomSheet }
        val sheet = dialog<ReceiptEmailBottomSheetDialog>()
        fun nodes() = composeNodes(sheet.requireView())
        fun send(email: String) {
            nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(email))
            idle()
            nodes().withText("Отправить").single().click()
        }
        send("")
        settle { nodes().withText("Введите e-mail").isNotEmpty() }
        send("ivan@mail")
        settle { nodes().withText("Неверный e-mail").isNotEmpty() }
        send("ivan@example.com")
        settle { destination == R.id.deliveryPaymentFragment }
        assertEquals("ivan@example.com", JSONObject(call("GET", "v1/profiles").second).optString("receiptEmail"))
    }

    @Test
    fun anUnknownPromoCodeShowsTheBackendsRefusalWhichAGoodCodeHides() {
        openCheckout()
        sendPromo(activity, "NOSUCHCODE")
        settle { activity.findViewById<View>(R.id.errorContainer).visibility == View.VISIBLE && basket.basketState.value!!.promocode == null }
        assertEquals("Промокод не найден", activity.findViewById<TextView>(R.id.errorText).text.toString())
        // a good code then hides the refusal
        sendPromo(activity, "SUSHI10")
        settle { basket.basketState.value!!.promocode == "SUSHI10" && activity.findViewById<View>(R.id.errorContainer).visibility == View.GONE }
    }
}
