/*
 * Fetches the URL through the payment API and decodes the body as an ApiResponse. A non-success
 * status, an empty body, a decode error or a network error all end in null.
 */
package unnamed

import com.yandex.pay.core.network.exceptions.NetworkException

suspend fun fetchJsonSuspend(url: String, api: MobPaymentApi): ApiResponse? {
    val builder = DimensionUtils(url)
    return try {
        val response = HttpCallExecutor.execute(api, builder)
        if (!response.isSuccessful) {
            throw NetworkException.BadCodeException(builder.requestUrl(), HttpCallExecutor.responseDetails(api, response), response.code())
        } else {
            val body = response.body()?.string()
            if (body != null) {
                api.json.decode(body, ReflectionHelper.getKotlinType(ApiResponse::class.java)) as ApiResponse
            } else {
                throw NetworkException.EmptyBodyException(builder.requestUrl(), HttpCallExecutor.responseDetails(api, response))
            }
        }
    } catch (t: Throwable) {
        // This also catches the BadCode and EmptyBody exceptions thrown above, so callers only
        // ever see null.
        null
    }
}
