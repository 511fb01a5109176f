package unnamed

import io.appmetrica.analytics.AppMetrica

/** Sends the app's analytics events to AppMetrica. */
class AnalyticsViewModel : BaseViewModel() {
    fun reportEvent(name: String, attributes: Map<String, Any?>) {
        AppMetrica.reportEvent(name, attributes)
    }
}
