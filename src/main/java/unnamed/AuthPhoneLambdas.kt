@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package unnamed

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.coerceIn
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.State
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.feature.auth.phonenumber.AuthPhoneFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

/** The phone screen's owners and lookups: its view models live in the screen's own store. */
class AuthPhoneLazyInitializer(private val fragment: AuthPhoneFragment, private val id: Int) : () -> Any {
    override fun invoke(): Any = fragment
}

/** 1 closes the phone screen; the other ids hand out the screen. */
class AuthPhoneProvider(private val fragment: AuthPhoneFragment, private val id: Int) : () -> Any {
    override fun invoke(): Any = if (id == 1) fragment.findNavController().popBackStack() else fragment
}

/**
 * 0: a code was sent, the code screen opens; 1: the server's or the screen's refusal shows;
 * 2: once signed in the phone screen closes; 3: the phone hint is ready to be shown.
 */
class AuthPhoneHandler(private val fragment: AuthPhoneFragment, private val id: Int) : (Any?) -> Unit, OnSuccessListener<PendingIntent> {
    override fun invoke(value: Any?) {
        when (id) {
            // The event is taken once: observers that the screen adds again when it comes back see none.
            0 -> if (value != null) {
                fragment.authViewModel.authEvent.value = null
                fragment.findNavController().navigate(R.id.action_phoneFragment_to_authVerificationCodeFragment)
            }
            1 -> (value as String?)?.let {
                fragment.authViewModel.errorEvent.value = null
                Toast.makeText(fragment.requireContext(), it, Toast.LENGTH_SHORT).show()
            }
            2 -> if (value != null && fragment.findNavController().currentDestination?.id == R.id.authPhoneFragment) {
                fragment.findNavController().popBackStack()
            }
        }
    }

    override fun onSuccess(result: PendingIntent) {
        fragment.phoneHintLauncher.launch(IntentSenderRequest.Builder(result).build())
    }
}

/** The phone hint's answer: the number goes into the field; a failure or a cancel leaves it. */
class PhoneHintCallbacks(private val fragment: AuthPhoneFragment) :
    ActivityResultCallback<ActivityResult>, OnFailureListener, OnCanceledListener {
    override fun onActivityResult(result: ActivityResult) {
        val data = result.data ?: return
        if (result.resultCode != Activity.RESULT_OK) return
        runCatching { Identity.getSignInClient(fragment.requireActivity()).getPhoneNumberFromIntent(data) }
            .onSuccess { fragment.authViewModel.onPhoneNumberReceived(it) }
    }

    override fun onFailure(e: Exception) {}

    override fun onCanceled() {}
}

/** The contract that launches the phone hint's intent sender. */
fun ActivityContract(id: Int) = ActivityResultContracts.StartIntentSenderForResult()

/** The phone hint is offered only where Google Play services are. */
fun Fragment.shouldExecuteCredentialOnInit(): Boolean = isGoogleServicesAvailable(this)

/** The country of the device's SIM (or locale): the mask that the screen starts with. */
fun ContextFlowProducer(context: Context, unused: Any?): suspend ProducerScope<String>.() -> Unit = {
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    send(telephony?.simCountryIso?.takeIf { it.isNotEmpty() } ?: context.resources.configuration.locales[0].country)
    awaitClose()
}

fun AuthPhoneFlowAction(fragment: AuthPhoneFragment, unused: Any?): suspend (String) -> Unit = { fragment.authViewModel.onCountryDetected(it) }

/** On first show the phone field takes the focus. */
fun AuthPhoneEffect(fragment: AuthPhoneFragment, requestFocus: Function0<*>, clearFocus: Function0<*>, unused: Any?):
    suspend CoroutineScope.() -> Unit = { runCatching { requestFocus() } }

/**
 * 3 focuses the phone field and shows the keyboard, 4 clears the focus and hides it, 5 closes the
 * country sheet and focuses the field again.
 */
class ScreenActions(private val a: Any?, private val b: Any?, private val c: Any?, private val id: Int) : () -> Unit {
    constructor(a: Any?, b: Any?, id: Int) : this(a, b, null, id)

    override fun invoke() {
        when (id) {
            3 -> {
                (b as FocusHandle).requestFocus()
                (c as KeyboardControl?)?.show()
            }
            4 -> {
                (b as FocusControl?)?.clearFocus()
                (c as KeyboardControl?)?.hide()
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                (a as MutableValueState).value = false
                (b as Function0<*>).invoke()
            }
        }
    }
}

/** Opens the country sheet with the keyboard hidden. */
class SheetAction(scope: CoroutineScope, view: View?, private val keyboard: KeyboardControl?, private val visible: MutableValueState, id: Int) : () -> Unit {
    override fun invoke() {
        keyboard?.hide()
        visible.value = true
    }
}

/** The country sheet: one row a mask; the chosen one becomes the screen's mask. */
class SheetContent(
    private val state: State<*>, private val fragment: AuthPhoneFragment, private val scope: CoroutineScope,
    private val sheetState: SheetState, id: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(column: ColumnScope, composer: Composer, changed: Int) = composer.compose {
        val masks = (state.value as AuthPhoneUiState?)?.masks.orEmpty()
        for (mask in masks) {
            Text(
                "${mask.name} ${mask.phoneCode}",
                Modifier.fillMaxWidth().clickable {
                    fragment.authViewModel.onMaskSelected(mask)
                    scope.launch { sheetState.hide() }
                }.padding(16.dp)
            )
        }
    }
}

/** A reference to the no-argument method [name] of [receiver]. */
class NoArgFunctionReference(
    arity: Int, private val receiver: Any, private val owner: Class<*>, private val name: String, signature: String, flags: Int, id: Int,
) : () -> Unit {
    override fun invoke() {
        owner.getMethod(name).invoke(receiver)
    }
}

/** A reference to the one-argument method [name] of [receiver]. */
class SingleArgFunctionReference(
    arity: Int, private val receiver: Any, private val owner: Class<*>, private val name: String, signature: String, flags: Int, id: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        owner.methods.first { it.name == name && it.parameterCount == 1 }.invoke(receiver, value)
    }
}

/** Composes the phone screen again when what it read changes. */
class RecomposeAction(private val fragment: AuthPhoneFragment, private val changed: Int, id: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = fragment.Content(composer, changed or 1)
}

/** The phone screen's layout. */
object AuthPhoneScreen {
    fun render(
        state: AuthPhoneUiState?, focus: FocusHandle, onText: Function1<*, *>, onClose: Function0<*>, onAuth: Function0<*>,
        onChat: Function0<*>, onCountry: Function0<*>, onLicense: Function0<*>, modifier: Modifier, composer: Composer, changed: Int,
    ) = composer.compose {
        @Suppress("UNCHECKED_CAST")
        val textChanged = onText as (String) -> Unit
        val s = state ?: AuthPhoneUiState()
        Column(modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = { onClose() }) { Text("Назад") }
            Text("Вход по номеру телефона")
            Row {
                TextButton(onClick = { onCountry() }, modifier = Modifier.testTag("country")) {
                    Text(s.mask?.name ?: "Страна")
                }
                // the cursor stays where the user put it; after a key it stands after as many digits as stood before it, whatever the mask added,
                // and at the end when it was there (typing at the end, the number set at once); never within the country's code, which a
                // delete before the first digit leaves as it is, with the number
                var typed by remember { mutableStateOf(TextFieldValue()) }
                val afterTyped = s.formatted.runningFold(0) { n, c -> if (c.isDigit()) n + 1 else n }.indexOf(typed.text.take(typed.selection.end).count { it.isDigit() })
                val code = s.mask?.phoneCode.orEmpty()
                OutlinedTextField(
                    value = TextFieldValue(s.formatted, when {
                        typed.text == s.formatted -> typed.selection
                        typed.selection.end < typed.text.length && afterTyped >= 0 -> TextRange(afterTyped)
                        else -> TextRange(s.formatted.length)
                    }.coerceIn(code.length, s.formatted.length)),
                    onValueChange = {
                        typed = it
                        val codeDeleted = !it.text.startsWith(code) && it.text.length < s.formatted.length && it.text.endsWith(s.formatted.drop(code.length))
                        if (it.text != s.formatted && !codeDeleted) textChanged(it.text)
                    },
                    placeholder = { Text(s.mask?.phoneMask.orEmpty()) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    modifier = Modifier.focusRequester(focus).testTag("phone"),
                )
            }
            Row {
                Checkbox(checked = s.licenseChecked, onCheckedChange = { onLicense() })
                Text("Принимаю условия соглашения")
            }
            s.error?.let { Text(it, color = Color(0xFFD32F2F)) }
            Button(onClick = { onAuth() }, enabled = !s.isLoading, modifier = Modifier.fillMaxWidth().testTag("getCode")) {
                Text("Получить код")
            }
            TextButton(onClick = { onChat() }) { Text("Написать в поддержку") }
        }
    }
}
