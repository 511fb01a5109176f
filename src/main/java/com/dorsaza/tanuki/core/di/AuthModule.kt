package com.dorsaza.tanuki.core.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import unnamed.AuthCodeViewModel
import unnamed.AuthPhoneViewModel
import unnamed.CaptchaChallenge
import com.dorsaza.tanuki.feature.barrierlogout.ProfileBarrierLogoutViewModel
import com.dorsaza.tanuki.ui.profile.AuthSignInState

/** Sign-in by phone and code: the code screen's view model on the data module's ApiInterface. */
val authModule = module {
    viewModel { AuthCodeViewModel(get(), get(), get(), get()) }
    single { CaptchaChallenge() }
    single { AuthSignInState(get()) }
    viewModel { ProfileBarrierLogoutViewModel(get(), get(), get(), get()) }
    viewModel { AuthPhoneViewModel(get(), get(), get(), get(), get()) }
}
