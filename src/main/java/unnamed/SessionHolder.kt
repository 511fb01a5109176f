/*
 * Holds one SessionStore, exposed to Java as a public field.
 */
package unnamed

class SessionHolder(
    @JvmField val sessionStore: SessionStore
)
