/*
 * Native entry points: $createContext builds a Context from app, HTTP, logging, vendor, key and
 * consent settings, and the getters fetch managers tied to that Context.
 */
package ru.dgis.sdk

public object Global {
  @JvmStatic
  public external fun `$createContext`(
    applicationContext: Any?,
    appInfo: VendorAppInfo,
    httpOptions: HttpOptions,
    logOptions: LogOptions,
    vendorConfig: VendorConfig,
    keySource: KeySource,
    dataCollectionConsent: PersonalDataCollectionConsent
  ): Context

  /**
   * The HTTP cache manager is nullable, so callers must handle null.
   */
  @JvmStatic
  public external fun getHttpCacheManager(context: Context): HttpCacheManager?

  @JvmStatic
  public external fun getLocaleManager(context: Context): LocaleManager

  @JvmStatic
  public external fun getSystemMemoryManager(context: Context): SystemMemoryManager
}
