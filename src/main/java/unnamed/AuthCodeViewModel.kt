package unnamed

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.core.network.model.response.ErrorResponse
import com.dorsaza.tanuki.data.network.model.request.AuthRequest
import com.dorsaza.tanuki.data.network.model.request.MessageRequest
import com.dorsaza.tanuki.data.network.model.response.toModel
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Response

/** The code screen's callers name this one view model also SmsCodeViewModel and AuthViewModel. */
typealias SmsCodeViewModel = AuthCodeViewModel
typealias AuthViewModel = AuthCodeViewModel

/**
 * The code screen: asks the server for a code by SMS, sends the code typed or read from the SMS,
 * and on the right one keeps the session and loads the profile; a wrong one posts its error.
 */
class AuthCodeViewModel(
    private val api: ApiInterface,
    private val preferences: AppPreferences,
    private val profiles: ProfileRepositoryImpl,
    private val interactor: AuthInteractor,
) : BaseViewModel() {
    val loading = CacheMap(false)
    val keyboardVisible = CacheMap(false)
    /** True once the code signed in. */
    val verificationState = CacheMap<Boolean>()
    /** The error of a code the server refused. */
    val navigationEvent = CacheMap<ErrorInfo>()
    val phoneNumberUpdates = CacheMap<String>()
    /**
     * The code SmsReceiver reads from an SMS that comes while this view model (the code screen's own) lives: the code
     * that the interactor holds from an earlier SMS is not taken again.
     */
    val smsCodeFlow = MediatorLiveData<String>().apply { val held = interactor.smsCode.value; addSource(interactor.smsCode) { if (it !== held) value = it } }
    val smsReceiverError = CacheMap<String>()
    val codeState = CodeState()
    var job: Job? = null
    /** The phone and the code's id that the phone screen asked for, kept by the interactor. */
    var phoneNumber: String? by interactor::phone
    private var codeId: String? by interactor::codeId

    /** The phone that the resend asks a new code for. */
    val phoneStorage: Any get() = AuthStateHolder(phoneNumber.orEmpty())

    val phoneAuthenticator: AuthCodeViewModel get() = this

    class CodeState {
        val completed = CacheMap(false)
    }

    fun scope(): CoroutineScope = viewModelScope

    fun resetState() {
        codeState.completed.set(false)
    }

    /** Asks for a (new) code for [phone]; the resend runs through it too. */
    fun authenticatePhone(phone: String): Job = scope().launch { requestCode(phone) }

    /**
     * Without a chosen city the sign-in code is asked for city 1, as LoginPhoneSubmitter does; the
     * resend carries no captcha session headers (the phone screen's request does).
     */
    suspend fun requestCode(phone: String, cityId: Int = 1) {
        phoneNumber = phone
        val response = call { api.messages("", "", "", MessageRequest(phone, cityId)).await() } ?: return
        if (response.isSuccessful) codeId = response.body()?.id else navigationEvent.set(ErrorInfo(errorOf(response)))
    }

    suspend fun verifyCode(code: String) {
        loading.set(true)
        val response = call { api.auth(AuthRequest(codeId.orEmpty(), code)).await() }
        val session = response?.body()
        if (response != null && response.isSuccessful && session?.token != null) {
            preferences.putString("token", session.token)
            preferences.putString("secret", session.secret)
            preferences.putString("phone", phoneNumber)
            preferences.setAuthorized(true)
            profiles.profile.set(call { api.profile().await() }?.body()?.toModel())
            verificationState.set(true)
        } else if (response != null) {
            navigationEvent.set(ErrorInfo(errorOf(response)))
        }
        loading.set(false)
    }

    private suspend fun <T> call(request: suspend () -> Response<T>): Response<T>? =
        try {
            request()
        } catch (e: IOException) {
            navigationEvent.set(ErrorInfo(e.message))
            null
        }

    private fun errorOf(response: Response<*>): String? =
        runCatching { preferences.gson.fromJson(response.errorBody()!!.charStream(), ErrorResponse::class.java).message }
            .getOrNull()
}
