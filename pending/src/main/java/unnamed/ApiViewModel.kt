package unnamed

import com.dorsaza.tanuki.data.network.ApiInterface
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ApiViewModel(
    private val api: ApiInterface
) : BaseViewModel(){

    /**
     * Null means no city list has been published yet; readers get a read-only view through
     * stateFlow.
     */
    private val stateMutableFlow = MutableStateFlow<List<CityResponse>?>(null)
    val stateFlow: StateFlow<List<CityResponse>?> = stateMutableFlow.asStateFlow()

}
