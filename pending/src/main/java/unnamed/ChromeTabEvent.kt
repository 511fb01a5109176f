/*
 * Analytics event of type web, with the redirect app and comma-joined installed apps.
 */
package unnamed

data class ChromeTab(
    val appName: String,
    val appsList: ArrayList<String>
) : AnalyticsEvent(
    1,
    mapOf(
        "type" to "web",
        "redirection_app_name" to appName,
        "installed_apps_list" to appsList.joinToString()
    )
)
