/*
 * Fetches promo codes through the view model's repository and writes them into its state flow. On
 * success, the codes are mapped to models. On error, the message is shown and the list is emptied.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.response.toModel
import kotlinx.coroutines.flow.update

private suspend fun loadPromoCodes(
    viewModel: ProfileViewModel3,
) {
    val repository = viewModel.profileRepository
    when (val result = repository.getPromoCodes()) {
        is Result.Success -> {
            val models = result.data.map { it.toModel() }
            viewModel.stateFlow.update {
                models
            }
        }
        is Result.Error -> {
            viewModel.showError(result.error.exceptionMessage, null)
            viewModel.stateFlow.update {
                listOf()
            }
        }
    }
    // Reached after either branch, so the loading flag is cleared on both success and error.
    viewModel.loading.value = false
}
