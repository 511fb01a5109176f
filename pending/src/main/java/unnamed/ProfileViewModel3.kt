/*
 * Keeps promo codes in a state flow that starts as null, exposes it read-only, and on construction
 * raises the loading flag and launches the promo-code load.
 */
package unnamed

class ProfileViewModel3(
    val profileRepository: ProfileRepository,
    val analyticsReporter: AnalyticsReporter
) : BaseViewModel() {

    val stateFlow = DimensionUtils.createStateFlow(null as PromoCodesEntity?)
    val stateFlowReadOnly = CitiesStateReader(stateFlow)
    var pendingId: Int? = null

    init {
        loadingState.set(true)
        buildLaunch2(buildViewModelScope(this), null, null, LoadPromoCodesContinuation(this, null), 3)
    }

}
