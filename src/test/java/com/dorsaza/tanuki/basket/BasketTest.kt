package com.dorsaza.tanuki.basket

import com.dorsaza.tanuki.profile.signIn
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.BasketMenuViewModel

/** The basket from the app's start: a line put in from the menu's product card, priced by the backend, shown on the basket screen that the menu's cart button opens. */
class BasketTest : BasketTestSupport() {

    @Test
    fun basketLinePricedAndShown() {
        val activity = launchMain().get()
        openBasket(activity, brand = signIn(activity))
        // two rolls of 549 and, under 1500 ₽, the delivery of the map address's zone (199)
        assertEquals(1297.0, GlobalContext.get().get<BasketMenuViewModel>().basketState.value!!.sum.value, 0.01)
        waitFor { activity.findViewById<TextView>(R.id.totalSumText)?.text.toString().filter { it.isDigit() }.startsWith("1297") }
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.basketRecycler).adapter!!.itemCount)
    }
}
