package unnamed

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.application.App
import com.dorsaza.tanuki.core.model.ScreenProvider

// what the brand screen's e-mail subscription card (ui/brand/SubscribeView) and QR code screen call

object FormatUtil {
    /** An e-mail address as Android's pattern takes it; an empty text passes only when [allowEmpty]. */
    fun isValidEmail(email: String, allowEmpty: Boolean): Boolean =
        if (email.isEmpty()) allowEmpty else email.isValidEmail()
}

/** A short message for the user. */
class AppMessage(val text: String)

fun messageOf(text: String) = AppMessage(text)

/** Shows the app's short messages to the user, as a toast. */
object MessageBus {
    fun send(message: AppMessage) = Toast.makeText(App.getAppContext(), message.text, Toast.LENGTH_SHORT).show()
}

/** [action] runs when the keyboard's done or enter key is pressed in [editText]. */
fun setOnEnterKeyListener(editText: EditText, action: () -> Unit) {
    editText.setOnEditorActionListener { _, actionId, event ->
        val enter = actionId == EditorInfo.IME_ACTION_DONE ||
            (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
        if (enter) action()
        enter
    }
}

/** Opens [provider]'s screen through MainActivity. */
fun NavigationViewModel.navigate(provider: ScreenProvider) {
    screenEvents.value = when (provider) {
        ScreenProvider.REPAY_CONFIRMATION_BOTTOM_SHEET -> R.id.orderRepayConfirmDialog // repay9
        // the quiz's gate (the quiz's screens go as they are: MainActivity opens them in the promo sheet)
        ScreenProvider.SPECIAL_GATE -> provider.quizDestination()
        else -> provider
    }
}

/** Whether a user is signed in (the app holds their token). */
fun ProfileViewModel.isAuthorized(): Boolean = isLoggedIn

/** [onBack] runs in place of the system back while the screen is shown. */
fun Fragment.setBackPressedHandler(onBack: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBack()
    })
}
