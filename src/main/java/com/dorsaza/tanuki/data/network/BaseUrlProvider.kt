/*
 * Supplies the API base URL by reading baseUrl from AppPreferences on every call.
 */
package com.dorsaza.tanuki.data.network

import unnamed.AppPreferences

class BaseUrlProvider(
  private val settingsStore: AppPreferences
): BaseUrlProviderContract {
  override fun provideBaseURL(): String = settingsStore.baseUrl
}
