package com.dorsaza.tanuki.core.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import unnamed.CommonViewModel
import unnamed.LocalePickerViewModel
import unnamed.WheelViewModel

/** Onboarding: the activity's shared state that the onboarding screens watch. */
val onboardModule = module {
    viewModel { CommonViewModel() }
    // specials: the language picker
    viewModel { LocalePickerViewModel(get()) }
    // specials: the prize wheel
    viewModel { WheelViewModel(get(), get()) }
}
