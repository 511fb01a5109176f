package unnamed

import com.dorsaza.tanuki.new_architercture.error.view.ServiceContactsDialog

/**
 * Suspends for as long as contactsFlow keeps emitting; every true value triggers one limitedFlow
 * emission.
 */
suspend fun refreshContacts(dialog: ServiceContactsDialog) {
    (dialog.viewModel.value as ContactsViewModel).contactsFlow.collect {
        if (it) {
            dialog.limitedFlow.tryEmit(Unit)
        }
    }
}
