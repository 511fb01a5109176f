/*
 * Creates an ApiIPInterface from the injected Retrofit instance on every provide call.
 */
package com.dorsaza.tanuki.data.network

import retrofit2.Retrofit

class ApiIPProvider(private val retrofit: Retrofit) {
    fun provide(): ApiIPInterface = retrofit.create(ApiIPInterface::class.java)
}
