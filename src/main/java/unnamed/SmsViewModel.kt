package unnamed

/** The sign-in code read from an incoming SMS. */
class SmsViewModel : BaseViewModel() {
    val smsCode = CacheMap<String>()
}
