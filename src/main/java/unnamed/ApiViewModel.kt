package unnamed

import com.dorsaza.tanuki.core.model.ReferralInfoModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.CityResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ApiViewModel(
    val api: ApiInterface
) : BaseViewModel(){

    /**
     * Null means no city list has been published yet; readers get a read-only view through
     * stateFlow.
     */
    private val stateMutableFlow = MutableStateFlow<List<CityResponse>?>(null)
    val stateFlow: StateFlow<List<CityResponse>?> = stateMutableFlow.asStateFlow()

    /** The referral programme of the signed-in user, once loaded; isLoading is true while it loads. */
    val referral = MutableStateFlow<ReferralInfoModel?>(null)
    val isLoading = CacheMap(false)
}
