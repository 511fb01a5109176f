package com.dorsaza.tanuki.ui.profile

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.dorsaza.tanuki.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.android.ext.android.get
import unnamed.AppPreferences
import unnamed.CacheMap
import unnamed.ProfileRepositoryImpl
import unnamed.ProfileViewModel
import unnamed.mainNavController

/** The countries that the sign-in prompt offers, by the code that the app keeps. */
const val LANGUAGE_RU = "ru"
const val LANGUAGE_KZ = "kz"
const val LANGUAGE_BY = "by"
const val LANGUAGE_UZ = "uz"
const val LANGUAGE_KG = "kg"

/** The sign-in prompt's state: the country chosen, which its flag and franchise entry follow. */
class AuthSignInState(private val settings: AppPreferences) {
    val state = CacheMap<String?>(settings.getCountryCode())

    fun select(code: String) {
        settings.putString("country_code", code)
        state.setImmediately(code)
    }
}

fun AuthSignInFragment.screenViewModel(): AuthSignInState = get()

/** Sign in and sign up both open the phone screen. */
fun AuthSignInFragment.dispatch(action: ProfileAction) {
    if (action is ProfileAction.OpenAuthScreen) findNavController().navigate(R.id.action_authSignInFragment_to_authPhoneFragment)
}

/** A country's button makes it the app's; the franchise entry opens its page in the web screen (the app's graph's, from the profile's host too). */
fun AuthSignInFragment.dispatchTo(viewModel: ProfileViewModel, action: ProfileAction) {
    when (action) {
        is ProfileAction.LanguageAction -> screenViewModel().select(action.language)
        is ProfileAction.OpenFranchiseWebView -> mainNavController().navigate(
            R.id.action_global_webViewFragment, bundleOf("url" to get<AppPreferences>().baseUrl + "pages/franchise")
        )
        else -> {}
    }
}

fun ProfileViewModel.getCountryCode(): String? = (profileRepository as ProfileRepositoryImpl).settings.getCountryCode()

/** The flag of the chosen country (Russia's when none is). */
val ProfileViewModel.flagResource: StateFlow<Int>
    get() = MutableStateFlow(
        when (getCountryCode()) {
            LANGUAGE_KZ -> R.drawable.ic_flag_kz
            LANGUAGE_BY -> R.drawable.ic_flag_by
            LANGUAGE_UZ -> R.drawable.ic_flag_uz
            LANGUAGE_KG -> R.drawable.ic_flag_kg
            else -> R.drawable.ic_flag_ru
        }
    )
