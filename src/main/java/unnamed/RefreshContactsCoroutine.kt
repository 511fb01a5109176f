/*
 * Collects the dialog's activity view model contactsFlow and, for each true value, tries to emit
 * Unit on limitedFlow. The wrapper returns that work as a CoroutineScope block and ignores its
 * continuation argument.
 */
package unnamed

import com.dorsaza.tanuki.new_architercture.error.view.ServiceContactsDialog
import com.dorsaza.tanuki.new_architercture.error.view.activityViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun refreshContacts(dialog: ServiceContactsDialog) {
    // collect suspends until contactsFlow completes or the calling coroutine is cancelled.
    dialog.activityViewModel().contactsFlow.collect {
        if (it) {
            dialog.activityViewModel().limitedFlow.tryEmit(Unit)
        }
    }
}

/** The dialog's refresh, as the dialog launches it. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun RefreshContactsCoroutine(dialog: ServiceContactsDialog, continuation: Any?): suspend CoroutineScope.() -> Unit = { refreshContacts(dialog) }
