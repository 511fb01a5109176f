package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus

/** Base of the app's view models: scopes that end with the model, on the IO and default dispatchers. */
open class BaseViewModel : ViewModel() {
    val ioScope: CoroutineScope by lazy { viewModelScope + Dispatchers.IO }
    val defaultScope: CoroutineScope by lazy { viewModelScope + Dispatchers.Default }

    fun launchScope(): CoroutineScope = viewModelScope
}
