package unnamed

import com.dorsaza.tanuki.new_architercture.error.view.error.ErrorFragment
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Suspends while the view model's session is collected into the fragment: each failed retry is
 * logged, and the error screen stays.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ErrorStateCollector(fragment: ErrorFragment, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    fragment.viewModel.session.collect { failed -> if (failed) Timber.d("retry failed, the backend is still down") }
}
