/*
 * Listens for Firebase Remote Config real-time updates on behalf of a NetworkMonitor. Errors are
 * sent to CrashReporter, except stream errors. Each update logs the changed keys, then activates
 * the owner's remote config and hands completion to a TaskCompleteListener built with the owner
 * and 2.
 */
package unnamed

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import timber.log.Timber

class RemoteConfigListener(val owner: NetworkMonitor) : ConfigUpdateListener {
    override fun onError(error: FirebaseRemoteConfigException) {
        // Stream errors are dropped, and every other code is reported. Identity comparison works
        // here because the codes are enum constants.
        if (error.code !== FirebaseRemoteConfigException.Code.CONFIG_UPDATE_STREAM_ERROR) {
            val msg = "Firebase.remoteConfig.addOnConfigUpdateListener: " +
                "code: ${error.code}, msg: ${error.message}"
            CrashReporter.reportException(Exception(msg))
        }
    }

    override fun onUpdate(configUpdate: ConfigUpdate) {
        Timber.d("Firebase.remoteConfig.addOnConfigUpdateListener: " +
            "updated keys: ${configUpdate.updatedKeys}")

        owner.remoteConfig.activate().addOnCompleteListener(TaskCompleteListener(owner, 2))
    }
}
