/*
 * Sends each event to the metrics reporter after merging in merchant, host-app, session and
 * timestamp parameters. Events that are RumEvent are also passed to the RUM collector inside a
 * coroutine. The merchant and common maps are built once, at construction, and every call shares
 * them. Event parameters are merged last, so they win over shared keys of the same name.
 */
package unnamed

import android.content.Context
import com.yandex.pay.base.api.MerchantData
import kotlinx.coroutines.launch

class MetricaEventReporter(
    context: Context,
    merchantData: MerchantData,
    val metricaReporter: MetricaReporter,
    val sessionId: SessionId,
    val rumReporter: FlowSource2,
    val scopes: ScopeProvider,
) {

    val commonParams: Map<String, String> = EmptyMaps.mapOf(
        "pay_version" to "2.6.0",
        "host_app" to context.applicationInfo.packageName,
    )

    val merchantParams: LinkedHashMap<String, String> = EmptyMaps.linkedMapOf(
        "merchant_id" to merchantData.a.a,
        "merchant_name" to merchantData.b.a,
    ).apply {
        // merchant_url is added only when merchantData.c is non-null. Otherwise the map holds just
        // the id and the name.
        merchantData.c?.let { put("merchant_url", it.a) }
    }

    fun reportEvent2(event: DefaultContext) {
        val extendedParams = BuildState().apply {
            putAll(merchantParams)
            putAll(commonParams)
            put(PARAMETER_SESSION_ID, sessionId.value)
            put(PARAMETER_TIME, System.currentTimeMillis().toString())
        }.build()

        val eventMap = mutableMapOf<String, Any?>().apply {
            putAll(extendedParams)
            // These are added after extendedParams, so an event key such as time replaces the
            // value generated above.
            putAll(event.params())
        }
        (metricaReporter as MetricaReporterImpl).reporter.value.reportEvent(event.eventName(), eventMap)
        // RUM parameters leave out the common parameters and time, and they set is_internal to
        // "false". The collection is launched in the provided scope and not awaited.
        if (event is RumEvent) {
            val rumParams = BuildState()
                .apply {
                    putAll(merchantParams)
                    put(PARAMETER_IS_INTERNAL, false.toString())
                    put(PARAMETER_SESSION_ID, sessionId.value)
                }
                .build()
            scopes.scope().launch {
                rumReporter.collectInternal(
                    errorEvent = event,
                    params = rumParams,
                )
            }
        }
    }

    companion object {
        private const val PARAMETER_SESSION_ID = "session_id"
        private const val PARAMETER_TIME = "time"
        private const val PARAMETER_IS_INTERNAL = "is_internal"
    }

}
