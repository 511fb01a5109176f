package unnamed

/** Builds the path part of a signed request. */
object PathBuilderFactory {
    /** The encoded path followed by its query (`?a=1`, or empty). */
    @JvmStatic
    fun joinPath(path: String, query: String): String = path + query

    /** The value of a theme attribute (a colour for the price views). */
    @JvmStatic
    fun resolveAttribute(theme: android.content.res.Resources.Theme, attr: Int, resolveRefs: Boolean): android.util.TypedValue =
        android.util.TypedValue().also { theme.resolveAttribute(attr, it, resolveRefs) }

    /** The same, as CustomButton names it (its text colour and style). */
    @JvmStatic
    fun resolveThemeValue(theme: android.content.res.Resources.Theme, attr: Int, resolveRefs: Boolean): android.util.TypedValue =
        resolveAttribute(theme, attr, resolveRefs)

    /** [value] and [suffix] after what [builder] holds (a navigation action's toString). */
    @JvmStatic
    fun appendValue(builder: StringBuilder, value: Int, suffix: String): String = builder.append(value).append(suffix).toString()
}
