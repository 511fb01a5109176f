/*
 * Builds the captcha API client by having the injected Retrofit instance implement
 * ApiCaptchaInterface.
 */
package com.dorsaza.tanuki.data.network

import com.dorsaza.tanuki.data.network.model.ApiCaptchaInterface
import retrofit2.Retrofit

class ApiCaptchaProvider(
    private val retrofit: Retrofit
) {
    fun provide(): ApiCaptchaInterface {
        return retrofit.create(ApiCaptchaInterface::class.java)
    }
}
