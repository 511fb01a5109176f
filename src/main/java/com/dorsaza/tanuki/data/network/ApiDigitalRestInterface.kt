/*
 * Declares a Retrofit POST that asks the server to generate a guest QR code token.
 */
package com.dorsaza.tanuki.data.network

import com.dorsaza.tanuki.data.network.model.response.QrTokenResponse
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST

interface ApiDigitalRestInterface {
    /**
     * Returns the raw Response, so callers must check the HTTP status before reading the body.
     */
    @POST("api/guest/qr-code/generate")
    suspend fun generateQrCodeToken(@Header("X-Guest-Profile-Authorization") authToken: String) : Response<QrTokenResponse>
}
