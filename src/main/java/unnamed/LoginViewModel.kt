/*
 * Login view model holding an auth interactor, state navigation and an analytics reporter.
 */
package unnamed

class LoginViewModel(
    private val loginUseCases: AuthInteractor,
    private val stateNavigation: StateNavigation,
    private val analyticsReporter: AnalyticsReporter
) : CloseableRegistry()
