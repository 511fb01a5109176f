/*
 * Turns the outcome of a phone-number hint request into view-model calls on the owning
 * AuthPhoneFragment. A successful result that carries intent data is decoded into a phone number
 * and passed to onPhoneNumberReceived. Every other outcome, including cancellation and failure,
 * dispatches PhoneHintEvent.DISMISSED.
 */
package unnamed

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity

import com.dorsaza.tanuki.feature.auth.phonenumber.AuthPhoneFragment

import timber.log.Timber

public class AuthPhoneResultHandler(
    public val fragment: AuthPhoneFragment,
) : HintTaskListener, StoragePermissionCallback, HintTaskCallback {
    /**
     * A null result does nothing, because the let block is skipped. A non-OK code or missing data
     * falls through to DISMISSED. A decoding error is only logged, and the return that follows
     * skips DISMISSED.
     */
    public override fun onActivityResult(result: Any?) {
        (result as ActivityResult?)?.let {
            if (it.resultCode == Activity.RESULT_OK) {
                val data: Intent? = it.data
                if (data != null) {
                    try {
                        val activity: FragmentActivity = fragment.requireActivity()
                        WindowController.ensureNotNull(activity)
                        val phoneNumber: String =
                            PhoneHintClient(activity, PhoneHintOptions()).getPhoneNumberFromIntent(data)

                        fragment.viewModel.onPhoneNumberReceived(phoneNumber)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                    return
                }
            }
            fragment.viewModel.dispatch(PhoneHintEvent.DISMISSED)
        }
    }

    public override fun onCanceled() {
        fragment.viewModel.dispatch(PhoneHintEvent.DISMISSED)
    }

    public override fun onFailure(it: Exception) {
        fragment.viewModel.dispatch(PhoneHintEvent.DISMISSED)
    }
}
