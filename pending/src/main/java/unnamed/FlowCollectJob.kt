/*
 * For each emitted session id, which may be null, posts a bare SessionId action and then one
 * carrying the id.
 */
package unnamed

private suspend fun PaymentMockViewModel.collectSessionState() {
    sessionStore.sessionState.collect { id: SessionId? ->
        postAction(PaymentMockScreenAction.SessionId)
        postAction(PaymentMockScreenAction.SessionId, id)
    }
}
