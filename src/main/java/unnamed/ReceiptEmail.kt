/*
 * Lets the user set the e-mail address that receipts go to, through a Compose sheet backed by a
 * view model. The sheet reads uiState and sends every edit, tap and close to onIntent. A send
 * trims the address and refuses it locally if it is empty or malformed. Otherwise it posts
 * {"receiptEmail": address} through api.profile. On success screenState becomes Sent, and
 * ScreenStateCollector turns that into a toast and closes the dialog. On failure the state carries
 * a SERVER error, with the backend's message when one can be read.
 */
package unnamed

import android.util.Patterns
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.receiptEmail.models.ReceiptEmailError
import com.dorsaza.tanuki.receiptEmail.models.ReceiptEmailIntent
import com.dorsaza.tanuki.receiptEmail.models.ReceiptEmailScreenState
import com.dorsaza.tanuki.receiptEmail.models.ReceiptEmailState
import com.dorsaza.tanuki.receiptEmail.ui.ReceiptEmailBottomSheetDialog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import androidx.lifecycle.viewmodel.compose.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** An e-mail address as the receipt takes it: name@domain.zone. */
fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * The receipt e-mail sheet: an empty or malformed address is refused on the spot, a good one is
 * saved as the profile's receipt e-mail on the backend, which then sends the receipts there.
 */
class ReceiptEmailViewModel(private val api: ApiInterface) : BaseViewModel() {
    // The form state can only be changed here; the sheet reads it through the read-only uiState.
    private val state = MutableStateFlow(ReceiptEmailState())
    val uiState: StateFlow<ReceiptEmailState> = state
    // It starts as Open, which the collector ignores; only Sent and Closed close the dialog.
    val screenState = MutableStateFlow<ReceiptEmailScreenState>(ReceiptEmailScreenState.Open)

    fun onIntent(intent: ReceiptEmailIntent) {
        when (intent) {
            is ReceiptEmailIntent.EmailChanged -> state.value = state.value.copy(email = intent.email, error = null, errorMessage = null)
            ReceiptEmailIntent.Close -> screenState.value = ReceiptEmailScreenState.Closed
            ReceiptEmailIntent.Send -> send()
        }
    }

    private fun send() {
        val email = state.value.email.trim()
        when {
            // Neither local refusal starts a request, and neither one touches loading.
            email.isEmpty() -> state.value = state.value.copy(error = ReceiptEmailError.EMPTY)
            !email.isValidEmail() -> state.value = state.value.copy(error = ReceiptEmailError.INCORRECT)
            else -> launchScope().launch {
                // While loading is true the sheet's send button is disabled, so a second tap
                // cannot start another request while this one runs.
                state.value = state.value.copy(loading = true)
                val body = JSONObject().put("receiptEmail", email).toString().toRequestBody("application/json".toMediaType())
                // If the call throws, the result is null, and a null result takes the same path as
                // an unsuccessful response: a SERVER error with no message.
                val response = try {
                    api.profile(body).await()
                } catch (e: Exception) {
                    null
                }
                if (response?.isSuccessful == true) {
                    state.value = state.value.copy(loading = false)
                    screenState.value = ReceiptEmailScreenState.Sent(email)
                } else {
                    // The message is the "message" field of a JSON error body. For the body
                    // {"message":"Bad e-mail"} the sheet shows "Bad e-mail". A missing body, a
                    // body that is not JSON, or a blank field gives null, and the sheet then falls
                    // back to its invalid-address text.
                    val message = response?.errorBody()?.string()?.let { runCatching { JSONObject(it).optString("message") }.getOrNull() }?.takeIf { it.isNotBlank() }
                    state.value = state.value.copy(loading = false, error = ReceiptEmailError.SERVER, errorMessage = message)
                }
            }
        }
    }
}

/** The sheet's view model, kept by the sheet. */
inline fun <reified T : ViewModel> AboutServiceOwnerProvider(fragment: Fragment, id: Int): () -> T = { fragment.getViewModel<T>() }

/** The screens' lazies. */
object LazyFactory {
    fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = kotlin.lazy(mode, initializer)
}

/** Closes the sheet once the e-mail is saved (with a note that it is) or the user closed it. */
fun ScreenStateCollector(dialog: ReceiptEmailBottomSheetDialog, unused: Any?): suspend (ReceiptEmailScreenState) -> Unit = { screen ->
    when (screen) {
        is ReceiptEmailScreenState.Sent -> {
            // The toast is shown before the dialog goes, while the dialog can still supply a
            // context. Dismissing with state loss allowed does not fail when the dialog's state
            // has already been saved.
            Toast.makeText(dialog.requireContext(), dialog.getString(R.string.basket_receipt_sent), Toast.LENGTH_SHORT).show()
            dialog.dismissAllowingStateLoss()
        }
        ReceiptEmailScreenState.Closed -> dialog.dismissAllowingStateLoss()
        ReceiptEmailScreenState.Open -> Unit
    }
}

/** The app's Compose theme. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)

/** The receipt e-mail sheet's content (with the sheet's own view model): the field, the refusal under it, and the send button. */
@Composable
fun ReceiptEmailSheet(viewModel: ReceiptEmailViewModel = viewModel()) {
    // Each new value of uiState recomposes the sheet.
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.basket_receipt_title), style = MaterialTheme.typography.titleLarge)
        OutlinedTextField(
            value = state.email,
            onValueChange = { viewModel.onIntent(ReceiptEmailIntent.EmailChanged(it)) },
            label = { Text(stringResource(R.string.basket_receipt_hint)) },
            isError = state.error != null,
            modifier = Modifier.fillMaxWidth().testTag("receiptEmail"),
        )
        // Only one line of error text is shown, chosen by the kind of error.
        when (state.error) {
            ReceiptEmailError.EMPTY -> Text(stringResource(R.string.basket_receipt_empty), color = MaterialTheme.colorScheme.error)
            ReceiptEmailError.INCORRECT -> Text(stringResource(R.string.basket_receipt_invalid), color = MaterialTheme.colorScheme.error)
            ReceiptEmailError.SERVER -> Text(state.errorMessage ?: stringResource(R.string.basket_receipt_invalid), color = MaterialTheme.colorScheme.error)
            null -> Unit
        }
        Button(onClick = { viewModel.onIntent(ReceiptEmailIntent.Send) }, enabled = !state.loading, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.basket_receipt_send))
        }
    }
}
