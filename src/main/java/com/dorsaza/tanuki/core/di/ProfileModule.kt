/*
 * Registers the profile screens' objects with Koin: eight view models scoped to their screens and
 * three singles shared app-wide. Each is built from dependencies resolved by type when it is first
 * created.
 */
package com.dorsaza.tanuki.core.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import unnamed.ApiViewModel
import unnamed.ChannelFilterViewModel
import unnamed.AddFamilyMemberViewModel
import org.koin.android.ext.koin.androidContext
import unnamed.OrderCancellationViewModel
import unnamed.OrderViewModel
import unnamed.PaymentMethodViewModel
import unnamed.ProfileViewModel4
import unnamed.SettingsProvider
import unnamed.UserRepositoryImpl
import unnamed.ProfileViewModel
import unnamed.RenewViewModel

/** The profile screens: their view models on the app's ApiInterface and the stored session. */
val profileModule = module {
    viewModel { ProfileViewModel(get()) }
    viewModel { ProfileViewModel4(get(), get(), get(), get()) }
    viewModel { ApiViewModel(get()) }
    // Receives the application context from Koin, which outlives the screen this view model
    // belongs to.
    viewModel { ChannelFilterViewModel(get(), get(), androidContext(), get()) }
    viewModel { AddFamilyMemberViewModel(get(), get()) }
    viewModel { OrderViewModel(get()) }
    viewModel { OrderCancellationViewModel(get()) }
    viewModel { RenewViewModel(get()) }
    single { UserRepositoryImpl(get()) }
    single { SettingsProvider(get()) }
    // Declared as a single, not a view model, so one instance and its state survive across every
    // screen that uses it.
    single { PaymentMethodViewModel(get(), get()) }
}
