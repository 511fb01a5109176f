/*
 * Keeps a SessionStore in a private property and exposes nothing else.
 */
package unnamed

class SessionStoreHolder(
    private val sessionStore: SessionStore
)
