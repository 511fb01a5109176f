package unnamed

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import org.koin.core.context.GlobalContext
import com.dorsaza.tanuki.core.model.AddressModel
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.brand.AddressConfirmationDialog
import org.koin.android.ext.android.get

// what the brand screen's address confirmation (ui/brand/AddressConfirmationDialog) calls

/** The state that the brand screens share: the delivery address in use (null until one is chosen), as the app's address picks set it. */
class AppStateViewModel : BaseViewModel() {
    val addressEvent: LiveData<AddressModel?> = GlobalContext.get().get<AddressRepository>().selectedAddress.map { address ->
        address?.let { AddressModel(it.address, null, it.city, it.region, it.lat ?: 0.0, it.lon ?: 0.0) }
    }
}

/** The observers of the screens, as the brand screens name them. */
typealias DescriptorLambda = ObserverAdapter

/** The dialog's lookups: 0 the shared app state, 1 the analytics reporter. */
class AddressConfirmationDependencies<T>(private val dialog: AddressConfirmationDialog, private val id: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = (if (id == 0) dialog.get<AppStateViewModel>() else dialog.get<AnalyticsReporter>()) as T
}

/**
 * 0: the address in use changed (it was confirmed or another was chosen), so the question is
 * answered and the dialog closes; 1: the app opened another screen, which the dialog leaves room for.
 */
class AddressConfirmationCallback(private val dialog: AddressConfirmationDialog, private val id: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A LiveData hands its current value when the dialog starts; only later changes answer it.
        if (!dialog.isResumed) return
        if (id == 0 || (value != null && value != ScreenProvider.DEFAULT)) dialog.close()
    }
}

/**
 * 0: the user confirms the address in use, which stays; 1: they want another one, so the address
 * change opens; 2: the dialog closes without an answer.
 */
class AddressConfirmationClickListener(private val dialog: AddressConfirmationDialog, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            1 -> {
                AmplitudeTracker.trackEvent(AmplitudeEvents.ADDRESS_CONFIRMATION_CHANGE_CLICK.event)
                dialog.router().navigateTo(ScreenProvider.MAIN_ADDRESS_CHANGE())
                dialog.close()
            }
            else -> dialog.close()
        }
    }
}

/** The screen navigator's screen changes, as the sheets observe them. */
val BackHandler.viewModel: ScreenNavigator get() = navigationDelegate

/** Whether a tap outside or back closes the sheet. */
var DialogWrapper.dismissOnTouch: Boolean
    get() = closable
    set(value) {
        closable = value
    }

/** The analytics session that the screens report to. */
fun AmplitudeTracker.getAmplitudeSession(): AmplitudeTracker = this

fun logAmplitudeEvent(session: AmplitudeTracker, event: String) = session.trackEvent(event)
