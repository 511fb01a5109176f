/*
 * Invoking it saves the stored flag under one of two preference keys: mode 0 selects the
 * notification key, and any other mode, negative ones included, selects the debug key.
 */
package unnamed

class PreferenceSetter(
    private val enabled: Boolean,
    private val mode: Int
) : AbstractLambda(0), () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                ContainerAdapter.preferences.save(
                    SavePreferenceAction(
                        "key_is_notification_enabled",
                        enabled
                    )
                )
            }

            else -> {
                ContainerAdapter.preferences.save(
                    SavePreferenceAction(
                        "key_uuid_debug_enabled",
                        enabled
                    )
                )
            }
        }
    }

}
