package com.dorsaza.tanuki.core.di

import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import unnamed.AnalyticsReporter
import unnamed.AnalyticsWrapper
import unnamed.AppMetricaEcommerceReporter
import unnamed.CartAnalyticsTracker
import unnamed.EcommerceReporter
import unnamed.AppMetricaReporter

/** Push and analytics: the app's analytics reporters, sent to AppMetrica and Amplitude. */
val pushModule = module {
    single<AnalyticsReporter> { AppMetricaReporter() }
    single { androidContext().resources }
    // Amplitude with a placeholder key, offline: its events stay in its own store on this machine.
    single<AmplitudeClient> { Amplitude.getInstance().initialize(androidContext(), "00000000000000000000000000000000").setOffline(true) }
    // the basket's cart events: AppsFlyer, Firebase, Insider, Amplitude, AppMetrica and its e-commerce reports
    single<EcommerceReporter> { AppMetricaEcommerceReporter() }
    single { AnalyticsWrapper(androidContext()) }
    single { CartAnalyticsTracker(get(), get(), get(), get(), get(), get(), get()) }
}
