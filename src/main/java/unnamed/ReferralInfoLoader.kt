/*
 * Loads referral info once, wraps the awaited response in a Result, stores the mapped model in the
 * referral state on success and clears the loading flag.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.ServerException
import com.dorsaza.tanuki.data.network.model.response.ReferralInfoResponse
import com.dorsaza.tanuki.data.network.model.response.toModel
import kotlinx.coroutines.flow.update
import timber.log.Timber

class ReferralInfoLoader(
    val apiService: ApiViewModel
) {

    suspend fun load() {
        val call = apiService.api.referralInfo()
        val result = try {
            // Any exception from awaiting or parsing is caught below and turned into an error
            // result, so the code after the try still runs.
            val response = call.await()
            val errorResponse = NetworkErrorMapper.parseErrorResponse(response.errorBody())
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    Result.Success(body)
                } else {
                    // A successful status with an empty body is still treated as an error, keeping
                    // the HTTP code.
                    Result.Error(ServerException("Request succeeded, but return null body"), response.code())
                }
            } else {
                Result.Error(NetworkErrorMapper.toServerException(response, errorResponse), response.code())
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Result.Error(ServerException(e.message ?: ""))
        }

        when (result) {
            is Result.Success -> {
                val model = (result.data as ReferralInfoResponse).toModel()
                apiService.referral.update { model }
            }
            is Result.Error -> Unit
        }
        // Reached after both success and error, so the loading flag is cleared once the request
        // finishes either way.
        apiService.isLoading.postValue(false)
    }

}
