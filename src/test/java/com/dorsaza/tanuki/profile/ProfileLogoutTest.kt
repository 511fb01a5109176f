package com.dorsaza.tanuki.profile

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.brand.openBrandMenu
import com.dorsaza.tanuki.brand.openProfileHost
import com.dorsaza.tanuki.brand.row
import com.dorsaza.tanuki.brand.screens
import com.dorsaza.tanuki.brand.tap
import com.dorsaza.tanuki.brand.texts
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.request.FavoriteRequest
import com.dorsaza.tanuki.feature.barrierlogout.ProfileBarrierLogoutFragment
import com.dorsaza.tanuki.new_architercture.ui.components.other.CartInfoButtonView
import com.dorsaza.tanuki.ui.menu.MenuFragment
import com.dorsaza.tanuki.ui.profile.AuthSignInFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.AppPreferences
import unnamed.ProfileRepositoryImpl

class ProfileLogoutTest : ProfileTestBase() {

    /** Brand 1's menu, from the brand screen in front, once it lists its rows. */
    private fun menu(): RecyclerView {
        openBrandMenu(main, 1, brand())
        waitFor { main.navController().currentDestination?.id == R.id.menuV2Fragment }
        return screens(main).filterIsInstance<MenuFragment>().last().getMenuRecycler()!!.also { list -> waitFor { (list.adapter?.itemCount ?: 0) > 0 } }
    }

    private fun RecyclerView.headedByFavourites(): Boolean {
        scrollToPosition(0); idle()
        return findViewHolderForAdapterPosition(0)?.itemView?.let(::texts)?.contains("Избранное") == true
    }

    private fun cartShown() = main.findViewById<CartInfoButtonView>(R.id.btn_cart).binding.layoutButton.isShown

    @Test
    fun theLogoutSheetsButtonDropsTheSessionAndThePhoneAndASecondSignInWorks() {
        startSignedIn("+79995554433")
        // the user's favourite (on the backend, as from an earlier run) heads brand 1's menu, and a dish goes in the basket
        runBlocking { GlobalContext.get().get<ApiInterface>().favorites(FavoriteRequest(102, 1)) }
        val list = menu()
        settle { list.headedByFavourites() }
        row(list, "Запечённый ролл с угрём").findViewById<View>(R.id.productAdd).performClick()
        settle { cartShown() }
        pressBack()
        val profile = openProfile()
        waitFor { profile.views.phoneTextView.text.toString() == "+7 999 555-44-33" }
        profile.tapRow("Личные данные"); pressBack() // the profile shows again: one tap still opens one sheet
        // the profile that showing again reloads has arrived, before the log-out drops it
        untilLoadsEnd()
        profile.tapRow("Выйти")
        val sheet = profile.shown<ProfileBarrierLogoutFragment>()
        tap((sheet.requireView() as ViewGroup).getChildAt(0), "Выйти")
        idle()
        assertNull(GlobalContext.get().get<AppPreferences>().getToken())
        assertNull(GlobalContext.get().get<ProfileRepositoryImpl>().profile.value)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.none { it is ProfileBarrierLogoutFragment })
        // a guest's profile: the sign-in prompt, in the profile's place
        waitFor { profileHost()?.childFragmentManager?.fragments?.any { it is AuthSignInFragment && it.view != null } == true }
        assertEquals(R.id.authSignInFragment, profileHost()!!.navController.currentDestination?.id)
        // the guest's menu shows neither the user's favourites nor their basket; back to the prompt
        pressBack()
        val guest = menu()
        untilLoadsEnd()
        assertFalse(guest.headedByFavourites() || cartShown())
        pressBack()
        openProfileHost(main, brand())
        // a second sign-in in the same run: a wrong code shows its error; back on the phone screen, the next code screen shows none,
        // stays until the code is typed, and the profile shows signed in
        val phone = inHost<AuthSignInFragment>().openPhone()
        val wrong = phone.codeScreen("9995554433").apply { enter(if (backend.lastSignInCode("79995554433") == "1234") "4321" else "1234") }
        waitFor { wrong.views.errorText.visibility == View.VISIBLE }
        wrong.views.arrowBackView.performClick(); idle()
        val code = phone.codeScreen("9995554433")
        assertEquals(View.GONE, code.views.errorText.visibility)
        code.enter(backend.lastSignInCode("79995554433"))
        val again = signedIn()
        waitFor { again.views.phoneTextView.text.toString() == "+7 999 555-44-33" }
    }
}
