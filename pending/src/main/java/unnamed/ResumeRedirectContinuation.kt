package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

// Loads the redirect id, hands it to the listener and then resets the state.
private suspend fun ViewStateHolder.resumeRedirectContinuation(scope: CoroutineScope) {
    // Only the first emission is read; an empty flow gives a null redirect.
    val redirect = repository.fetchRedirect(requestKey).firstOrNull()
    val redirectId = redirect?.value
    Log.debug("YPayRedirect", "Got redirect id: $redirectId")

    // A missing redirect is still reported, with a null id, before the state resets.
    listener?.onEvent(GotRedirectId(redirectId))
    state.emit(EmptyState)
}
