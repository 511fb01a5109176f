/*
 * Declares one Retrofit GET for IP-based region info, always requesting lang=ru.
 */
package com.dorsaza.tanuki.core.network

import com.dorsaza.tanuki.core.model.IPModel

import retrofit2.Response
import retrofit2.http.GET

import unnamed.ApiCall

interface ApiIPInterface {
    @GET("json/?lang=ru")
    fun getRegionInfo(): ApiCall<Response<IPModel>>
}
