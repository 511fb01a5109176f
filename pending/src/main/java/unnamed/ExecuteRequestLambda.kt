package unnamed

import com.yandex.pay.core.network.exceptions.NetworkException
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.typeOf

/**
 * Executes the request built from [amplitudeSender] through [client] and decodes the body.
 *
 * @return the decoded payload, or `null` if anything fails.
 */
@Suppress("TooGenericExceptionCaught")
suspend fun executeRequest(
    amplitudeSender: AmplitudeSender,
    client: PlacesApi
): ResponsePayload? {
    val request = RequestWrapper(amplitudeSender)
    // Bad codes, empty bodies, parse errors and any other Throwable except cancellation all end as null; the throws
    // here only reach the catch.
    val result = try {
        val response = HttpCallExecutor.execute(client, request)
        if (!response.isSuccessful) {
            throw NetworkException.BadCodeException(
                request.requestInfo(),
                HttpCallExecutor.responseDetails(client, response), response.code()
            )
        }
        val s = response.body()?.string()
            ?: throw NetworkException.EmptyBodyException(
                request.requestInfo(),
                HttpCallExecutor.responseDetails(client, response)
            )
        client.parser.decode(s, typeOf<ApiResponse<ResponsePayload>?>())
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        null
    }
    // A body that decodes to null also returns null.
    @Suppress("UNCHECKED_CAST")
    return (result as ApiResponse<ResponsePayload>?)?.data
}
