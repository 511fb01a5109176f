package unnamed

/** The sign-in code read from an incoming SMS; the sign-in use cases read it as AuthInteractor. */
class SmsViewModel : BaseViewModel(), AuthInteractor {
    override val smsCode = CacheMap<String>()
    override var phone: String? = null
    override var codeId: String? = null
}
