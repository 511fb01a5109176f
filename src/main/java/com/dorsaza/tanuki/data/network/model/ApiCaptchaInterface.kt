/*
 * Declares two Retrofit calls, register-slide and validate-slide, and each one sends an integer t
 * query parameter.
 */
package com.dorsaza.tanuki.data.network.model

import com.dorsaza.tanuki.core.model.CaptchaRegisterSlide
import com.dorsaza.tanuki.core.model.CaptchaValidateSlide
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import kotlinx.coroutines.Deferred

interface ApiCaptchaInterface {

    @POST ("validate-slide")
    /**
     * The body is a raw RequestBody, so the caller must build and encode it; both calls return a
     * Deferred that the caller has to await.
     */
    fun toValidateSlide(@Query("t") time: Int, @Body params: RequestBody): Deferred<Response<CaptchaValidateSlide>>


    @GET ("register-slide")
    fun getRegisterSlide(@Query("t") time: Int): Deferred<Response<CaptchaRegisterSlide>>
}
