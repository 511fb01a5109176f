package com.dorsaza.tanuki.core.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import unnamed.CitiesState
import unnamed.CityIdStorage
import unnamed.CityInteractor
import unnamed.CityMapViewModel
import unnamed.CitySettings
import unnamed.CityStorage
import unnamed.CityViewModel
import unnamed.MapCameraController
import unnamed.ViewModelBinding
import unnamed.BitmapProvider
import unnamed.MapRestaurantViewModel
import unnamed.RestaurantsListViewModel

/** The find-address sheet's search and city, the map's camera and its city. */
val mapModule = module {
    viewModel { CityMapViewModel(get(), get(), get(), get(), get()) }
    viewModel { ViewModelBinding() }
    single { MapCameraController() }
    // the restaurants' map: its pins' server and its own view model
    single { BitmapProvider(get()) }
    single { MapRestaurantViewModel() }
    viewModel { RestaurantsListViewModel(get(), get(), get()) }
    single { CityViewModel(CityInteractor(CityStorage(CitiesState(), CitySettings(CityIdStorage(get()))))) }
}
