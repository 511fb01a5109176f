package com.dorsaza.tanuki.basket

import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.os.Looper
import android.view.MotionEvent
import ru.dgis.sdk.coordinates.GeoPoint
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.brand.openBrand
import com.dorsaza.tanuki.brand.openBrandMenu
import com.dorsaza.tanuki.brand.row
import com.dorsaza.tanuki.brand.screens
import com.dorsaza.tanuki.brand.tapTopBar
import com.dorsaza.tanuki.feature.basket.presentation.BasketNavHostContainer
import com.dorsaza.tanuki.ui.brand.BrandFragment
import com.dorsaza.tanuki.ui.main.MainActivity
import com.dorsaza.tanuki.ui.menu.MenuFragment
import com.dorsaza.tanuki.ui.restaurants.Restaurant2GISFragment
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import unnamed.BasketMenuViewModel
import android.widget.EditText
import android.widget.TextView
import com.dorsaza.tanuki.ui.view.CustomRadioButton
import com.dorsaza.tanuki.ui.product.ProductFragment
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.DeliveryPeriodModel
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import unnamed.AppPreferences

/** Places orders on the backend as that user, and reaches the basket's screens as a user does. */
abstract class BasketTestSupport : AppTest() {

    /** From the start (or the given brand screen), brand 1's menu through the map and the brand screen; each of [lines] put in the basket on its card, as many as given; then the cart button: the basket screen. */
    fun openBasket(activity: MainActivity, lines: Map<String, Int> = mapOf("Филадельфия" to 2), brand: BrandFragment = openBrand(activity)) {
        openBrandMenu(activity, 1, brand)
        waitFor { activity.navController().currentDestination?.id == R.id.menuV2Fragment }
        lines.forEach { (title, amount) -> addOnCard(activity, title, amount) }
        openCart(activity)
    }

    /** The menu's cart button: the basket. */
    fun openCart(activity: MainActivity) {
        activity.findViewById<View>(R.id.btn_cart).findViewById<View>(R.id.btn).performClick()
        settle { activity.navController().currentDestination?.id == R.id.basketFragment }
    }

    /** BACK, screen by screen, until the brand screen shows. */
    fun backToBrand(activity: MainActivity) {
        while (activity.navController().currentDestination?.id != R.id.brand) { activity.onBackPressedDispatcher.onBackPressed(); settle { true } }
    }

    /** Back to the brand screen, whose row of [brandId] opens that brand's menu. */
    fun backToBrandMenu(activity: MainActivity, brandId: Int = 1) {
        backToBrand(activity)
        openBrandMenu(activity, brandId, screens(activity).last() as BrandFragment)
        settle { activity.navController().currentDestination?.id == R.id.menuV2Fragment }
    }

    /** On the menu: the row of [title] opens its card, whose plus makes [amount] and whose add puts them in the basket; back on the menu, once the basket's save is answered (unless not [saved]: a save of a basket held already waits 500 ms on the main looper's clock first). */
    fun addOnCard(activity: MainActivity, title: String, amount: Int, saved: Boolean = true) {
        val menu = screens(activity).filterIsInstance<MenuFragment>().last()
        waitFor { (menu.getMenuRecycler()?.adapter?.itemCount ?: 0) > 0 }
        row(menu.getMenuRecycler()!!, title).performClick()
        settle { screens(activity).lastOrNull { it is ProductFragment }?.view?.findViewById<TextView>(R.id.titleText)?.text == title }
        val card = screens(activity).last { it is ProductFragment }.requireView()
        repeat(amount - 1) { card.findViewById<View>(R.id.plusButton).performClick() }
        val basket = GlobalContext.get().get<BasketMenuViewModel>().basketState
        val before = basket.value
        card.findViewById<View>(R.id.addToCartButton).performClick()
        if (saved) settle { activity.navController().currentDestination?.id == R.id.menuV2Fragment && basket.value !== before }
    }

    /** The basket's screens' nav controller and views: the app's, or those of the basket's host [sheet]. */
    fun MainActivity.nav(sheet: BasketNavHostContainer?) = sheet?.let { (it.childFragmentManager.findFragmentById(R.id.navHostBasket) as NavHostFragment).navController } ?: navController()
    fun MainActivity.views(sheet: BasketNavHostContainer?): View = sheet?.requireView() ?: window.decorView

    /** From the basket screen (in the app's nav host, or in the basket's host [sheet]), its checkout button: the checkout. */
    fun checkout(activity: MainActivity, sheet: BasketNavHostContainer? = null) {
        activity.views(sheet).findViewById<View>(R.id.checkoutButton).performClick()
        settle { activity.nav(sheet).currentDestination?.id == R.id.deliveryPaymentFragment }
    }

    /** On the checkout (or the [sheet]'s): pick-up, its restaurant row: the restaurants' map, once it shows the brand's [count] restaurants and its camera fits them. */
    fun openRestaurantsMap(activity: MainActivity, count: Int = 4, sheet: BasketNavHostContainer? = null): Restaurant2GISFragment {
        activity.views(sheet).findViewById<View>(R.id.selfButton).performClick()
        settle { GlobalContext.get().get<BasketMenuViewModel>().basketState.value!!.deliveryTypeId == 3 }
        activity.views(sheet).findViewById<View>(R.id.selectorLayout).performClick()
        fun map() = all(activity.supportFragmentManager).filterIsInstance<Restaurant2GISFragment>().firstOrNull()?.takeIf { it.view != null }
        settle { map()?.restaurants?.size == count }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // its camera fits the restaurants 300 ms after it opens
        return map()!!
    }

    /** A tap on [map]'s pin at [lat], [lon]: the card of its restaurant, once it shows [title]. */
    fun tapPin(map: Restaurant2GISFragment, lat: Double, lon: Double, title: String): View {
        val pin = map.map!!.camera.projection.mapToScreen(GeoPoint(lat, lon))!!
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { map.mapView!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, pin.x, pin.y, 0)) }
        settle { map.requireView().findViewById<TextView>(R.id.titleTextView).text == title }
        return map.requireView()
    }

    /** On the checkout (or the [sheet]'s): pick-up from restaurant 1 (or [title]'s at [lat], [lon], of the brand's [count]), taken on the restaurants' map; back on the checkout, whose row names it. */
    fun pickUp(activity: MainActivity, title: String = "Суши Дом на Тверской", lat: Double = 55.7631, lon: Double = 37.6062, count: Int = 4, sheet: BasketNavHostContainer? = null) {
        tapPin(openRestaurantsMap(activity, count, sheet), lat, lon, title).findViewById<View>(R.id.acceptButton).performClick()
        val views = activity.views(sheet)
        settle { activity.nav(sheet).currentDestination?.id == R.id.deliveryPaymentFragment && views.findViewById<View>(R.id.selfButton).isActivated && views.findViewById<TextView>(R.id.restaurantText).text.startsWith(title) }
    }

    /** On the checkout: [code] typed in the promo row's code dialog (opened first unless it shows) and sent: the dialog's view. */
    fun sendPromo(activity: MainActivity, code: String): View {
        if (activity.navController().currentDestination?.id != R.id.basketPromoDialog) {
            activity.findViewById<CustomRadioButton>(R.id.promoButton).binding.checkBox.performClick()
            settle { activity.navController().currentDestination?.id == R.id.basketPromoDialog }
        }
        val dialog = screens(activity).last().requireView()
        dialog.findViewById<EditText>(R.id.promoCode).setText(code)
        dialog.findViewById<View>(R.id.promoCodeSubmit).performClick()
        return dialog
    }

    /** From the start (or the given brand screen), the brand screen's "Повторить заказ" (the user's latest order): the basket's host sheet that it opens. */
    fun repeatLatestOrder(activity: MainActivity, brand: BrandFragment = openBrand(activity)): BasketNavHostContainer {
        tapTopBar(brand, "Повторить заказ")
        settle { activity.navController().currentDestination?.id == R.id.basketNavHostContainer }
        return screens(activity).filterIsInstance<BasketNavHostContainer>().single()
    }

    /** The semantics nodes that a Compose view shows (the view itself or its first child is the root). */
    fun composeNodes(view: View): List<SemanticsNode> {
        val root = (view as? RootForTest ?: (view as ViewGroup).getChildAt(0)) as RootForTest
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root.semanticsOwner.rootSemanticsNode)
    }

    fun List<SemanticsNode>.withText(text: String) = filter { it.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.contains(text) == true }

    fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    fun token(): String = GlobalContext.get().get<AppPreferences>().getToken()!!

    /** The backend's answer to a JSON request made as the signed-in user. */
    fun call(method: String, path: String, body: JSONObject? = null, form: String? = null): Pair<Int, String> {
        val c = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.instanceFollowRedirects = false
        c.setRequestProperty("Authorization", "Bearer " + token())
        if (body != null || form != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", if (form != null) "application/x-www-form-urlencoded" else "application/json")
            c.outputStream.use { it.write((form ?: body.toString()).toByteArray()) }
        }
        val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
        return c.responseCode to (stream?.bufferedReader()?.readText() ?: "")
    }

    /** A pick-up order of two Philadelphia rolls to pay by card online, placed on the backend: it waits for its payment. */
    fun placeCardOrder(): OrderModel {
        val basket = JSONObject(call("POST", "v1/baskets", JSONObject("""{"brandId":1,"cityId":1,"deliveryTypeId":3,"paymentMethodId":1,"restaurantId":1,"orderItems":[{"id":101,"amount":2}]}""")).second)
        val order = JSONObject(call("POST", "v1/orders", JSONObject().put("basketId", basket.getString("id"))).second)
        val period = order.getJSONObject("deliveryPeriod")
        return OrderModel(
            id = order.getInt("id"), omsId = order.getInt("omsId"), sum = order.getDouble("sum").toFloat(),
            deliveryPeriod = DeliveryPeriodModel(period.getDouble("beforePeriod"), period.getDouble("afterPeriod")),
            isNeedPayment = order.getBoolean("isNeedPayment"),
        )
    }
}
