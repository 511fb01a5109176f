/*
 * Posts an order product rating through the view model's api and folds the awaited response into a
 * Result. Error messages are reported as events unless the status code is 204. Any Throwable
 * thrown while awaiting or mapping is logged and becomes an Error built from its message.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.ServerException
import java.util.HashMap
import timber.log.Timber

suspend fun postOrderRating(
    tipsViewModel: TipsViewModel,
    orderProductId: Int,
    map: HashMap<String, Any>
) {

    val request = tipsViewModel.api.postOrderProductsRating(orderProductId, map)
    val result = try {
        val response = request.await()
        // The error body is parsed before the success check, so it happens for successful
        // responses too.
        val errorDto = NetworkErrorMapper.parseErrorResponse(response.errorBody())

        if (response.isSuccessful) {
            response.body()?.let {
                Result.Success(it)
            } ?: run {
                // A successful response with a null body needs AppAccessor set. Without it the
                // IllegalStateException is caught below, and with it the result is an Error
                // carrying the status code.
                val accessor = AppAccessor.instance
                    ?: throw IllegalStateException("Init accessor via build before")
                accessor.initialize()
                val e =
                    ServerException("Request succeeded, but return null body")
                val code = response.code()
                Result.Error(e, code)
            }
        } else {
            val error = NetworkErrorMapper.toServerException(response, errorDto)
            val code = response.code()
            Result.Error(error, code)
        }
    } catch (e: Throwable) {
        Timber.e(e)
        Result.Error(ServerException(e.message ?: ""))
    }

    when (result) {
        is Result.Success -> {}
        is Result.Error -> {
            // A 204 with no body becomes an Error with code 204 and raises no event.
            if (result.code != 204) {
                result.error.exceptionMessage.toEvent().let { EventLogHolder.report(it) }
            }
        }
    }
}
