package com.dorsaza.tanuki.map

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.UserAddressResponse
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.AuthCodeViewModel

/** The profile's address screens, signed in, against the backend stand-in. */
class ProfileAddressesTest : AppTest() {

    private fun signIn(phone: String) {
        val viewModel = GlobalContext.get().get<AuthCodeViewModel>()
        val asked = viewModel.phoneAuthenticator.authenticatePhone(phone)
        waitFor { asked.isCompleted }
        val verified = viewModel.scope().launch { viewModel.verifyCode(backend.lastSignInCode(phone)) }
        waitFor { verified.isCompleted }
    }

    @Test
    fun listShowsTheSavedAddresses() {
        val activity = launchMain().get()
        signIn("+79990005511")
        runBlocking { GlobalContext.get().get<ApiInterface>().userAddress(UserAddressResponse(address = "Москва, Тверская улица, 7", lat = 55.757, lon = 37.612)) }

        activity.navController().navigate(R.id.nav_map)
        waitFor { activity.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 1 }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals("Москва, Тверская улица, 7", (list.getChildAt(0) as TextView).text.toString().lines().last())
    }
}
