package com.dorsaza.tanuki.core.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import unnamed.TipsViewModel

/** The tips screens' view model (pay part of the basket issue). */
val payModule = module {
    viewModel { TipsViewModel(get(), get(), get()) }
}
