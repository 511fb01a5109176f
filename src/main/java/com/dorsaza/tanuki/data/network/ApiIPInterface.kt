/*
 * Declares a Retrofit GET that fetches region info as an IPModel, requesting Russian-language
 * results.
 */
package com.dorsaza.tanuki.data.network

import com.dorsaza.tanuki.core.model.IPModel
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET

interface ApiIPInterface {
    @GET("json/?lang=ru")
    fun getRegionInfo(): Deferred<Response<IPModel>>
}
