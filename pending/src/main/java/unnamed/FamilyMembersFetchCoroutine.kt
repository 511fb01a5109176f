/*
 * Launches a request in viewModelScope that saves the self profile as a family member. On success
 * it reloads the member list; on error it shows the message and resets the event flow to
 * IdleUiEvent.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.dorsaza.tanuki.core.model.getRequestBody
import com.dorsaza.tanuki.data.network.model.Result
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun FamilyMembersViewModel.fetchFamilyMembers() = viewModelScope.launch {
    val requestBody = getSelfProfile().getRequestBody()
    when (val result =
        profileRepository.saveFamilyMember(requestBody)) {
        is Result.Success -> {
            loadMembers()
        }

        is Result.Error -> {
            showError(result.error.exceptionMessage, null)
            _event.update { IdleUiEvent }
        }
    }
}
