package unnamed

/**
 * Adds only the loginUseCases interactor to what CloseableRegistry provides.
 */
class LoginViewModel2(val loginUseCases: AuthInteractor) : CloseableRegistry()
