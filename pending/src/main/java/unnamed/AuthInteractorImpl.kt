/*
 * Implements AuthInteractor by taking ten collaborators; six are kept as public properties and
 * four are only constructor parameters, so nothing else here can reach them.
 */
package unnamed

internal class AuthInteractorImpl(
    val logOutUserUseCase: LogOutUserUseCase,
    val checkAuthTokenUseCase: CheckAuthTokenUseCase,
    val saveAuthInfoUseCase: AuthRepositoryHolder,
    val getAuthInfoFromHistoryUseCase: GetAuthInfoFromHistoryUseCase,
    val handleTelephoneFullUseCase: HandleTelephoneFullUseCase,
    checkEnterConditionsUseCase: CheckEnterConditionsUseCase,
    saveAuthorizedDataUseCase: AuthUseCase,
    getProfileUseCase: AuthFlowHolder,
    val passedCaptchaUseCase: AuthEnterDependencies,
    clearDataAfterLoginUseCase: AuthSessionHolder,
) : AuthInteractor {
    /**
     * Starts with no value, so observers receive nothing until a code is posted.
     */
    override val smsCode = androidx.lifecycle.MutableLiveData<String>()
}
