package unnamed

import java.util.Locale

/** The languages the app offers; [value] is what the "locale" setting holds. */
enum class AppLocale(val value: String) {
    RU("ru"),
    EN("en");

    fun toLocale(): Locale = Locale(value)

    companion object {
        @JvmField
        val DEFAULT = RU
    }
}
