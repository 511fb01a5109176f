package unnamed

import androidx.lifecycle.viewModelScope
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.core.model.CaptchaDialogResult
import com.dorsaza.tanuki.core.network.model.response.ErrorResponse
import com.dorsaza.tanuki.data.network.model.ApiCaptchaInterface
import com.dorsaza.tanuki.data.network.model.request.MessageRequest
import com.dorsaza.tanuki.new_architercture.domain.network.models.PhoneMaskResponse
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

/**
 * The phone screen: the number typed into the mask of the chosen country, the licence box, and
 * the code request (through the captcha once a code was already asked for again).
 */
data class AuthPhoneUiState(
    val masks: List<PhoneMaskResponse> = emptyList(),
    val mask: PhoneMaskResponse? = null,
    /** The digits typed after the country's code. */
    val digits: String = "",
    val licenseChecked: Boolean = true,
    val isLoading: Boolean = false,
    val error: String? = null,
) {
    /** How many digits the mask holds after the country's code ("+7 (###) ###-##-##" holds 10). */
    val digitsCount: Int get() = mask?.phoneMask?.removePrefix(mask.phoneCode.orEmpty())?.count { it == '#' } ?: 10

    val isComplete: Boolean get() = mask != null && digits.length == digitsCount

    /** The typed digits in the mask's slots, e.g. "+7 (912) 345-6". */
    val formatted: String
        get() {
            val pattern = mask?.phoneMask ?: return digits
            val out = StringBuilder()
            var i = 0
            for (ch in pattern) {
                if (ch == '#') {
                    if (i == digits.length) break
                    out.append(digits[i++])
                } else if (i < digits.length || out.length < mask.phoneCode.orEmpty().length) {
                    out.append(ch)
                }
            }
            return out.toString()
        }

    /** The full number as the server takes it: the country's code and the digits. */
    val phone: String get() = (mask?.phoneCode.orEmpty() + digits).filter { it.isDigit() }
}

class AuthPhoneViewModel(
    private val api: ApiInterface,
    private val captchaApi: ApiCaptchaInterface,
    private val preferences: AppPreferences,
    private val interactor: AuthInteractor,
    private val captcha: CaptchaChallenge,
) : BaseViewModel() {
    private val mutableState = MutableStateFlow(AuthPhoneUiState())
    val state: StateFlow<AuthPhoneUiState> = mutableState

    /** The phone that a code was sent to: the code screen opens. */
    val authEvent = CacheMap<String?>()
    val errorEvent = CacheMap<String?>()

    init {
        viewModelScope.launch {
            val masks = runCatching { api.phoneMasks().await().body() }.getOrNull().orEmpty()
            mutableState.value = mutableState.value.copy(masks = masks, mask = mutableState.value.mask ?: masks.firstOrNull())
        }
    }

    /** Picks the mask of [isoCode] (the country of the device) while none was chosen by hand. */
    fun onCountryDetected(isoCode: String?) {
        val s = mutableState.value
        val match = s.masks.find { it.isoCode?.lowercase(Locale.ENGLISH) == isoCode?.lowercase(Locale.ENGLISH) } ?: return
        if (s.digits.isEmpty()) mutableState.value = s.copy(mask = match)
    }

    fun onMaskSelected(mask: PhoneMaskResponse) {
        mutableState.value = mutableState.value.copy(mask = mask, digits = "", error = null)
    }

    /** Keeps the digits typed after the country's code, no more than the mask holds. */
    fun onTextChanged(text: String) {
        val s = mutableState.value
        val typed = text.filter { it.isDigit() }
        val code = s.mask?.phoneCode.orEmpty().filter { it.isDigit() }
        val digits = if (text.startsWith("+") && typed.startsWith(code)) typed.substring(code.length) else typed
        mutableState.value = s.copy(digits = digits.take(s.digitsCount), error = null)
    }

    /** The number that the phone hint offered. */
    fun onPhoneNumberReceived(phone: String) = onTextChanged(phone)

    fun onLicenseChecked() {
        mutableState.value = mutableState.value.copy(licenseChecked = !mutableState.value.licenseChecked)
    }

    /** Asks for the code; an incomplete number or an unchecked licence is refused here. */
    fun onAuthClick() {
        val s = mutableState.value
        if (s.isLoading) return
        val refusal = when {
            !s.isComplete -> "Введите номер телефона полностью"
            !s.licenseChecked -> "Примите условия соглашения"
            else -> null
        }
        if (refusal != null) {
            mutableState.value = s.copy(error = refusal)
            errorEvent.setImmediately(refusal)
            return
        }
        mutableState.value = s.copy(isLoading = true, error = null)
        viewModelScope.launch {
            val error = if (preferences.isSmsRequired && preferences.appConfig?.captcha?.enabled == true) passCaptcha() else null
            val response = if (error == null) call { api.messages("", "", "", MessageRequest(s.phone, 1)).await() } else null
            val message = error ?: when {
                response == null -> "Нет соединения с сервером"
                response.isSuccessful && response.body() != null -> null
                else -> errorOf(response)
            }
            mutableState.value = mutableState.value.copy(isLoading = false, error = message)
            if (message != null) {
                errorEvent.setImmediately(message)
            } else {
                interactor.phone = s.phone
                interactor.codeId = response!!.body()!!.id
                authEvent.setImmediately(s.phone)
            }
        }
    }

    /** The captcha step: the challenge from the server, solved, then checked by the server. */
    private suspend fun passCaptcha(): String? {
        val slide = call { captchaApi.getRegisterSlide((System.currentTimeMillis() / 1000).toInt()).await() }?.body()
            ?: return "Не удалось загрузить капчу"
        val result: CaptchaDialogResult = captcha.solve(slide) ?: return "Капча не пройдена"
        val body = preferences.gson.toJson(result).toRequestBody("application/json".toMediaType())
        val validate = call { captchaApi.toValidateSlide((System.currentTimeMillis() / 1000).toInt(), body).await() }?.body()
        if (validate?.status != "success") return "Капча не пройдена"
        preferences.setSmsWasRequired(false)
        return null
    }

    private suspend fun <T> call(request: suspend () -> Response<T>): Response<T>? =
        try {
            request()
        } catch (e: java.io.IOException) {
            null
        }

    private fun errorOf(response: Response<*>): String =
        runCatching { preferences.gson.fromJson(response.errorBody()!!.charStream(), ErrorResponse::class.java).message }
            .getOrNull() ?: "Ошибка ${response.code()}"
}
