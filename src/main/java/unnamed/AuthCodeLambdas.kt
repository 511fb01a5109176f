package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.feature.auth.code.AuthVerificationCodeFragment
import com.dorsaza.tanuki.ui.view.CodeView
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.promo.special.SpecialGate
import com.dorsaza.tanuki.ui.profile.ProfileNavHostContainerDialog
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter

/** The code screen's clicks and actions: 0 back, 1 resend, 2 clears the code; others do nothing. */
class AuthCodeClickListener(private val fragment: AuthVerificationCodeFragment, private val id: Int) :
    View.OnClickListener, () -> Unit {
    override fun onClick(v: View?) = invoke()

    override fun invoke() {
        when (id) {
            0 -> fragment.findNavController().popBackStack()
            1 -> fragment.resendCode()
            2 -> fragment.views.codeInputView.setCode("")
        }
    }
}

/**
 * The code screen's observers: 0 keyboard wanted, 1 the SMS code, 2 an SMS read error, 3 signed
 * in, 5 the server's error for the code, 6 the phone the code went to, 7 the keyboard state.
 */
class AuthCodeObserverLambda(private val fragment: AuthVerificationCodeFragment, private val id: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val views = fragment.views
        when (id) {
            0 -> if (value == true) CodeView.showKeyboard(views.codeInputView)
            1 -> (value as String?)?.let { views.codeInputView.setCode(it) }
            2, 5 -> {
                val message = (value as? ErrorInfo)?.error ?: value as? String ?: return
                views.errorText.text = message
                views.errorText.visibility = View.VISIBLE
            }
            // Signed in: the auth screens (from the sign-in prompt, where the graph starts) leave the back stack and the
            // screen before them shows; the host that shows the graph alone (the brand screen's Профиль) closes
            3 -> if (value == true) {
                fragment.viewModel.verificationState.value = false // consumed: the activity's next code screen starts signed out
                // a guest whose quiz gate asked for the sign-in goes on to that quiz (AuthCodeResultHandler's return)
                val quiz = SpecialGate.previousScreen
                if (quiz is ScreenProvider.SPECIAL_PROMO) {
                    SpecialGate.previousScreen = null
                    GlobalContext.get().get<SpecialGateViewModel>().currentGame.value = quiz
                    fragment.findNavController().navigate(R.id.action_authVerificationCodeFragment_to_nav_specialy)
                } else with(fragment.findNavController()) {
                    // and a sign-in in the profile's host leads on to what the user came for (AuthCodeReturn.kt, leadOn)
                    if (fragment.findNavHostContainer() is ProfileNavHostContainerDialog) fragment.leadOn()
                    val host = fragment.findBackHandler()
                    if (!popBackStack(R.id.authSignInFragment, true)) popBackStack(R.id.authPhoneFragment, true)
                    if (currentDestination == null) host?.dismissAllowingStateLoss()
                }
            }
            6 -> (value as String?)?.let { fragment.viewModel.phoneNumber = it }
            7 -> if (value == true) views.errorText.visibility = View.GONE
        }
    }
}

/** Sends the code as soon as all its digits are in. */
fun AuthCodeCollectBlock(fragment: AuthVerificationCodeFragment, unused: Any?): suspend CoroutineScope.() -> Unit = {
    fragment.viewModel.codeState.completed.asFlow().filter { it }.collect {
        fragment.views.codeInputView.submitCode()
    }
}

/** What CodeView reports to: the screen that it sits in. */
interface CodeViewListener

/** A listener that hands on the object that it was made for. */
open class DelegateHolderAdapter(val target: Any)

class FragmentListenerLambda(fragment: AuthVerificationCodeFragment, val id: Int) :
    DelegateHolderAdapter(fragment), CodeViewListener

/** The phone that the code went to, as the resend reads it. */
class AuthStateHolder(val phoneNumber: String)

/** Counts down to the next resend on the button, then enables it again. */
class ResendCodeTimer(private val fragment: AuthVerificationCodeFragment, millis: Long) : CountDownTimer(millis, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        fragment.views.resendCodeTextView.text = fragment.getString(
            R.string.auth_resend_code_in, fragment.timeFormat.format(millisUntilFinished)
        )
    }

    override fun onFinish() {
        fragment.views.resendCodeTextView.isEnabled = true
        fragment.views.resendCodeTextView.setText(R.string.auth_resend_code)
        fragment.canResend = true
    }
}

/** The activity that a view's context wraps. */
fun Context.findActivity(): Activity = this as? Activity ?: (this as ContextWrapper).baseContext.findActivity()

/** The SMS retriever and consent need Google Play services. */
fun isGoogleServicesAvailable(fragment: Fragment): Boolean =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(fragment.requireContext()) == ConnectionResult.SUCCESS

fun resolveTypedValue(theme: Resources.Theme, attr: Int, resolveRefs: Boolean): TypedValue =
    TypedValue().also { theme.resolveAttribute(attr, it, resolveRefs) }

/** Back goes to [back]; [delete] clears what was typed. */
fun Fragment.setupBackHandler(back: () -> Unit, delete: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
        delete()
        back()
    }
}
