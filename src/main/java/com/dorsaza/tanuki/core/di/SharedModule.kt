package com.dorsaza.tanuki.core.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import unnamed.AnalyticsTracker2
import unnamed.ScreenNavigator

/** What the screens' shared bases inject. */
val sharedModule = module {
    single { ScreenNavigator(get()) }
    single { AnalyticsTracker2(androidContext()) }
}
