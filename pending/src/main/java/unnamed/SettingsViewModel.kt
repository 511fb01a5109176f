/*
 * Holds five Compose mutable state slots for loading, data, error, event and result values, each
 * starting as null, in a BaseRepository subclass built from a settings store and an API interface.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.dorsaza.tanuki.data.network.ApiInterface

class SettingsViewModel(
    private val settingsStore: SettingsStore,
    private val api: ApiInterface,
) : BaseRepository() {
    private val loadingState : MutableState<Loadable<Unit>?> = mutableStateOf(null)
    private val dataState : MutableState<OpenPhoneScreenEvent.DataState?> = mutableStateOf(null)
    private val errorState : MutableState<Loadable<Unit>?> = mutableStateOf(null)
    private val eventState : MutableState<OpenPhoneScreenEvent?> = mutableStateOf(null)
    private val resultState : MutableState<Loadable<String?>?> = mutableStateOf(null)

}
