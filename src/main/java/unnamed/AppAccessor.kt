package unnamed

import com.dorsaza.tanuki.core.model.DayType

/**
 * The app-wide accessor through which models and repositories reach what follows the app's
 * language (the "locale" setting): the texts of [LocalizedStrings] — Kazakh, Russian (also the
 * default) or Uzbek — and the day labels. App builds it at start; [instance] is null before.
 */
class AppAccessor(private val settings: SettingsStore) {

    private val strings: LocalizedStrings
        get() = LocalizedStrings(when (settings.getString("locale", null)) { "kk" -> 0; "uz" -> 2; else -> 1 })

    fun config(): AppAccessor = this

    fun resources(): AppAccessor = this

    val dayType: DayType
        get() = when (strings.language) { 0 -> DayType.KAZAKH; 1 -> DayType.RUSSIAN; else -> DayType.NONE }

    fun tomorrowLabel(): String = strings.tomorrow

    fun defaultErrorMessage(): String = strings.genericError

    fun unknownErrorMessage(): String = strings.genericError

    /** the language that the month names of the date wheels follow (0 Kazakh, 1 Russian, 2 Uzbek). */
    fun getLanguage(): AppLanguage = AppLanguage(strings.language)

    companion object {
        @JvmField
        var instance: AppAccessor? = null
    }
}
