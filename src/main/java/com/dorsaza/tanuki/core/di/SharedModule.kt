package com.dorsaza.tanuki.core.di

import org.koin.dsl.module
import unnamed.ScreenNavigator

/** What the screens' shared bases inject. */
val sharedModule = module {
    single { ScreenNavigator(get()) }
}
