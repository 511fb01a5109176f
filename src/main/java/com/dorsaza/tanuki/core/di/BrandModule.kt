package com.dorsaza.tanuki.core.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import unnamed.AddressViewModel
import unnamed.BasketViewModel
import unnamed.BottomSheetViewModel
import unnamed.BrandContentViewModel
import unnamed.BrandProductsViewModel
import unnamed.BrandScreenViewModel
import unnamed.FeedbackViewModel
import unnamed.BrandsStateHolder
import unnamed.ConfigRepository
import unnamed.MapViewModel
import unnamed.ProductsViewModel
import unnamed.SelectedBasketViewModel
import unnamed.UserViewModel

/** The brand screen: its brands, its bottom sheet's point, the map state it follows and the user. */
val brandModule = module {
    viewModel { ProductsViewModel(get(), get()) }
    viewModel { SelectedBasketViewModel(get()) }
    viewModel { UserViewModel(get()) }
    viewModel { MapViewModel(get()) }
    viewModel { BrandsStateHolder() }
    viewModel { AddressViewModel() }
    single { BottomSheetViewModel(get(), get()) }
    // the brand screen's content part (BrandContentFragment)
    single { BrandContentViewModel(get()) }
    viewModel { BrandScreenViewModel(get(), get(), get()) }
    viewModel { FeedbackViewModel(get(), get()) }
    // the brand page (BrandInfoFragment)
    viewModel { BrandProductsViewModel(get(), get()) }
    single { BasketViewModel() }
    single { ConfigRepository() }
}
