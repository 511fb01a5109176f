package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** Makes the store of permission answers (permission to granted). */
object DivBinder {
    @JvmStatic
    fun create(): MutableStateFlow<Map<String, Boolean>> = MutableStateFlow(emptyMap())
}
