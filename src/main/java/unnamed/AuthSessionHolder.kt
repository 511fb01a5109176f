/*
 * Only wraps the given AuthSessionStore and exposes it as a public property.
 */
package unnamed

class AuthSessionHolder(val authSessionStore: AuthSessionStore)
