package unnamed

import android.content.Context
import com.dorsaza.tanuki.core.model.SdkInitParams
import com.inappstory.sdk.InAppStoryManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

/**
 * Starts the outside SDKs that take a key from the backend's device parameters, and creates the
 * app's analytics reporters (AnalyticsReporter, sent to AppMetrica; AmplitudeTracker with its Amplitude
 * client, whose screen and profile observers start with it).
 */
object SdkInitializer : KoinComponent {
    @JvmStatic
    fun init(params: SdkInitParams) {
        Timber.d("SdkInitializer: init")
        InAppStoryManager.initSdk(get<Context>(), params.inAppStory.key)
        get<AnalyticsReporter>()
        AmplitudeTracker.getAmplitudeClient()
    }
}
