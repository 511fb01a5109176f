package com.dorsaza.tanuki.core.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import unnamed.PaymentCardViewModel
import unnamed.PaymentViewModel
import unnamed.ReceiptEmailViewModel
import unnamed.SavedCardsViewModel
import unnamed.ScreenEvents
import unnamed.SharedOrderViewModel

/** The basket, checkout, payment, tips and receipt screens' view models. */
val basketModule = module {
    single { ScreenEvents() }
    single { PaymentViewModel(get(), get()) }
    single { SharedOrderViewModel(get()) }
    single { SavedCardsViewModel() }
    viewModel { PaymentCardViewModel(get()) }
    viewModel { ReceiptEmailViewModel(get()) }
}
