package unnamed

/** The signed-in user's session as the splash reads it: the settings with the token. */
typealias UserSessionStore = AppPreferences
