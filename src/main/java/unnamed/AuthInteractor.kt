package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The sign-in use cases. The SMS code that SmsReceiver reads from a message is posted to smsCode.
 */
interface AuthInteractor {
    val smsCode: MutableLiveData<String>
}
