/*
 * Signs in and opens brand 1's basket holding the helpers' default two Philadelphia rolls, then
 * waits for the 1297 total. It taps the Compose app bar's clear action and confirms in
 * ClearBasketDialog. It then checks the result twice: the backend's copy of the basket must be
 * empty, and the screenshot must show plain white where the old line and totals sat.
 */
package com.dorsaza.tanuki.basket

import com.dorsaza.tanuki.profile.signIn
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.ClearBasketDialog
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.GraphicsMode
import unnamed.BasketMenuViewModel

/** "Очистить корзину" on the basket screen, confirmed in its sheet: the backend's basket empties and the screen shows the empty view alone. */
class BasketClearTest : BasketTestSupport() {

    /**
     * NATIVE graphics makes root.draw render real pixels, so getPixel below reads what the screen
     * actually shows.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun clearingTheBasketLeavesNothingOfTheOldBasketInSight() {
        val activity = launchMain().get()
        val brand = signIn(activity, "+79990007731")
        // Fetched before clearing, so its basket id can later query the backend.
        val basket = GlobalContext.get().get<BasketMenuViewModel>()
        openBasket(activity, brand = brand)
        // Keeps only the digits, so a total shown as "1 297 ₽" compares as "1297".
        settle { activity.findViewById<TextView>(R.id.totalSumText)?.text.toString().filter { it.isDigit() }.startsWith("1297") }

        composeNodes(activity.findViewById(R.id.appBarCompose)).withText("Очистить корзину").single().click()
        settle { activity.navController().currentDestination?.id == R.id.clearBasketDialog }
        // single() fails the test if no dialog, or more than one, sits among the primary
        // navigation fragment's children.
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<ClearBasketDialog>().single().views.confirmButton.performClick()
        // Waits for both conditions together: the dialog closed back to the basket, and the empty
        // view shown.
        settle { activity.navController().currentDestination?.id == R.id.basketFragment && activity.findViewById<View>(R.id.emptyBasketView).isShown }
        assertEquals(0, JSONObject(call("GET", "v1/baskets/" + basket.basketState.value!!.id).second).getJSONArray("orderItems").length())

        // what the screen shows where the old line and totals were: the empty view's plain background only
        val root = activity.window.decorView
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val list = activity.findViewById<RecyclerView>(R.id.basketRecycler)
        // listOfNotNull drops a row or total that no longer exists.
        for (old in listOfNotNull(list.getChildAt(0), activity.findViewById(R.id.totalSumText), activity.findViewById(R.id.totalSumBottomText))) {
            val r = Rect()
            // Views that are no longer on screen have no visible rect and are skipped. Every pixel
            // of the rest must be white.
            if (!old.getGlobalVisibleRect(r)) continue
            for (x in r.left until r.right) for (y in r.top until r.bottom) assertEquals("$old at $x,$y", Color.WHITE, shot.getPixel(x, y))
        }
    }
}
