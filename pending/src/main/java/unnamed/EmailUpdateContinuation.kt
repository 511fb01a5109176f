/*
 * Checks the entered email and, if it is invalid, marks the state with INCORRECT_EMAIL and stops.
 * Otherwise it saves the cached or freshly fetched user with the new email and always emits
 * EmailUpdateEvent.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.response.toModel

internal suspend fun EmailUpdateViewModel.updateEmail() {
    val email = emailState.emailStateOf()?.email.orEmpty()
    if (!email.isValidEmail()) {
        emailState.value = emailState.emailStateOf()?.copy(
            emailErrorType = EmailErrorType.INCORRECT_EMAIL
        ) ?: emailState.value
        return
    }

    val user = userState.value ?: profileRepository.fetchUser().toModel()

    user?.let {
        with(it.copy(email = email)) {
            profileRepository.saveUser(this)
        }
    }
    eventChannel.emit(EmailUpdateEvent)
}
