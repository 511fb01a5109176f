/*
 * Sets up process-wide services when the application is created. It stores itself in a static for
 * getAppContext, plants a debug logging tree, installs the shared AppAccessor over the default
 * settings store, activates AppMetrica with data sending and location tracking turned off, and
 * then starts Koin with the dependency modules. The static instance is assigned before the other
 * steps, so code they reach can already call getAppContext. Each step that registers global state
 * checks for an existing registration first, so a repeated onCreate in one process does not set it
 * up twice.
 */
package com.dorsaza.tanuki.core.application

import android.app.Application
import android.content.Context
import com.dorsaza.tanuki.core.di.authModule
import com.dorsaza.tanuki.core.di.basketModule
import com.dorsaza.tanuki.core.di.payModule
import com.dorsaza.tanuki.core.di.brandModule
import com.dorsaza.tanuki.core.di.loyaltyModule
import com.dorsaza.tanuki.core.di.chatModule
import com.dorsaza.tanuki.core.di.dataModule
import com.dorsaza.tanuki.core.di.mapModule
import com.dorsaza.tanuki.core.di.menuModule
import com.dorsaza.tanuki.core.di.onboardModule
import com.dorsaza.tanuki.core.di.profileModule
import com.dorsaza.tanuki.core.di.pushModule
import com.dorsaza.tanuki.core.di.sharedModule
import com.dorsaza.tanuki.core.di.startModule
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import timber.log.Timber
import unnamed.AppAccessor
import unnamed.SettingsStore

/** The app: starts Timber and Koin with the modules of every part. */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // The check on treeCount keeps a second DebugTree from being planted, which would log
        // every message twice.
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        AppAccessor.instance = AppAccessor(SettingsStore.Default(this))
        // Analytics (MainActivity reports the app open): AppMetrica runs with a placeholder key and
        // its data sending off, so reports stay on this machine.
        AppMetrica.activate(this, AppMetricaConfig.newConfigBuilder(APPMETRICA_KEY)
            .withDataSendingEnabled(false).withLocationTracking(false).build())
        // startKoin throws if a Koin application is already started, so it runs only when no
        // global container exists.
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                // This registers the Application as the Context that module definitions receive
                // when they ask for a Context through get().
                androidContext(this@App)
                modules(
                    startModule, sharedModule, dataModule, authModule, pushModule, onboardModule,
                    profileModule,
                    chatModule,
                    basketModule,
                    payModule,
                    brandModule,
                    mapModule,
                    loyaltyModule,
                )
                modules(startModule, sharedModule, dataModule, authModule, pushModule, onboardModule, menuModule)
            }
        }
    }

    companion object {
        /**
         * Reading this before onCreate has assigned it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App

        /** The Huawei push kit's token request (a stand-in, stubs/sdk/unnamed/HmsTokenService.kt). */
        val appServiceRef get() = unnamed.HmsTokenService

        private const val APPMETRICA_KEY = "00000000-0000-0000-0000-000000000000"

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext
    }
}
