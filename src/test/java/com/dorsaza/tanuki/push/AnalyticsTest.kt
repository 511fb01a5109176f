package com.dorsaza.tanuki.push

import com.dorsaza.tanuki.AppTest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.basket.BasketCountTest
import com.dorsaza.tanuki.core.model.DeliveryConstants
import com.useinsider.insider.Insider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import timber.log.Timber
import unnamed.BasketMenuViewModel

/** The reporters that start-up creates get the events of a job, with the code's names and properties. */
class AnalyticsTest : AppTest() {

    @Test
    fun deliveryKindChangeReachesAmplitudeAndAppMetrica() {
        val sent = mutableListOf<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { sent += message }
        })
        val main = launchMain()
        waitFor { main.get().navController().currentDestination?.id != R.id.splashFragment }
        GlobalContext.get().get<BasketMenuViewModel>().changeDeliveryType(deliveryTypeId = DeliveryConstants.DELIVERY_SELF.id)
        assertTrue(sent.contains("Amplitude: eventName: Delivery type change, properties: {\"new_delivery_type\":\"pickup\"}"))
        assertTrue(sent.contains("AppMetrica.Reporter: eventName: Delivery type change, args: {new_delivery_type=pickup}"))
        Timber.uprootAll()
    }

    @Test
    fun aBasketLinesPlusReachesTheCartReporters() {
        val sent = mutableListOf<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { sent += message }
        })
        val screen = BasketCountTest().apply { openBasket() }
        val list = screen.activity.findViewById<RecyclerView>(R.id.basketRecycler)
        val row = list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, 0) }.itemView
        sent.clear()
        row.findViewById<View>(R.id.plusButton).performClick()
        screen.settle { screen.total().startsWith("1647") }
        assertTrue(sent.any { it.startsWith("Amplitude: eventName: Dish add to cart") && "\"dish_id\":101" in it })
        assertTrue(sent.any { it.startsWith("AppMetrica.Reporter: eventName: Dish add to cart, args: {dish_id=101") })
        assertTrue(Insider.Instance.recorded.last().startsWith("itemAddedToCart 101"))
        Timber.uprootAll()
    }
}
