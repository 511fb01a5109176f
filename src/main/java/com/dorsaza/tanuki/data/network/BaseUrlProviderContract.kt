/*
 * Abstraction that returns the API base URL string; BaseUrlProvider implements it.
 */
package com.dorsaza.tanuki.data.network

interface BaseUrlProviderContract {
  fun provideBaseURL(): String
}
