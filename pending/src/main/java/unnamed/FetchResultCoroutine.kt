/*
 * Removes a family member by request id. On success it reloads the member list. On failure it
 * shows the error message and switches the members flow to the error state.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.Result

suspend fun fetchResultCoroutine(repository: FamilyMembersViewModel, requestId: Int) {
    val familyRepository = repository.profileRepository as FamilyRepository
    when (val typedResult = executeRequest(familyRepository, RemoveMemberCall(familyRepository, requestId, null))) {
        is Result.Success -> {
            FamilyMembersViewModel.loadMembers(repository)
        }
        is Result.Error -> {
            val errorMessage = typedResult.error.exceptionMessage
            repository.showError(errorMessage, null)
            val flow = repository.membersFlow
            // The compare-and-set loop retries until the error state is written, even if another
            // writer changes the flow's value between the read and the write.
            do {
                val current = flow.value
            } while (!flow.compareAndSet(current, UiStateValues.error))
        }
    }
}
