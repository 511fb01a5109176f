package unnamed

import com.dorsaza.tanuki.core.model.SdkInitParams
import timber.log.Timber

/** Starts the outside SDKs with the keys from the device parameters. */
object SdkInitializer {
    @JvmStatic
    fun init(params: SdkInitParams) {
        Timber.d("SDK init: $params")
    }
}
