/*
 * Tests the product card reached from brand menus: modifiers, removable ingredients, quantity and
 * price, the bookmark as a backend favourite, size variations, and the sign-in prompt when signed
 * out. openProduct launches the app, signs in or only opens the brand, and optionally saves a
 * favourite first. It then opens the menu, taps the row whose visible texts include the title, and
 * waits for the card's title. The local texts and row helpers find rows by their visible text.
 * favourites reads the backend's list through the Koin-provided ApiInterface, blocking the test
 * thread.
 */
package com.dorsaza.tanuki.menu

import com.dorsaza.tanuki.brand.openBrand
import com.dorsaza.tanuki.profile.signIn
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.brand.openBrandMenu
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.request.FavoriteRequest
import com.dorsaza.tanuki.profile.ProfileTestBase
import com.dorsaza.tanuki.ui.brand.BrandFragment
import com.dorsaza.tanuki.ui.main.MainActivity
import com.dorsaza.tanuki.ui.menu.MenuFragment
import com.dorsaza.tanuki.ui.product.ProductFragment
import com.dorsaza.tanuki.ui.profile.AuthSignInFragment
import com.dorsaza.tanuki.feature.auth.code.AuthVerificationCodeFragment
import com.dorsaza.tanuki.feature.auth.phonenumber.AuthPhoneFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import unnamed.BasketMenuViewModel

/** The product card, opened by a tap on a menu row as the menu opens it, signed in, on the backend's seed menu. */
class ProductTest : ProfileTestBase() {

    private lateinit var activity: MainActivity
    /**
     * Null until a basket exists; each read fetches the current value.
     */
    private val basket get() = GlobalContext.get().get<BasketMenuViewModel>().basketState.value
    private val destination get() = activity.navController().currentDestination?.id


    private inline fun <reified T : Fragment> shown(): T =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<T>().last()

    /**
     * Depth-first. TextViews that are not VISIBLE add nothing, yet the children of a hidden
     * ViewGroup are still visited. Buttons count because they are TextViews.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.visibility == View.VISIBLE) listOf(v.text.toString()) else emptyList()
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Scrolls to each position in turn and idles so the holder is bound before it is read. first()
     * throws NoSuchElementException when no row holds the title.
     */
    private fun row(list: RecyclerView, title: String): View {
        val position = (0 until list.adapter!!.itemCount).first { i ->
            list.scrollToPosition(i); idle()
            list.findViewHolderForAdapterPosition(i)?.itemView?.let { texts(it).contains(title) } == true
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * runBlocking makes the suspend call on the test thread; body()!! throws when the response
     * carries no body, as on an error status.
     */
    private fun favourites(brandId: Int) = runBlocking { GlobalContext.get().get<ApiInterface>().favorites(hashMapOf("brandId" to brandId)) }.body()!!

    /** Signs in (with [favourite] already on the backend, as from an earlier run), opens the menu of [brandId] and taps the row of [title]: the card of that product shows. */
    private fun openProduct(brandId: Int, title: String, signedIn: Boolean = true, favourite: Int? = null): View {
        activity = launchMain().get()
        // Waits past the splash screen before signing in.
        waitFor { destination != R.id.splashFragment }
        val brand = if (signedIn) signIn(activity) else openBrand(activity)
        // Saved before the menu opens, so the card meets it as an existing favourite.
        if (favourite != null) runBlocking { GlobalContext.get().get<ApiInterface>().favorites(FavoriteRequest(favourite, brandId)) }
        openBrandMenu(activity, brandId, brand)
        waitFor { destination == R.id.menuV2Fragment }
        val menu = shown<MenuFragment>()
        waitFor { (menu.getMenuRecycler()?.adapter?.itemCount ?: 0) > 0 }
        row(menu.getMenuRecycler()!!, title).performClick()
        settle { destination == R.id.productFragment }
        val card = shown<ProductFragment>().requireView()
        // The card's title is set after its view exists, so it is awaited.
        waitFor { card.findViewById<TextView>(R.id.titleText).text == title }
        return card
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theCardAddsTheChosenModifierIngredientAndQuantityToTheBasketAndKeepsAFavourite() {
        val card = openProduct(1, "Филадельфия")
        assertTrue(card.text(R.id.priceText).startsWith("549"))
        val modifiers = card.findViewById<RecyclerView>(R.id.productIngredientRecycler)
        assertEquals("Двойной лосось", texts(modifiers).first())
        // The list opens on paid modifiers; the removable ingredient appears only after the switch
        // below.
        assertTrue("Без огурца" !in texts(modifiers))
        row(modifiers, "Двойной лосось").performClick()
        // Choosing the double salmon raises the price from 549 to 699.
        assertTrue(card.text(R.id.priceText).startsWith("699"))
        // The switch shows the ingredients that can be taken out, free.
        card.findViewById<View>(R.id.productIngredientSwitch).performClick()
        idle()
        assertEquals(listOf("Без огурца"), texts(modifiers))
        row(modifiers, "Без огурца").performClick()
        // Removing the cucumber is free, so the price stays at 699.
        assertTrue(card.text(R.id.priceText).startsWith("699"))
        card.findViewById<View>(R.id.plusButton).performClick()
        // The plus button makes two portions: 2 × 699 = 1398.
        assertTrue(card.text(R.id.priceText).startsWith("1398"))

        card.findViewById<View>(R.id.bookmarkButton).performClick()
        // 101 is the product id, the same one the basket line below carries.
        waitFor { favourites(1).any { it.id == 101 } }

        card.findViewById<View>(R.id.addToCartButton).performClick()
        // Adding closes the card back to the menu.
        settle { destination == R.id.menuV2Fragment && basket != null }
        val line = basket!!.orderItems.single()
        assertEquals(listOf(101, 2), listOf(line.id, line.amount))
        assertEquals(listOf(1, 2), line.modifiers)
        assertEquals(1398.0 + 199, basket!!.sum.value, 0.01) // and the address zone's delivery
        settle { activity.findViewById<TextView>(R.id.badge)?.text == "2" }
    }

    @Test
    fun aFavouriteOfAnEarlierRunStartsCheckedAndUncheckingItRemovesItOnTheBackend() {
        val bookmark = openProduct(1, "Филадельфия", favourite = 101).findViewById<ImageView>(R.id.bookmarkButton)
        // The icon is checked through Robolectric's shadow of the drawable, comparing the resource
        // it was created from.
        settle { shadowOf(bookmark.drawable).createdFromResId == R.drawable.ic_bookmark_checked }
        bookmark.performClick()
        waitFor { favourites(1).none { it.id == 101 } }
        assertEquals(R.drawable.ic_bookmark_unchecked, shadowOf(bookmark.drawable).createdFromResId)
    }

    @Test
    fun aProductBookmarkedOnTheCardHeadsTheMenuThatTheBrandScreensHeartOpens() {
        openProduct(1, "Калифорния с крабом").findViewById<View>(R.id.bookmarkButton).performClick()
        waitFor { favourites(1).any { it.id == 102 } }
        activity.onBackPressedDispatcher.onBackPressed() // the card, then the menu
        settle { destination == R.id.menuV2Fragment }
        activity.onBackPressedDispatcher.onBackPressed()
        settle { destination == R.id.brand }
        shown<BrandFragment>().requireView().findViewById<View>(R.id.ivFavorites).performClick()
        settle { destination == R.id.menuV2Fragment }
        val list = shown<MenuFragment>().getMenuRecycler()!!
        // Scrolls to the top on each poll. The first row must read only "Избранное", and the
        // bookmarked product must sit in the row right below it.
        settle { list.scrollToPosition(0); list.findViewHolderForAdapterPosition(0)?.itemView?.let(::texts) == listOf("Избранное") }
        assertTrue(texts(list.findViewHolderForAdapterPosition(1)!!.itemView).contains("Калифорния с крабом"))
    }

    @Test
    fun theSizeChosenInTheVariationsDialogIsTheOneThatGoesToTheBasket() {
        val card = openProduct(3, "Маргарита")
        // The container is a TextView showing the default size.
        assertEquals("25 см", card.text(R.id.variationsContainer))
        card.findViewById<View>(R.id.variationsContainer).performClick()
        settle { destination == R.id.variationsDialog }
        val dialog = shown<Fragment>().requireView()
        row(dialog.findViewById(R.id.recyclerView), "30 см").performClick()
        dialog.findViewById<View>(R.id.applyButton).performClick()
        settle { destination == R.id.productFragment }
        assertEquals("30 см", card.text(R.id.variationsContainer))
        // The chosen size's price replaces the default's.
        assertTrue(card.text(R.id.priceText).startsWith("790"))

        card.findViewById<View>(R.id.addToCartButton).performClick()
        settle { basket != null }
        assertEquals(3012, basket!!.orderItems.single().id)
        assertEquals(790.0 + 149, basket!!.sum.value, 0.01) // and the address zone's delivery
    }

    @Test
    fun aSignedOutAddOrBookmarkAsksForTheSignInAddingNothingAndTheSignInLeadsBackToTheCardWhoseAddAndBookmarkThenWork() {
        val card = openProduct(1, "Калифорния с крабом", signedIn = false)
        card.findViewById<View>(R.id.addToCartButton).performClick()
        settle { destination == R.id.authSignInFragment } // the sign-in prompt, the auth graph's start
        // Nothing was added while signed out.
        assertEquals(null, basket)
        activity.onBackPressedDispatcher.onBackPressed()
        settle { destination == R.id.productFragment }
        shown<ProductFragment>().requireView().findViewById<View>(R.id.bookmarkButton).performClick() // the bookmark asks, too
        settle { destination == R.id.authSignInFragment }
        shown<AuthSignInFragment>().requireView().findViewById<View>(R.id.signInButton).performClick()
        // The phone screen is used only after its view model's masks list is non-empty.
        settle { destination == R.id.authPhoneFragment && shown<AuthPhoneFragment>().authViewModel.state.value.masks.isNotEmpty() }
        shown<AuthPhoneFragment>().send("9990007003")
        settle { destination == R.id.authVerificationCodeFragment }
        // The number is typed without its leading 7 but looked up with it.
        shown<AuthVerificationCodeFragment>().enter(backend.lastSignInCode("79990007003"))
        settle { destination == R.id.productFragment } // the card that asked, not the brand screen
        shown<ProductFragment>().requireView().findViewById<View>(R.id.bookmarkButton).performClick()
        waitFor { favourites(1).any { it.id == 102 } }
        shown<ProductFragment>().requireView().findViewById<View>(R.id.addToCartButton).performClick()
        // The same add that was refused before now creates the basket.
        settle { basket?.orderItems?.singleOrNull()?.id == 102 }
    }
}
