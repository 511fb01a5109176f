/*
 * Groups a set of required CustomTab flags, a mutable host-app list and a nullable flag.
 */
package unnamed

data class RedirectionConfigData(
    val requiredFeatureFlags: Set<CustomTab>,
    val hostApps: ArrayList<HostApp>,
    val chromeTabEnabled: Boolean?,
)
