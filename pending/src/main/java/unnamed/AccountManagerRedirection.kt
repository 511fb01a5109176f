/*
 * Builds an account-manager redirection event as a SourceEvent of router type 1. Its payload map
 * holds a fixed type tag, the app name and the installed apps joined into one string. Equality
 * compares both fields.
 */
package unnamed

class AccountManagerRedirection(
    val appName: String,
    val appsList: AppList,
) : SourceEvent(
    ROUTER_TYPE,
    mapOf(
        "type" to "account_manager",
        "redirection_app_name" to appName,
        // Comma separated list of the installed apps
        "installed_apps_list" to appsList.joinToString()
    )
) {
    companion object {
        private const val ROUTER_TYPE = 1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountManagerRedirection) return false

        if (appName != other.appName) return false
        if (appsList != other.appsList) return false

        return true
    }

    /**
     * Only appName feeds the hash, so two events that differ only in appsList share a hash, and
     * equal events always hash alike.
     */
    override fun hashCode(): Int {
        var result = appName.hashCode()
        return (31 * result) + 1
    }

    override fun toString(): String = "AccountManager(appName=$appName, appsList=$appsList)"
}
