/*
 * Runs as a Runnable that hands a string payload to waiting callbacks: kind 0 uses the token
 * callback map, any other kind uses the device-UUID map, and each visited callback is invoked and
 * then removed.
 */
package unnamed

class CallbackDispatcher(
    val payload: String,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val tokenEntries = tokenCallbacks
                val tokenKeys = tokenEntries.keys
                for (key in tokenKeys) {
                    val callback = tokenEntries[key]
                    // A key whose lookup gives null is skipped but still removed.
                    callback?.invoke(payload)
                    tokenEntries.remove(key)
                }
            }

            else -> {
                val deviceUuid = payload
                val deviceEntries = deviceUuidCallbacks
                val deviceKeys = deviceEntries.keys
                for (key in deviceKeys) {
                    val callback = deviceEntries[key]
                    callback?.invoke(deviceUuid)
                    deviceEntries.remove(key)
                }
            }
        }
    }
}
