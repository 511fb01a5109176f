package com.dorsaza.tanuki.core.di

import org.koin.dsl.module
import unnamed.AnalyticsReporter
import unnamed.AppMetricaReporter

/** Push and analytics: the app's analytics reporter, sent to AppMetrica. */
val pushModule = module {
    single<AnalyticsReporter> { AppMetricaReporter() }
}
