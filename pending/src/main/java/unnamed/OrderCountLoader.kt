package unnamed

import com.dorsaza.tanuki.data.network.model.Result

internal suspend fun loadOrderCount(viewModel: ProfileViewModel4) {
    // Without a city the flow keeps its previous value.
    val cityId = viewModel.citiesRepository.value ?: return

    when (val response = viewModel.repository.getByCity(cityId)) {
        is Result.Success -> {
            // Only the last entry of the loaded list is published.
            val index = response.data.lastIndex
            // An empty list gives index -1, which publishes null here.
            viewModel.birthDateFlow.value = response.data.getOrNull(index)
        }
        is Result.Error -> {
            viewModel.showError(response.error.exceptionMessage, null)
            viewModel.birthDateFlow.value = null
        }
    }
}
