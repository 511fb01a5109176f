/*
 * A Throwable that carries a message and, when known, the okhttp request and parsed error response
 * behind a failure.
 */
package com.dorsaza.tanuki.data.network.model

import com.dorsaza.tanuki.data.network.model.response.ErrorResponse
import okhttp3.Request

class ServerException(
    val exceptionMessage: String = "",
    val request: Request? = null,
    val response: ErrorResponse? = null
) : Throwable(exceptionMessage)
