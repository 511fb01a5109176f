package unnamed

import android.content.Context
import com.dorsaza.tanuki.core.model.SdkInitParams

/**
 * The settings store with the session on top: the token and secret of the signed-in user, the
 * phone, the sign-in flags and the SDK keys from the device parameters.
 */
class AppPreferences(context: Context) : SettingsStore(context) {

    fun getToken(): String? = getString("token", null)

    fun getUserToken(): String? = getToken()

    fun getSessionToken(): String? = getToken()

    fun getPhone(): String? = getString("phone", null)

    fun setAuthorized(authorized: Boolean) = preferences.edit().putBoolean("authorized", authorized).apply()

    var isSmsRequired: Boolean
        get() = preferences.getBoolean("sms_required", false)
        set(value) = preferences.edit().putBoolean("sms_required", value).apply()

    /** Set once the onboarding was shown; the next start skips it. */
    var isOnBoardingShown: Boolean
        get() = preferences.getBoolean("onboarding_shown", false)
        set(value) = preferences.edit().putBoolean("onboarding_shown", value).apply()

    /** the order whose online payment was left open (-1: none); the main screen opens it once. */
    fun setPendingOnlinePaymentOrderId(id: Int) = preferences.edit().putInt("pending_online_payment_order_id", id).apply()

    fun setSmsWasRequired(required: Boolean) {
        isSmsRequired = required
    }

    fun setSdkInitParams(params: SdkInitParams) = putString("sdk_init_params", gson.toJson(params))

    /** The SDK keys saved with the device parameters; empty keys until the splash saved them. */
    fun getSdkInitParams(): SdkInitParams =
        getString("sdk_init_params", null)?.let { gson.fromJson(it, SdkInitParams::class.java) }
            ?: SdkInitParams(
                SdkInitParams.Dgis(""), SdkInitParams.InAppStory(""),
                SdkInitParams.FirebaseAuth("", ""), SdkInitParams.Webim(""),
            )
}
