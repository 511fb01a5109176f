/*
 * Bundles a session store, analytics reporter and state navigation together.
 */
package unnamed

class ScreenDependencies(
	val sessionStore: SessionStore,
	val analyticsReporter: AnalyticsReporter,
	val stateNavigation: StateNavigation
)
