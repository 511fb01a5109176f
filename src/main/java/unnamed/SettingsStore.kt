package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.dorsaza.tanuki.core.model.AppConfig
import com.google.gson.Gson

/**
 * The app's settings, kept in SharedPreferences so they outlive a restart: base URL, app config,
 * images URL, locale, country code and the other string keys the callers read and write.
 */
open class SettingsStore(context: Context) {

    /** The plain store; the file name is the only one the app opens. */
    class Default(context: Context) : SettingsStore(context)

    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    val gson = Gson()

    fun getString(key: String, default: String? = null): String? = preferences.getString(key, default)

    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun put(key: String, value: String?) = putString(key, value)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    /** The server address every API client is built on; the default is the production REST host. */
    @get:JvmName("baseUrlValue")
    @set:JvmName("baseUrlValue")
    var baseUrl: String
        get() = getString("base_url", null) ?: DEFAULT_BASE_URL
        set(value) = putString("base_url", value)

    fun getBaseUrl(): String = baseUrl

    fun baseUrl(): String = baseUrl

    /** The images host from the device parameters; falls back to the base URL. */
    @get:JvmName("imagesBaseUrlValue")
    @set:JvmName("imagesBaseUrlValue")
    var imagesBaseUrl: String
        get() = getString("images_url", null) ?: baseUrl
        set(value) = putString("images_url", value)

    fun getImagesBaseUrl(): String = imagesBaseUrl

    fun getBasePath(): String = imagesBaseUrl

    /** The config that the splash loads from the server, stored as JSON. */
    @get:JvmName("appConfigValue")
    @set:JvmName("appConfigValue")
    var appConfig: AppConfig?
        get() = getString("app_config", null)?.let { runCatching { gson.fromJson(it, AppConfig::class.java) }.getOrNull() }
        set(value) = putString("app_config", value?.let { gson.toJson(it) })

    fun getAppConfig(): AppConfig? = appConfig

    fun appConfig(): AppConfig? = appConfig

    fun readAppConfig(): AppConfig? = appConfig

    fun getCountryCode(): String? = getString("country_code", null)

    fun readCountryCode(): String? = getCountryCode()

    companion object {
        const val PREFS_NAME = "tanuki_settings"
        const val DEFAULT_BASE_URL = "https://restapi.shop.example/"
    }
}
