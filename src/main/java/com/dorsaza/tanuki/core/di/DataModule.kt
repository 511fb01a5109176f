package com.dorsaza.tanuki.core.di

import androidx.room.Room
import com.dorsaza.tanuki.data.database.TanukiDatabase
import com.dorsaza.tanuki.data.network.ApiCaptchaProvider
import com.dorsaza.tanuki.data.network.ApiDigitalRestInterface
import com.dorsaza.tanuki.data.network.ApiIPInterface
import com.dorsaza.tanuki.data.network.ApiIPProvider
import com.dorsaza.tanuki.data.network.ApiProvider
import com.dorsaza.tanuki.data.network.ApiInterface
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.AppPreferences
import unnamed.AuthSessionStore
import unnamed.BasketSessionStore
import unnamed.CheckoutStore
import unnamed.CityPreferences
import unnamed.DeliverySessionStore
import unnamed.MenuSessionStore
import unnamed.OrderSessionStore
import unnamed.ProfileSessionStore
import unnamed.RestaurantStoreHolder
import unnamed.SessionStore
import unnamed.CallAdapterFactory
import unnamed.HeaderInterceptor

/** A Retrofit on [url] (a "/" is added when it lacks one), with Gson and the Deferred adapter. */
private fun retrofit(url: String, client: OkHttpClient): Retrofit =
    Retrofit.Builder().baseUrl(if (url.endsWith("/")) url else "$url/").client(client)
        .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(CallAdapterFactory()).build()

/**
 * The API clients made on each base URL: one Retrofit and one proxy of each interface per server, made
 * again only when the base-URL setting names another one.
 */
internal class ApiClients(private val client: OkHttpClient) {
    private val made = ConcurrentHashMap<Pair<String, Class<*>>, Any>()

    fun retrofit(url: String): Retrofit = made.getOrPut(url to Retrofit::class.java) { retrofit(url, client) } as Retrofit

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> api(url: String, type: Class<T>, create: (Retrofit) -> T): T =
        made.getOrPut(url to type) { create(retrofit(url)) } as T
}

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
    single { ApiClients(get()) }
    // On the base URL as it stands when asked for: the splash may switch servers before the app restarts.
    factory { get<ApiClients>().retrofit(get<AppPreferences>().baseUrl) }
    factory { get<ApiClients>().api(get<AppPreferences>().baseUrl, ApiInterface::class.java) { ApiProvider(it).provide() } }
    factory { get<ApiClients>().api(get<AppPreferences>().baseUrl, ApiIPInterface::class.java) { ApiIPProvider(it).provide() } }
    single(named("captcha")) {
        val plain = OkHttpClient.Builder().readTimeout(15L, TimeUnit.SECONDS).connectTimeout(15L, TimeUnit.SECONDS).build()
        val preferences = get<AppPreferences>()
        retrofit(preferences.appConfig?.captcha?.url ?: preferences.baseUrl, plain)
    }
    single { ApiCaptchaProvider(get(named("captcha"))).provide() }
    factory { get<ApiClients>().api(get<AppPreferences>().baseUrl, ApiDigitalRestInterface::class.java) { it.create(ApiDigitalRestInterface::class.java) } }
    single { Room.databaseBuilder(androidContext(), TanukiDatabase::class.java, "tanuki_database").build() }
    single { get<TanukiDatabase>().menuDao() }
    single { get<TanukiDatabase>().productDao() }
    single { get<TanukiDatabase>().userAddressDao() }
    single { get<TanukiDatabase>().promoDao() }
    // The session's one store, under each type that the screens inject; the city id outlives a restart.
    single { CheckoutStore(get()) } binds arrayOf(
        SessionStore::class, MenuSessionStore::class, AuthSessionStore::class, OrderSessionStore::class,
        RestaurantStoreHolder::class, BasketSessionStore::class, DeliverySessionStore::class, ProfileSessionStore::class,
    )
    single { CityPreferences(get(), get(), get()) }
}
