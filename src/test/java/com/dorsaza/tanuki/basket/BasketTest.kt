package com.dorsaza.tanuki.basket

import com.dorsaza.tanuki.profile.signIn
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.brand.screens
import com.dorsaza.tanuki.feature.basket.presentation.BasketFragment
import com.dorsaza.tanuki.ui.product.ProductFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.BasketMenuViewModel

/** The basket from the app's start: a line put in from the menu's product card, priced by the backend, shown on the basket screen that the menu's cart button opens, whose line opens its product's card. */
class BasketTest : BasketTestSupport() {

    @Test
    fun basketLinePricedAndShown() {
        val activity = launchMain().get()
        openBasket(activity, brand = signIn(activity))
        // two rolls of 549 and, under 1500 ₽, the delivery of the map address's zone (199)
        assertEquals(1297.0, GlobalContext.get().get<BasketMenuViewModel>().basketState.value!!.sum.value, 0.01)
        waitFor { activity.findViewById<TextView>(R.id.totalSumText)?.text.toString().filter { it.isDigit() }.startsWith("1297") }
        val lines = activity.findViewById<RecyclerView>(R.id.basketRecycler)
        assertEquals(1, lines.adapter!!.itemCount)
        // the line's tap: its product's card over the basket; BACK: the basket
        lines.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle { (screens(activity).last() as? ProductFragment)?.view?.findViewById<TextView>(R.id.titleText)?.text == "Филадельфия" }
        activity.onBackPressedDispatcher.onBackPressed()
        settle { activity.navController().currentDestination?.id == R.id.basketFragment && screens(activity).last() is BasketFragment }
    }
}
