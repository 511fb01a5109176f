/*
 * Registers the menu part's objects with Koin. Most are singles, so the menu, product and basket
 * state they hold is one instance shared by every screen that injects them. Three are factories
 * made anew on each injection, and one is a screen-scoped view model. Each get() is resolved by
 * type when its object is first created, so the order of the definitions here does not matter.
 */
package com.dorsaza.tanuki.core.di

import com.dorsaza.tanuki.ui.menuV2.AgeConfirmationViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel
import unnamed.AnalyticsService
import unnamed.AppStateViewModel
import unnamed.ProductRepository
import unnamed.ProductViewModel
import unnamed.ProductSelectionViewModel
import unnamed.ProductUiState
import unnamed.BasketMenuViewModel
import unnamed.PromoViewModel
import unnamed.SpecialGateViewModel
import unnamed.BrandTitleViewModel
import unnamed.BrandViewModel
import unnamed.BrandsProvider
import unnamed.BuildRepository
import unnamed.FeatureFlags
import unnamed.MenuViewModel
import unnamed.OrderStore
import unnamed.SearchStrings
import unnamed.SelectedProductHolder

/** The menu part: the brand, the menu and its basket, the product card and the age question. */
val menuModule = module {
    single { BrandViewModel() }
    single { MenuViewModel(get(), get(), get()) }
    single { BuildRepository(get()) }
    single { AnalyticsService() }
    single { BrandsProvider(get()) }
    single { OrderStore(get()) }
    single { FeatureFlags(get()) }
    // Built on the application context, not a screen's, because this single outlives every screen.
    single { SearchStrings(androidContext()) }
    single { BrandTitleViewModel(get()) }
    single { ProductRepository(get()) }
    single { ProductViewModel(get()) }
    // The explicit type argument makes this lookup resolve the BasketMenuViewModel definition
    // instead of inferring the type from the constructor parameter.
    single { ProductSelectionViewModel(get(), get(), get(), get(), get(), get<BasketMenuViewModel>(), get(), get()) }
    single { ProductUiState(get(), get()) }
    // A factory, so each injection gets its own holder; a selected product kept in one holder is
    // not seen by other injectors.
    factory { SelectedProductHolder(get()) }
    factory { AgeConfirmationViewModel(get(), get()) }
    factory { PromoViewModel(get(), get(), get(), get()) }
    viewModel { unnamed.FastRepeatOrderViewModel(get(), get()) }
    single { SpecialGateViewModel() }
    single { AppStateViewModel() }
}
