package unnamed

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/** The error screen's view model: the interactor that sends the device parameters again, and whether they failed. */
class ErrorViewModel : BaseViewModel() {
    val initializationInteractor: DeviceParamsHolder = GlobalContext.get().get()
    val session = GlobalContext.get().get<StateNavigation>().errorInternet.asFlow()
}

/** The view model's own scope, which ends when it is cleared. */
fun androidx.lifecycle.ViewModel.lifetimeScope(): CoroutineScope = viewModelScope()

fun CoroutineScope.launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)
