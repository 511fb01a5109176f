/*
 * Declares the Koin definitions for the basket, checkout, payment, tips and receipt screens. A
 * single definition gives one instance per Koin container, created on its first request and shared
 * by every caller afterwards. A viewModel definition gives one instance per ViewModelStoreOwner,
 * and a factory definition builds a new one on each request. Each get() is resolved by the type of
 * its constructor parameter when the definition is first requested. A type that no loaded module
 * declares therefore fails at that request rather than at startup, and the order of definitions
 * inside the block does not matter.
 */
package com.dorsaza.tanuki.core.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import unnamed.AddressRepository
import unnamed.BannerFetcher
import unnamed.BasketMenuViewModel
import unnamed.BasketUseCases
import unnamed.DeliveryMethodViewModel
import unnamed.BrandRepository
import unnamed.CitiesRepository
import unnamed.ActionsHelper
import unnamed.CityHolder
import unnamed.RecommendationsLoader
import unnamed.RestaurantViewModel
import unnamed.StateHolder
import unnamed.CompleteOrderUseCase
import unnamed.ConnectivityStore
import unnamed.CreateBasketUseCase
import unnamed.GooglePayViewModel
import unnamed.PaymentRepository
import unnamed.DeviceParamsViewModel
import unnamed.FavoritesRepository
import unnamed.LoadBasketUseCase
import unnamed.LoadFavoritesUseCase
import unnamed.LoadFavouritesCategoryUseCase
import unnamed.LoadMenuUseCase
import unnamed.PromoCityLoader
import unnamed.PromoRepository
import unnamed.RestaurantMapActions
import unnamed.ScreenAccessor
import unnamed.PaymentCardViewModel
import unnamed.PaymentViewModel
import unnamed.OrderRepayViewModel2
import unnamed.ReceiptEmailViewModel
import unnamed.SavedCardsViewModel
import unnamed.ScreenEvents
import unnamed.SharedOrderViewModel
import unnamed.ToolbarHolder
import unnamed.OrderOptionsViewModel
import unnamed.GeoViewModel
import unnamed.StatusViewModel

/** The basket, checkout, payment, tips and receipt screens' view models. */
val basketModule = module {
    single { ScreenEvents() }
    // This is declared with single rather than viewModel, so every screen that injects it shares
    // one instance that lives as long as the container.
    single { PaymentViewModel(get(), get()) }
    single { SharedOrderViewModel(get(), get()) }
    // the checkout's Google Pay (GooglePayLauncher's view model and its server calls)
    single { PaymentRepository(get()) }
    // It has one get() per constructor parameter, so adding, removing or retyping a parameter
    // requires the same change here.
    single { GooglePayViewModel(get(), get(), get(), get(), get(), get(), get()) }
    single { SavedCardsViewModel() }
    // Each ViewModelStoreOwner gets its own instance, which survives configuration changes and is
    // discarded when the owner finishes.
    viewModel { PaymentCardViewModel(get()) }
    viewModel { ReceiptEmailViewModel(get()) }
    // The repay sheet's view model is scoped to its owner, so its state is not kept between
    // separate openings of the sheet by different owners.
    viewModel { OrderRepayViewModel2(get(), get(), get()) } // the repay sheet
    // the basket's view model and its stores and use cases (unnamed/BasketMenuSupport.kt)
    single { ConnectivityStore(get()) }
    single { BrandRepository(get()) }
    single { CitiesRepository(get()) }
    // It takes no dependencies, so this definition never fails on resolution.
    single { AddressRepository() }
    single { FavoritesRepository(get(), get()) }
    single { PromoRepository() }
    single { CityHolder() }
    single { CreateBasketUseCase(get(), get(), get(), get()) }
    single { LoadBasketUseCase(get(), get(), get()) }
    single { BasketUseCases(get()) }
    single { LoadMenuUseCase(get()) }
    single { BannerFetcher(get(), get()) }
    single { LoadFavoritesUseCase(get(), get(), get()) }
    single { LoadFavouritesCategoryUseCase(get(), get()) }
    single { PromoCityLoader(get(), get()) }
    single { RestaurantMapActions(get()) }
    single { CompleteOrderUseCase(get(), get()) }
    single { ScreenAccessor(get()) }
    single { DeviceParamsViewModel(get(), get()) }
    single { RecommendationsLoader(get()) }
    single { RestaurantViewModel(get()) }
    single { StateHolder() }
    single { ActionsHelper() }
    // the checkout screen's view models and bar (unnamed/CheckoutSupport.kt)
    factory { ToolbarHolder() }
    single { OrderOptionsViewModel(get()) }
    single { GeoViewModel(get(), get()) }
    single { DeliveryMethodViewModel(get(), get()) }
    single { StatusViewModel(get()) }
    // Every argument is a separate get() resolved by parameter type. Any definition it needs that
    // is missing fails the first request for BasketMenuViewModel, and as a single it holds those
    // dependencies for the container's lifetime.
    single { BasketMenuViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
