package unnamed

import android.widget.RadioButton
import androidx.lifecycle.ViewModelStoreOwner
import com.dorsaza.tanuki.feature.locale.pickerdialog.LocalePickerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/** The languages that the app speaks, the chosen one marked; choosing one keeps it for the next start. */
class LocalePickerViewModel(private val settings: SettingsStore) : BaseViewModel() {
    private val selected = MutableStateFlow(current())
    val state: StateFlow<AppLocale> = selected

    private val changes = Channel<AppLocale>(Channel.CONFLATED)
    /** A language was chosen: the screens take it up when the activity is made again. */
    val events = changes.receiveAsFlow()

    private fun current() = AppLocale.entries.firstOrNull { it.value == settings.getString("locale", null) } ?: AppLocale.DEFAULT

    fun onSelect(locale: AppLocale) {
        if (locale == selected.value) return
        settings.putString("locale", locale.value)
        selected.value = locale
        changes.trySend(locale)
    }
}

class ViewModelOwnerProducer(private val fragment: LocalePickerFragment, private val id: Int) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment
}

/** Shows the languages, one radio button each, and hands a choice to the view model. */
fun LocalePickerStateCollector(fragment: LocalePickerFragment, unused: Any?): suspend CoroutineScope.() -> Unit = {
    fragment.viewModel.state.collect { chosen ->
        val group = fragment.binding.localeList
        group.setOnCheckedChangeListener(null)
        group.removeAllViews()
        for (locale in AppLocale.entries) {
            group.addView(RadioButton(group.context).apply {
                id = locale.ordinal + 1
                text = locale.toLocale().getDisplayLanguage(locale.toLocale()).replaceFirstChar { it.uppercase() }
                isChecked = locale == chosen
            })
        }
        group.setOnCheckedChangeListener { _, id -> fragment.viewModel.onSelect(AppLocale.entries[id - 1]) }
    }
}

/** After a choice the sheet closes and the activity is made again in the new language. */
fun LocalePickerEventCollector(fragment: LocalePickerFragment, unused: Any?): suspend CoroutineScope.() -> Unit = {
    fragment.viewModel.events.collect {
        val activity = fragment.requireActivity()
        fragment.dismissAllowingStateLoss()
        activity.recreate()
    }
}

/** When the app's navigator moves on, the picker closes (the screen that it opened over stays: brand, its profile's host). */
class LocalePickerNavigationHandler(private val fragment: LocalePickerFragment, private val id: Int) : (Any?) -> Unit {
    private val opener = fragment.router().currentScreen.value

    override fun invoke(screen: Any?) {
        if (screen != null && screen !== opener && fragment.isAdded) fragment.dismissAllowingStateLoss()
    }
}
