package com.dorsaza.tanuki.core.di

import org.koin.dsl.module
import unnamed.TipsViewModel

/** The tips screens' view model. */
val payModule = module {
    single { TipsViewModel(get(), get(), get()) } // one for the link that loads an order's tips and the tips screen that shows them
}
