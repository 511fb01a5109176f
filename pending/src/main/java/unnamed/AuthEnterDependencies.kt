/*
 * Holds the session store and the enter-conditions use case together as one value.
 */
package unnamed

class AuthEnterDependencies(
    val authSessionStore: AuthSessionStore,
    val checkEnterConditionsUseCase: CheckEnterConditionsUseCase,
)
