package com.dorsaza.tanuki.core.application

import android.app.Application
import android.content.Context
import com.dorsaza.tanuki.core.di.dataModule
import com.dorsaza.tanuki.core.di.onboardModule
import com.dorsaza.tanuki.core.di.pushModule
import com.dorsaza.tanuki.core.di.sharedModule
import com.dorsaza.tanuki.core.di.startModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import timber.log.Timber

/** The app: starts Timber and Koin with the modules of every part. */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                androidContext(this@App)
                modules(startModule, sharedModule, dataModule, pushModule, onboardModule)
            }
        }
    }

    companion object {
        lateinit var instance: App

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext
    }
}
