package com.dorsaza.tanuki.ui.bottomsheetdialog.splash

import unnamed.BaseViewModel
import unnamed.CacheMap
import unnamed.SettingsStore

/** The activity's record of the base URL that the server-choice sheet saved. */
class UpdateFatalDialogViewModel(private val settings: SettingsStore) : BaseViewModel() {
    val savedBaseUrl = CacheMap<String>()

    fun saveBaseUrl() {
        savedBaseUrl.value = settings.baseUrl
    }
}
