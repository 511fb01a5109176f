package unnamed

import io.appmetrica.analytics.AppMetrica
import timber.log.Timber

/** Sends the app's analytics events to AppMetrica. */
class AnalyticsViewModel : BaseViewModel() {
    fun reportEvent(name: String, attributes: Map<String, Any?>) {
        Timber.d("AppMetrica: eventName: $name, args: $attributes")
        AppMetrica.reportEvent(name, attributes)
    }
}
