package com.dorsaza.tanuki.core.utils

/** The splash imports the settings store from here; it is the one in `unnamed`. */
typealias SettingsStore = unnamed.SettingsStore
