/*
 * Registers the loyalty screens' view models with Koin; each is made per owning screen, and its
 * arguments are resolved by type when it is created.
 */
package com.dorsaza.tanuki.core.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import unnamed.BonusesHistoryViewModel
import unnamed.LoyaltyProgramViewModel
import unnamed.LoyaltyQrViewModel
import unnamed.TarotViewModel
import unnamed.TipsThankYouViewModel

/** The loyalty screens' view models. */
val loyaltyModule = module {
    viewModel { LoyaltyQrViewModel(get()) }
    viewModel { LoyaltyProgramViewModel(get(), get()) }
    viewModel { BonusesHistoryViewModel(get()) }
    // Takes no dependencies, so it can be built without any other definitions being present.
    viewModel { TipsThankYouViewModel() }
    viewModel { TarotViewModel(get(), get()) }
}
