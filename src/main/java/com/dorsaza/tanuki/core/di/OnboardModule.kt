package com.dorsaza.tanuki.core.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import unnamed.AcceptCityUseCase
import unnamed.CityChangeDependencies
import unnamed.CityPickerViewModel
import unnamed.CitySelectionUseCases
import unnamed.CityViewModel
import unnamed.CommonViewModel
import unnamed.QuizAnswerViewModel
import unnamed.QuizErrorViewModel
import unnamed.QuizNavigator
import unnamed.QuizRepository
import unnamed.QuizRulesViewModel
import unnamed.QuizViewModel
import unnamed.FetchCitiesListUseCase
import unnamed.ScreenDependencies
import unnamed.SessionHolder
import unnamed.SessionStoreHolder
import unnamed.SetCurrentCityIdUseCase
import unnamed.SetSelectedCityByNameUseCase
import unnamed.LocalePickerViewModel
import unnamed.WheelViewModel

/** Onboarding: the activity's shared state that the onboarding screens watch. */
val onboardModule = module {
    viewModel { CommonViewModel() }
    // the language picker
    viewModel { LocalePickerViewModel(get()) }
    // the prize wheel
    viewModel { WheelViewModel(get(), get()) }
    // the quiz: its state from the backend, shared by its screens
    single { QuizNavigator(get(), get()) }
    single { QuizRepository(get(), get(), get()) }
    viewModel { QuizRulesViewModel(get(), get()) }
    viewModel { QuizViewModel(get(), get()) }
    viewModel { QuizAnswerViewModel(get(), get(), get()) }
    viewModel { QuizErrorViewModel(get()) }
    // the city picker, on the cities that the map screen shows (its CityViewModel's state)
    viewModel {
        val cities = get<CityViewModel>().interactor.cityStorage.state
        CitySelectionUseCases(
            FetchCitiesListUseCase(get(), cities, get()),
            SetSelectedCityByNameUseCase(cities, SessionHolder(get()), get()),
            ScreenDependencies(get(), get(), get()),
            AcceptCityUseCase(cities, get()),
            CityChangeDependencies(get(), SetCurrentCityIdUseCase(get())),
            SessionHolder(get()),
            SetCurrentCityIdUseCase(get()),
            SessionStoreHolder(get()),
        ).let { CityPickerViewModel(it, get()) }
    }
}
