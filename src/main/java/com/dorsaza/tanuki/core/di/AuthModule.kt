package com.dorsaza.tanuki.core.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import unnamed.AuthCodeViewModel
import unnamed.AuthPhoneViewModel
import unnamed.CaptchaChallenge

/** Sign-in by phone and code: the code screen's view model on the data module's ApiInterface. */
val authModule = module {
    viewModel { AuthCodeViewModel(get(), get(), get(), get()) }
    single { CaptchaChallenge() }
    viewModel { AuthPhoneViewModel(get(), get(), get(), get(), get()) }
}
