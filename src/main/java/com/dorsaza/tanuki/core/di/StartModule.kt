/*
 * Registers the app's start-up objects with Koin: the settings, device data, navigation,
 * configuration and splash state as app-wide singles, followed by five screen-scoped view models.
 * AppPreferences is built on the application context and is also served as SettingsStore, so both
 * types share one stored state. Singles are created lazily on first injection, and each get() is
 * resolved by type at that moment.
 */
package com.dorsaza.tanuki.core.di

import com.dorsaza.tanuki.core.utils.DeviceParams
import com.dorsaza.tanuki.data.network.BaseUrlProvider
import com.dorsaza.tanuki.data.network.BaseUrlProviderContract
import com.dorsaza.tanuki.ui.bottomsheetdialog.splash.UpdateFatalDialogViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import unnamed.ActivityHolder
import unnamed.AddressManViewModel
import unnamed.AnalyticsViewModel
import unnamed.AppPreferences
import unnamed.AuthInteractor
import unnamed.BrandInfoViewModel
import unnamed.ConfigLoaderViewModel
import unnamed.ConfigReader
import unnamed.ConfigState
import unnamed.ConfigViewModel
import unnamed.DataViewModel
import unnamed.DeepLinkViewModel
import unnamed.DeviceParamsHolder
import unnamed.DeviceParamsRepository
import unnamed.DeviceParamsRepositoryImpl
import unnamed.NavigationViewModel
import unnamed.NetworkMonitor
import unnamed.OnBoardingViewModel
import unnamed.OrderCheckoutPresenter
import unnamed.PermissionsManager
import unnamed.PermissionsProfileSync
import unnamed.PhoneMaskUseCases
import unnamed.ProfileRepository
import unnamed.ProfileRepositoryImpl
import unnamed.ServerSelectionViewModel
import unnamed.TokenStore
import unnamed.SettingsStore
import unnamed.SettingsStoreHolder
import unnamed.SmsViewModel
import unnamed.SplashViewModel
import unnamed.Navigator
import unnamed.StateNavigation

/** The start: the settings and what MainActivity and the splash inject (the HTTP client is the data module's). */
val startModule = module {
    single { AppPreferences(androidContext()) }
    // Resolves to the same AppPreferences instance, so reads and writes through either type see
    // the same settings.
    single<SettingsStore> { get<AppPreferences>() }
    single { SettingsStoreHolder(get()) }
    // bind adds BaseUrlProviderContract as a second type for this one instance, so injecting
    // either type gives the same provider.
    single { BaseUrlProvider(get()) } bind BaseUrlProviderContract::class
    single { DeviceParams(androidContext()) }

    single { ActivityHolder() }
    single { PermissionsManager(androidContext()) }
    single { ProfileRepositoryImpl() } bind ProfileRepository::class
    single { PermissionsProfileSync(get(), get(), get()) }
    single { DeepLinkViewModel() }
    single { NavigationViewModel() }
    single { OrderCheckoutPresenter() }
    // The single SmsViewModel also answers for AuthInteractor, so both types share one instance
    // and its state for the app's lifetime.
    single { SmsViewModel() } bind AuthInteractor::class
    single { DataViewModel() }
    single { AnalyticsViewModel() }

    // The trailing lambda holds back its get() until ConfigState calls it, so that lookup happens
    // at call time rather than at construction.
    single { ConfigState(get()) { get() } }
    single { ConfigReader { get() } }
    single { TokenStore(get()) }
    single { NetworkMonitor() }
    single { PhoneMaskUseCases(get()) }
    // Registered under the interface type only; a request for DeviceParamsRepositoryImpl itself is
    // not served by this definition.
    single<DeviceParamsRepository> { DeviceParamsRepositoryImpl(get()) }
    single<StateNavigation> { Navigator() }
    single { SplashViewModel(get(), get(), get()) }
    single { DeviceParamsHolder(get()) }
    single { ServerSelectionViewModel(get(), get(), get(), get(), get(), get()) }
    single { OnBoardingViewModel(get(), get(), get()) }

    viewModel { ConfigViewModel(get()) }
    viewModel { ConfigLoaderViewModel(get()) }
    viewModel { BrandInfoViewModel(get()) }
    viewModel { AddressManViewModel() }
    viewModel { UpdateFatalDialogViewModel(get()) }
}
