/*
 * Runs one of two actions chosen by constructor. Kind 0 removes the referrer key from the
 * registry's providers under the registry lock, and only when enabled. Kind 1 works out a visit
 * source and, when enabled or when the source is not "direct", reports the visit with its link
 * URL, schedules a SessionTask and logs it.
 */
package unnamed

import android.content.Intent

class VisitTrackingAction : () -> Unit {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    val argument: Any?

    @JvmField
    val enabled: Boolean

    constructor(fb: FreeMediaInfoResponse, intent: Intent, checkForSession: Boolean) {
        kind = 1
        target = fb
        argument = intent
        enabled = checkForSession
    }

    constructor(useLink: Boolean, registry: StateRegistry, referrer: String) {
        kind = 0
        enabled = useLink
        target = registry
        argument = referrer
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                if (enabled) {
                    val registry = target as StateRegistry
                    val key = argument as String
                    val impl = registry.impl
                    synchronized(impl.lock) {
                        impl.providers.remove(key)
                    }
                }
            }
            else -> {
                val fb = target as FreeMediaInfoResponse
                val detectSource = fb.detectSource
                val executor = SafeExecutor.INSTANCE
                val intent = argument as Intent
                var url: String? = null
                // With detection off the source is fixed to "direct", so nothing is tracked unless
                // enabled is true; the executor's result is cast and may be null.
                val source: String? = if (detectSource) {
                    executor.call(null, IntentSourceReader(intent, 13)) as String?
                } else {
                    "direct"
                }
                if (enabled || source != "direct") {
                    // Only a "link" source carries the intent's data URI; every other source
                    // reports a null url.
                    if (source == "link") {
                        val data = intent.data
                        if (data != null) {
                            url = data.toString()
                        }
                    }
                    VisitHooks.onVisit.invoke(source, url)
                    executor.execute(SessionTask(fb, 3))
                    val message = "Track visit event with source $source and url $url"
                    SessionLogger.log(fb, message)
                }
            }
        }
    }
}
