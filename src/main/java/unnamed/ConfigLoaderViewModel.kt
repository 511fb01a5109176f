package unnamed

/** The activity's view model for the loaded config. */
class ConfigLoaderViewModel(val settings: SettingsStore) : BaseViewModel()
