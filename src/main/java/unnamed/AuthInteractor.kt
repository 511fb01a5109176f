package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The sign-in use cases. The SMS code that SmsReceiver reads from a message is posted to smsCode.
 */
interface AuthInteractor {
    val smsCode: MutableLiveData<String>

    /** The phone that the sign-in code went to, and the server's id of that code. */
    var phone: String?
    var codeId: String?
}
