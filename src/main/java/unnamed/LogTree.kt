/*
 * Forwards only ERROR-priority logs to Crashlytics. A ServerException becomes a text log of its
 * request, response and message, any other throwable is recorded as an exception, and an error
 * without a throwable is dropped.
 */
package unnamed

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dorsaza.tanuki.data.network.model.ServerException
import timber.log.Timber

/**
 * Timber.Tree, generating crash reports
 */
class LogTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.ERROR) {
            when(t) {
                is ServerException -> {
                    // A null request yields the string "null", which is still logged; only URLs
                    // containing apply_subs are skipped.
                    if (!t.request?.url.toString().contains("apply_subs"))
                        FirebaseCrashlytics.getInstance()
                            .log(
                                "\nRequest: ${t.request}" +
                                        "\nResponse: ${t.response}" +
                                        "\nException: ${t.exceptionMessage}"
                            )
                }
                else -> {
                    t?.let {
                        FirebaseCrashlytics.getInstance().recordException(t)
                    }
                }
            }
        }
    }
}
