/*
 * Fetches the user profile, turns the response into a Result and acts on it. On success the user
 * is stored locally and in the profile repository, the phone goes to the Mindbox use case, a
 * refresh event is sent, the last basket reloads, analytics get the user id and a login_success
 * event, and after-login work starts in the background. On a 401 error a code is sent to the
 * extracted phone. onComplete runs last unless that phone lookup fails.
 */
package unnamed

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorsaza.tanuki.core.model.toEntity
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.ServerException
import com.dorsaza.tanuki.data.network.model.response.ErrorResponse
import com.dorsaza.tanuki.data.network.model.response.toModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginFlow(
    private val viewModel: AuthFlowHolder,
    private val onComplete: SwitchCallable,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val request = viewModel.api.profile()

        val result = try {
            val response = request.await()
            val bodyError: ErrorResponse? = response.errorBody().parseErrorResponse()

            when {
                response.isSuccessful -> {
                    val body = response.body()
                    if (body != null) {
                        Result.Success(body)
                    } else {
                        // A missing accessor throws inside the try, so the catch below turns it
                        // into a Result.Error carrying that message.
                        val accessor = AppAccessor.instance
                            ?: throw IllegalStateException("Init accessor via build before")
                        accessor.getLogWriter()
                        val exception = ServerException("Request succeeded, but return null body")
                        // A successful status with a null body still counts as an error and keeps
                        // its code, so a 200 with no body never takes the 401 branch.
                        Result.Error(exception, response.code())
                    }
                }

                else -> {
                    val ex = response.toServerException(bodyError)
                    Result.Error(ex, response.code())
                }
            }
        } catch (t: Throwable) {
            Timber.e(t)
            // Thrown failures get no response code.
            Result.Error(ServerException(t.message.orEmpty()))
        }

        when (result) {
            is Result.Success -> {
                val user = result.data.toModel()
                viewModel.authRepository.authSessionStore.userDao().insert(user.toEntity())
                viewModel.profileRepository.setUser(user)

                user.phone?.let { phone ->
                    val mindbox = viewModel.authMindboxUseCase
                    mindbox.pendingTask = MindboxManager.instance.runTask { mindbox.sendPhone(phone) }
                }

                viewModel.profileSessionStore.send(ProfileRefreshEvent())

                // Restart loading of the last basket, dropping any load still running
                val basketUseCase = viewModel.getLastBasketUseCase
                basketUseCase.job?.cancel(null)
                // Cancelling before replacing keeps an earlier load from running on unreferenced.
                basketUseCase.job = backgroundScope().launch { basketUseCase.loadLastBasket() }

                val userId = user.id.toString()
                Timber.b("user_id: $userId")
                AppsFlyerLib.getInstance().setCustomerUserId(userId)
                AppsFlyerLib.getInstance().setOutOfStore("GooglePlayStore")
                val context = viewModel.analyticsWrapper.context
                FirebaseAnalytics.getInstance(context).setUserProperty("user_id", userId)
                FirebaseAnalytics.getInstance(context).setUserProperty("store", "GooglePlayStore")
                AppsFlyerLib.getInstance().logEvent(context, "login_success", null)
                FirebaseAnalytics.getInstance(context).logEvent("login_success", null)
                Timber.b("login_success")

                // Launched without waiting, so onComplete can run before the after-login work
                // finishes.
                backgroundScope().launch { viewModel.afterLoginUseCase.execute() }
            }

            is Result.Error -> if (result.code == 401) {
                // With no phone digits, invoke returns here and onComplete is not called.
                val phone = extractPhoneDigits() ?: return
                viewModel.sendCodeUseCase.invoke(phone)
            }
        }

        onComplete.invoke()
    }
}
