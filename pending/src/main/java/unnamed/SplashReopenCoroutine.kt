/*
 * Switches to a new server by clearing the profile cache and stored session fields, saving
 * baseUrl, then emitting REOPEN_APP after delay(100).
 */
package unnamed

import com.dorsaza.tanuki.core.model.SplashStatus

internal suspend fun ServerSelectionViewModel.reopenApp(baseUrl: String) {
    profileRepository.cache.clear()
    profileRepository.preferences.apply {
        secret = null
        token = null
        phone = null
        wasSmsRequired = false
        this.brand = null
        savedBaskets = null
    }
    repository.preferences.baseUrl = baseUrl

    delay(100)
    _isLoading.emit(SplashStatus.REOPEN_APP)
}
