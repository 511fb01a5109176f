/*
 * Deletes the user's avatar through the family repository, hiding the loader either way, and shows
 * the error message when the call fails.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.Result

public suspend inline fun ProfileViewModel4.avatarReset() {
    when (val result = familyRepository.safeApiCallNoBody { familyRepository.deleteAvatarRequest() }) {
        is Result.Success -> {
            hideLoading()
            isLoading = true
            // Only runs when a current user exists; it clears the avatar on both copies, then
            // stores and re-emits that user.
            userFlow.value?.let { user ->
                user.avatar = null
                userModel?.avatar = null
                familyRepository.storeUser(user)
                familyRepository.emitUser(user)
            }
        }

        is Result.Error -> {
            hideLoading()
            showError(result.error.exceptionMessage, null)
        }
    }
}
