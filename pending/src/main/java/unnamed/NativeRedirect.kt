/*
 * Describes a redirect to a native app by passing 1 and a parameter map to BaseRedirect; the
 * installed-apps list is flattened with joinToString, so entries are separated by a comma and a
 * space.
 */
package unnamed

/**
 * @param appName Имя приложения для перенаправления.
 * @param appsList Список установленных приложений.
 */
class NativeRedirect(
    val appName: String,
    val appsList: List<String>,
) : BaseRedirect(
    1,
    mapOf(
        "type" to "native",
        "redirection_app_name" to appName,
        "installed_apps_list" to appsList.joinToString(),
    ),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NativeRedirect) return false
        if (appName != other.appName) return false
        // The lists are compared element by element in order, so the same apps in another order
        // make two redirects unequal, and hashCode agrees with that.
        if (appsList != other.appsList) return false
        return true
    }

    override fun hashCode(): Int {
        var result = appName.hashCode()
        result = 31 * result + appsList.hashCode()
        return result
    }

    override fun toString(): String =
        "Native(" +
            "appName=$appName, " +
            "appsList=$appsList" +
            ")"
}
