/*
 * Builds dependencies for a dependency container: one function object per case, with caseIndex
 * choosing what invoke returns. Most cases cast the first argument to DependencyScope and fetch
 * their collaborators by class, with null for both extra arguments. The network cases chain
 * through the scope: case 11 builds the shared OkHttpClient, case 12 builds a Retrofit on that
 * client, and case 13 turns that Retrofit into an ApiInterface. Cases 14 and 15 instead take an
 * Int and a ReadingDirection and return a pixel offset. Any index not matched, including
 * negatives, builds CityPickerViewModel.
 */
package unnamed

import android.content.Context

import com.dorsaza.tanuki.data.database.TanukiDatabase
import com.dorsaza.tanuki.data.network.ApiDigitalRestInterface
import com.dorsaza.tanuki.data.network.ApiIPInterface
import com.dorsaza.tanuki.data.network.ApiIPProvider
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.ApiProvider
import com.dorsaza.tanuki.data.network.model.ApiCaptchaInterface
import com.dorsaza.tanuki.data.network.model.response.deviceparams.SdkInitParamsResponse
import com.dorsaza.tanuki.utils.GsonCryptoAdapter

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.TimeUnit

/**
 * A Function2 so the container can call it with a scope and optional parameters; caseIndex is
 * fixed per instance and picks one branch of invoke.
 */
class DefinitionFactory3(val caseIndex: Int) : Function2<Any?, Any?, Any> {

    /**
     * m is normally the DependencyScope; vm is used only by cases 14 and 15, and the second
     * argument is ignored everywhere else.
     */
    override fun invoke(m: Any?, vm: Any?): Any = when (caseIndex) {
        0 -> { ActivityHolder() }
        1 -> { AddressRepositoryImpl((m as DependencyScope).get(AppPreferences::class, null, null) as AppPreferences,m.get(CityPreferences::class, null, null) as CityPreferences,m.get(ApiInterface::class, null, null) as ApiInterface,m.get(ApiIPInterface::class, null, null) as ApiIPInterface) }
        2 -> { CityMapViewModel((m as DependencyScope).get(CityPreferences::class, null, null) as CityPreferences, m.get(AddressRepository::class, null, null) as AddressRepository, m.get(ProfileRepository::class, null, null) as ProfileRepository,m.get(TokenStore::class, null, null) as TokenStore, m.get(ProfileSessionStore::class, null, null) as ProfileSessionStore) }
        3 -> { AppMetricaReporter() }
        // Wraps the one AppMetricaReporter from the scope in a single-element list, so the
        // broadcaster fans events out to that reporter alone.
        4 -> { EventReporterBroadcaster(ListBuilders.listOfOne((m as DependencyScope).get(AppMetricaReporter::class, null, null))) }
        5 -> { EcommerceDataBuilder() }
        6 -> { EcommerceReporterWrapper(ListBuilders.listOfOne((m as DependencyScope).get(EcommerceDataBuilder::class, null, null))) }
        // The captcha base URL comes from the stored app config when config, captcha and url are
        // all present, otherwise from the fixed fallback. Each built client gets a new
        // MemoryCookieJar over an empty list, so cookies live only in memory for that client, with
        // 15-second read and connect timeouts.
        7 -> { Retrofit.Builder().baseUrl(((m as DependencyScope).get(AppPreferences::class, null, null) as AppPreferences).appConfig?.captcha?.url ?: "https://demos.geetest.com/gt/").client(OkHttpClient.Builder().addInterceptor(CaptchaInterceptorHolder.interceptor).readTimeout(15L, TimeUnit.SECONDS).connectTimeout(15L, TimeUnit.SECONDS).cookieJar(MemoryCookieJar().apply { cookies = ArrayList() }).build()).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(CallAdapterFactory()).build().create(ApiCaptchaInterface::class.java) }
        // The offline digital API has a fixed base URL, its own interceptor and 40-second
        // timeouts; it does not share the client built in case 11.
        8 -> { Retrofit.Builder().baseUrl("https://api-offline.shop.example/").client(OkHttpClient.Builder().addInterceptor(OfflineInterceptorHolder.interceptor).readTimeout(40L, TimeUnit.SECONDS).connectTimeout(40L, TimeUnit.SECONDS).build()).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(CallAdapterFactory()).build().create(ApiDigitalRestInterface::class.java) }
        9 -> { IpProviderConfig() }
        // The IP API's base URL is read from the IpProviderConfig in the scope, so that config
        // must be resolvable before this case runs.
        10 -> { ApiIPProvider(((m as DependencyScope).get(IpProviderConfig::class, null, null) as IpProviderConfig).url).provide() }
        11 -> {
            val preferences = (m as DependencyScope).get(AppPreferences::class, null, null) as AppPreferences
            // OkHttp runs application interceptors in the order they are added, so reordering
            // these calls changes which headers each later interceptor sees. The three
            // HeaderInterceptor instances share the same preferences and differ only by their
            // second argument, added as 1, 2, then 0.
            OkHttpClient.Builder().cache(HeaderKeys.cache).addInterceptor(HeaderKeys.firstInterceptor).addInterceptor(HeaderKeys.secondInterceptor).addInterceptor(HeaderKeys.thirdInterceptor).addInterceptor(HeaderInterceptor(preferences, 1)).addInterceptor(HeaderInterceptor(preferences, 2)).addInterceptor(HeaderKeys.sixthInterceptor).addInterceptor(HeaderInterceptor(preferences, 0)).addInterceptor(HeaderKeys.lastInterceptor).readTimeout(40L, TimeUnit.SECONDS).connectTimeout(40L, TimeUnit.SECONDS).build()
        }
        12 -> {
            val preferences = (m as DependencyScope).get(AppPreferences::class, null, null) as AppPreferences
            val client = m.get(OkHttpClient::class, null, null) as OkHttpClient
            var url = preferences.baseUrl
            if (StringExtensions.lastChar(url).toString() != "/") {
                url = url + "/"
            }
            // Only a missing stored base URL falls back to the default REST endpoint
            if (url == "/") {
                // Writing the default back under "base_url" makes later reads of the preferences
                // find it.
                PreferenceWriter.putString(preferences, "base_url", "https://restapi.shop.example/")
                url = "https://restapi.shop.example/"
            }
            val builder = Retrofit.Builder().baseUrl(url).client(client)
            val gsonBuilder = JsonParserBuilder()
            // Responses of type SdkInitParamsResponse are parsed through GsonCryptoAdapter; all
            // other types use the default Gson handling of the built parser.
            gsonBuilder.registerAdapter(SdkInitParamsResponse::class.java, GsonCryptoAdapter<SdkInitParamsResponse>(com.google.gson.a()))
            // Returns the Retrofit instance itself; case 13 fetches it by class to create the
            // ApiInterface.
            builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.build())).addCallAdapterFactory(CallAdapterFactory()).build()
        }
        13 -> { ApiProvider((m as DependencyScope).get(Retrofit::class, null, null) as Retrofit).provide() }
        14 -> {
            // Here m is the size as an Int and vm a ReadingDirection, not a DependencyScope; a
            // wrong type throws ClassCastException.
            val intValue = m as Int
            // Offset that aligns to the start edge for the given direction
            Math.round((1 + (if ((vm as ReadingDirection) != ReadingDirection.Ltr) -1.0f * -1 else -1.0f)) * ((intValue + 0) / 2.0f))
        }
        15 -> {
            val intValue = m as Int
            // Gives the same result as case 14: 0 for Ltr, and the size itself in any other
            // direction, e.g. 7 gives round(2 * 3.5) = 7.
            Math.round((1 + (if ((vm as ReadingDirection) != ReadingDirection.Ltr) -1.0f * -1 else -1.0f)) * (intValue / 2.0f))
        }
        16 -> { SessionStore((m as DependencyScope).get(AppPreferences::class, null, null) as AppPreferences,m.get(ApiInterface::class, null, null) as ApiInterface, m.get(TanukiDatabase::class, null, null) as TanukiDatabase) }
        17 -> { BannerRepository((m as DependencyScope).get(AppPreferences::class, null, null) as AppPreferences,m.get(TanukiDatabase::class, null, null) as TanukiDatabase,m.get(CityPreferences::class, null, null) as CityPreferences, m.get(ApiInterface::class, null, null) as ApiInterface) }
        18 -> { BasketViewModel((m as DependencyScope).get(BasketRepository::class, null, null) as BasketRepository) }
        19 -> { BasketsRepository((m as DependencyScope).get(AppPreferences::class, null, null) as AppPreferences,m.get(CityPreferences::class, null, null) as CityPreferences, m.get(ApiInterface::class, null, null) as ApiInterface) }
        20 -> { RecommendationViewModel((m as DependencyScope).get(RecommendationsLoader::class, null, null) as RecommendationsLoader, m.get(SettingsStoreHolder::class, null, null) as SettingsStoreHolder, m.get(MenuViewActions::class, null, null) as MenuViewActions, m.get(ProductRepository::class, null, null) as ProductRepository, m.get(ConnectivityStore::class, null, null) as ConnectivityStore, m.get(BrandLoader::class, null, null) as BrandLoader) }
        21 -> { DeliveryViewModel((m as DependencyScope).get(BasketRepository::class, null, null) as BasketRepository, m.get(BrandRepository::class, null, null) as BrandRepository) }
        22 -> { StreamState() }
        23 -> { ContextHolder((m as DependencyScope).get(Context::class, null, null) as Context) }
        24 -> { FileProcessor() }
        25 -> { ChatImageCompressor((m as DependencyScope).get(ContextHolder::class, null, null) as ContextHolder, m.get(FileProcessor::class, null, null) as FileProcessor) }
        26 -> { ChatViewModel((m as DependencyScope).get(ChatImageCompressor::class, null, null) as ChatImageCompressor) }
        27 -> { BasketStateHolder((m as DependencyScope).get(BasketMenuViewModel::class, null, null) as BasketMenuViewModel, m.get(SettingsStoreHolder::class, null, null) as SettingsStoreHolder, m.get(RecommendationsLoader::class, null, null) as RecommendationsLoader) }
        28 -> { CityPreferences((m as DependencyScope).get(AppPreferences::class, null, null) as AppPreferences,m.get(ApiInterface::class, null, null) as ApiInterface, m.get(CitiesSessionStore::class, null, null) as CitiesSessionStore) }
        else -> { CityPickerViewModel((m as DependencyScope).get(CitySelectionUseCases::class, null, null) as CitySelectionUseCases, m.get(CitiesSessionStore::class, null, null) as CitiesSessionStore) }
    }
}
