/*
 * Publishes a loyalty QR token into the view model state. The cached "qr_token" preference is used
 * unless forceUpdate is set. Otherwise the token is fetched with the stored auth token, then
 * cached and published.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.Result
import kotlinx.coroutines.flow.update

suspend fun LoyaltyQrViewModel.fetchQrToken(forceUpdate: Boolean) {
    val cachedQrToken = preferences.getString("qr_token", null)
    val currentState = _state
    if (cachedQrToken != null && !forceUpdate) {
        currentState.update { it.copy(token = cachedQrToken) }
        return
    }
    val token = preferences.token
    if (token == null) {
        // Without an auth token, an error is shown and the state is left untouched.
        showError((AppAccessor.instance ?: throw IllegalStateException("Init accessor via build before")).stringProvider().errorMessage(), null)
        return
    }
    // The old token is cleared while loading.
    currentState.update { it.copy(isLoading = true, token = null) }
    when (val result = familyRepository.getQrToken(token)) {
        is Result.Success -> {
            preferences.saveString("qr_token", result.data)
            currentState.update { it.copy(isLoading = false, token = result.data) }
        }

        is Result.Error -> {
            showError((AppAccessor.instance ?: throw IllegalStateException("Init accessor via build before")).stringProvider().errorMessage(), null)
            // On failure, the state falls back to the cached token, which is null if nothing was
            // cached.
            currentState.update {
                it.copy(
                    isLoading = false,
                    token = cachedQrToken
                )
            }
        }
    }
}
