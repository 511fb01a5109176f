package unnamed

/** The splash's own view model for the config that it shows. */
class ConfigViewModel(val settings: SettingsStore) : BaseViewModel()
