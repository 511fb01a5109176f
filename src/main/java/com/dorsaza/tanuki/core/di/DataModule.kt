package com.dorsaza.tanuki.core.di

import androidx.room.Room
import com.dorsaza.tanuki.data.database.TanukiDatabase
import com.dorsaza.tanuki.data.network.ApiCaptchaProvider
import com.dorsaza.tanuki.data.network.ApiDigitalRestInterface
import com.dorsaza.tanuki.data.network.ApiIPProvider
import com.dorsaza.tanuki.data.network.ApiProvider
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.AppPreferences
import unnamed.CallAdapterFactory
import unnamed.HeaderInterceptor

/** A Retrofit on [url] (a "/" is added when it lacks one), with Gson and the Deferred adapter. */
private fun retrofit(url: String, client: OkHttpClient): Retrofit =
    Retrofit.Builder().baseUrl(if (url.endsWith("/")) url else "$url/").client(client)
        .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(CallAdapterFactory()).build()

/**
 * The data layer: the HTTP client with the app's header interceptors (signature, bearer token,
 * Accept-Language), and the API clients, all on the base URL kept in the settings.
 */
val dataModule = module {
    single {
        val preferences = get<AppPreferences>()
        OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor(preferences, 1))
            .addInterceptor(HeaderInterceptor(preferences, 2))
            .addInterceptor(HeaderInterceptor(preferences, 0))
            .readTimeout(40L, TimeUnit.SECONDS).connectTimeout(40L, TimeUnit.SECONDS).build()
    }
    // Built on the base URL as it stands when asked for: the splash may switch servers before the app restarts.
    factory { retrofit(get<AppPreferences>().baseUrl, get()) }
    factory { ApiProvider(get()).provide() }
    single { ApiIPProvider(get()).provide() }
    single(named("captcha")) {
        val plain = OkHttpClient.Builder().readTimeout(15L, TimeUnit.SECONDS).connectTimeout(15L, TimeUnit.SECONDS).build()
        val preferences = get<AppPreferences>()
        retrofit(preferences.appConfig?.captcha?.url ?: preferences.baseUrl, plain)
    }
    single { ApiCaptchaProvider(get(named("captcha"))).provide() }
    single { get<Retrofit>().create(ApiDigitalRestInterface::class.java) }
    single { Room.databaseBuilder(androidContext(), TanukiDatabase::class.java, "tanuki_database").build() }
    single { get<TanukiDatabase>().menuDao() }
    single { get<TanukiDatabase>().productDao() }
    single { get<TanukiDatabase>().userAddressDao() }
    single { get<TanukiDatabase>().promoDao() }
}
