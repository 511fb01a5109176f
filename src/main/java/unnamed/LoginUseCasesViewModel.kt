/*
 * View model holding an AuthInteractor, adding no behavior beyond CloseableRegistry.
 */
package unnamed

class LoginUseCasesViewModel(val loginUseCases: AuthInteractor) : CloseableRegistry()
