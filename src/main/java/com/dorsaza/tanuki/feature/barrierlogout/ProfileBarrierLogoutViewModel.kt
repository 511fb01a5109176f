package com.dorsaza.tanuki.feature.barrierlogout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.AppPreferences
import unnamed.BaseViewModel
import unnamed.BasketMenuViewModel
import unnamed.BasketViewModel
import unnamed.CacheMap
import unnamed.OrderCancellationViewModel
import unnamed.ProfileRepositoryImpl

/** The barrier before leaving the profile: on "log out" the session, the profile and the user's orders, baskets and favourites are dropped (the first commit's ClearSessionCoroutine). */
class ProfileBarrierLogoutViewModel(
    private val preferences: AppPreferences,
    private val profiles: ProfileRepositoryImpl,
    private val basket: BasketMenuViewModel,
    private val baskets: BasketViewModel,
) : BaseViewModel() {
    /** Fires when the sheet is to close. */
    val bottomSheetDismissLiveData = CacheMap<Unit>()

    /** [orders]: the activity's, which the order links and the tips look orders up in. */
    fun logout(orders: OrderCancellationViewModel) {
        preferences.putString("token", null)
        preferences.putString("secret", null)
        preferences.putString("phone", null)
        preferences.setAuthorized(false)
        profiles.profile.setImmediately(null)
        orders.clear()
        baskets.clearBaskets()
        basket.clearUserData()
        bottomSheetDismissLiveData.setImmediately(Unit)
    }

    fun stay() = bottomSheetDismissLiveData.setImmediately(Unit)
}

fun ProfileBarrierLogoutFragment.navViewModel(): ProfileBarrierLogoutViewModel = getViewModel()

/** The sheet: the question and its two answers. */
@Composable
fun ProfileBarrierLogoutFragment.screen() {
    val viewModel = navViewModel()
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Выйти из профиля?")
        Text("Чтобы снова заказывать, понадобится войти по номеру телефона.")
        Button(onClick = { viewModel.logout(requireActivity().getViewModel()) }, modifier = Modifier.fillMaxWidth().testTag("logout")) { Text("Выйти") }
        OutlinedButton(onClick = { viewModel.stay() }, modifier = Modifier.fillMaxWidth()) { Text("Остаться") }
    }
}
