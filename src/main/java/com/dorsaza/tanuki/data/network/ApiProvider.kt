/*
 * Builds the Retrofit-generated ApiInterface implementation from the injected Retrofit instance.
 */
package com.dorsaza.tanuki.data.network

import retrofit2.Retrofit

class ApiProvider(
  private val retrofit: Retrofit
) {
  fun provide(): ApiInterface = retrofit.create(ApiInterface::class.java)
}
