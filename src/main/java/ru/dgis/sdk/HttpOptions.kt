package ru.dgis.sdk

/** Network settings handed to the engine when the SDK context is made. */
data class HttpOptions(val timeout: Duration? = null, val useCache: Boolean = true)

/** Where the engine reads the API key from: a file among the app's assets. */
data class KeyFromAsset(val path: String)

data class KeySource(val fromAsset: KeyFromAsset)

/** The engine's HTTP cache, reached through [Global.getHttpCacheManager]. */
class HttpCacheManager internal constructor(nativePtr: Long) : NativeObject(nativePtr)

/** The engine's locale settings, reached through [Global.getLocaleManager]. */
class LocaleManager internal constructor(nativePtr: Long) : NativeObject(nativePtr)
