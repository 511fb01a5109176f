package unnamed

import android.content.Context
import com.amplitude.api.AmplitudeClient
import com.dorsaza.tanuki.core.model.SdkInitParams
import com.inappstory.sdk.InAppStoryManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

/**
 * Starts the outside SDKs that take a key from the backend's device parameters, and creates the
 * app's analytics reporters (AnalyticsReporter, sent to AppMetrica; the Amplitude client).
 */
object SdkInitializer : KoinComponent {
    @JvmStatic
    fun init(params: SdkInitParams) {
        Timber.d("SdkInitializer: init")
        InAppStoryManager.initSdk(get<Context>(), params.inAppStory.key)
        get<AnalyticsReporter>()
        get<AmplitudeClient>()
    }
}
