/*
 * Sends a login message request, turns the response or any failure into a Result, and acts on it.
 * On success it stores the order id, marks the user authorized, publishes the auth message to the
 * pending order flow and navigates to the verification code screen. On error it posts the message
 * to the shared message channel.
 */
package unnamed

import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.ServerException
import com.dorsaza.tanuki.data.network.model.request.MessageRequest
import kotlinx.coroutines.flow.update
import timber.log.Timber

private suspend fun LoginPhoneSubmitter.sendMessage(
    request: MessageRequest,
    login: String,
    pass: String,
    userAgent: String,
) {
    // Every phone but the fixed one uses the credentialed messages call, and the fixed one goes to
    // testAuth with the request alone.
    val call = when {
        request.phone != "75551112001" -> api.messages(login, pass, userAgent, request)
        else -> api.testAuth(request)
    }
    val result = try {
        val response = call.await()
        // The error body is parsed before success is checked, so this runs for successful
        // responses too.
        val errorBody = parseErrorResponse(response.errorBody())
        when {
            // An empty successful body becomes an Error with the HTTP code. If the accessor is not
            // initialized, the exception it throws is caught below as well.
            response.isSuccessful -> response.body()
                ?.let { Result.Success(it) }
                ?: run {
                    (Accessor.instance ?: throw IllegalStateException("Init accessor via build before"))
                        .onEmptyBody()
                    Result.Error(
                        error = ServerException("Request succeeded, but return null body"),
                        code = response.code()
                    )
                }
            else -> Result.Error(
                error = toServerException(
                    response, errorBody
                ), code = response.code()
            )
        }
    } catch (e: Throwable) {
        Timber.e(e)
        // Any failure, including await, becomes an Error without a code, and a null message
        // becomes an empty string.
        Result.Error(error = ServerException(e.message ?: ""))
    }
    when (result) {
        is Result.Success -> {
            authSessionStore.orderId = result.data.id
            authSessionStore.isAuthorizedUser = true
            val authMessage = result.data.authMessage
            // The pending order is replaced outright with the new auth message.
            authSessionStore.pendingOrder.update {
                authMessage
            }
            navigation.navigateTo(
                route = ScreenProvider.AUTH_VERIFICATIONS_CODE()
            )
        }
        is Result.Error -> {
            EventBus.messageChannel.setValue(
                result.error.exceptionMessage.toLazyString()
            )
        }
    }
}
