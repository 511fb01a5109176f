package unnamed

/** The phone masks of the countries that sign-in offers. */
class PhoneMaskUseCases(private val settings: SettingsStore)
