/*
 * Asks the repository to cancel the subscription and turns the HTTP response or a thrown failure
 * into a Result. Success, or an error carrying code 204, sets successCache to true. Any other
 * error puts its message in error. The loading flag is cleared at the end in every case.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.ServerException

import timber.log.Timber

/** Cancel current subscription */
suspend fun RenewViewModel.cancelSubscription() {
    val deferredResponse = repository.postSubscriptionCancel()
    val response = runCatching {
        val response = deferredResponse.await()
        // The error body is parsed before the success check, so it is read for both kinds of
        // response.
        val errorResponse = NetworkErrorMapper.parseErrorResponse(response.errorBody())
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                Result.Success(body)
            } else {
                // When the accessor is unset, this throws inside runCatching, and getOrElse turns
                // it into an Error.
                val accessor = AppAccessor.instance ?: throw IllegalStateException("Init accessor via build before")
                accessor.config()
                // return error for successful but null response
                Result.Error(ServerException("Request succeeded, but return null body"), response.code())
            }
        } else {
            // return error for non successful response
            Result.Error(NetworkErrorMapper.toServerException(response, errorResponse), response.code())
        }
    }.getOrElse {
        Timber.e(it)
        Result.Error(ServerException(it.message.orEmpty()))
    }
    when (response) {
        is Result.Success -> successCache.value = true
        is Result.Error -> {
            val code = response.code
            // A 204 reply succeeds with a null body and so arrives here as an Error with code 204;
            // that case is still counted as success.
            if (code == 204) successCache.value = true
            else {
                error.value = response.error.exceptionMessage
            }
        }
    }
    // The flag is cleared after every outcome, including failures that runCatching turned into an
    // Error.
    loadingCache.value = false
}
