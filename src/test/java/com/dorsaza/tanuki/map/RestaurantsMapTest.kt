/*
 * Checks choosing a pick-up restaurant on the checkout's restaurants map. Both tests launch the
 * app, sign in, open a basket of one Филадельфия and go to checkout, in that order. The first taps
 * a pin, reads the card, accepts it, and then checks the checkout's restaurant line, the view
 * model and the backend. The second checks that the card's back arrow first hides the card and
 * only a second tap leaves the map.
 */
package com.dorsaza.tanuki.map

import com.dorsaza.tanuki.profile.signIn
import android.view.View
import android.widget.TextView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.basket.BasketTestSupport
import com.dorsaza.tanuki.ui.view.CustomButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.BasketMenuViewModel

/** Pick-up on the checkout: the restaurants' map shows the brand's restaurants; the one tapped shows its card (metro, today's closing time) and is taken. */
class RestaurantsMapTest : BasketTestSupport() {

    @Test
    fun aRestaurantTappedOnTheMapIsTakenForPickUp() {
        val activity = launchMain().get()
        val basket = GlobalContext.get().get<BasketMenuViewModel>()
        openBasket(activity, mapOf("Филадельфия" to 1), signIn(activity, "+79990003344"))
        checkout(activity)
        // The pin is tapped at coordinates near Таганка, with its expected title; the returned
        // view is where the card's fields are read.
        val card = tapPin(openRestaurantsMap(activity), 55.7396, 37.6536, "Пицца Мия на Таганке")
        assertEquals("Таганская", card.findViewById<TextView>(R.id.addressDescriptionTextView).text.toString())
        // The expected closing time follows the device's day: 23:00 on Friday or Saturday,
        // otherwise 22:00.
        val closes = if (java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) in listOf(java.util.Calendar.FRIDAY, java.util.Calendar.SATURDAY)) "23:00" else "22:00"
        assertEquals("Открыто до $closes", card.findViewById<TextView>(R.id.scheduleTextView).text.toString())
        val accept = card.findViewById<CustomButton>(R.id.acceptButton)
        assertEquals("Заберу отсюда", accept.text)
        // the label keeps the layout's light colour on the dark button
        assertEquals(activity.getColor(R.color.map_button_text), accept.findViewById<TextView>(R.id.textView).currentTextColor)

        accept.performClick()
        // After navigating back, the checkout's restaurant line must name the chosen restaurant's
        // street.
        settle { activity.navController().currentDestination?.id == R.id.deliveryPaymentFragment && activity.findViewById<TextView>(R.id.restaurantText).text.contains("Таганская улица") }
        // saved on the backend
        settle { org.json.JSONObject(call("GET", "v1/baskets/" + basket.basketState.value!!.id).second).getInt("restaurantId") == 2 && basket.basketState.value!!.restaurantId == 2 }
    }

    @Test
    fun theMapsBackArrowClearsTheCardThenLeavesBackToTheCheckout() {
        val activity = launchMain().get()
        openBasket(activity, mapOf("Филадельфия" to 1), signIn(activity, "+79990003355"))
        checkout(activity)
        val map = openRestaurantsMap(activity)
        // The arrow is found once inside the card's view and reused for both taps.
        val back = tapPin(map, 55.7396, 37.6536, "Пицца Мия на Таганке").findViewById<View>(R.id.backImageView)
        back.performClick()
        // the first tap clears the card and stays on the map
        settle { map.requireView().findViewById<View>(R.id.acceptButton).visibility == View.GONE }
        // The map fragment must still be resumed, so the first tap neither popped nor replaced it.
        assertTrue(map.isResumed)
        back.performClick()
        settle { activity.navController().currentDestination?.id == R.id.deliveryPaymentFragment }
        // Exactly one checkout entry may remain on the back stack: leaving the map returns to it
        // instead of pushing a second copy.
        assertEquals(1, activity.navController().currentBackStack.value.count { it.destination.id == R.id.deliveryPaymentFragment })
    }
}
