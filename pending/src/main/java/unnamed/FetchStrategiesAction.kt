/*
 * Fetches the merchant's redirection configuration and turns the API response into domain objects.
 * execute delegates to loadStrategies, and Dispatchers.IO is passed to the base class.
 */
package unnamed

import kotlinx.coroutines.Dispatchers

/**
 * Loads the supported features and the host apps with their redirection strategies.
 */
class FetchStrategiesAction(private val api: MobPaymentApi, private val config: SessionConfig):
    BaseRepository<Unit, RedirectionConfigData?>(Dispatchers.IO) {

    override suspend fun execute(params: Unit): RedirectionConfigData? = loadStrategies()

    suspend fun loadStrategies(): RedirectionConfigData? {

        // A null response yields null rather than an empty configuration.
        return api.fetchJsonSuspend(config.merchantId.value)?.let {
                val features = it.features.map{ FeatureFlag(it.name)}.toSet()
                val apps = it.hostApps.map {
                    // The strategy is matched by exact, case-sensitive enum name, and any
                    // unmatched value becomes UNKNOWN instead of failing the whole load.
                    HostApp(
                        minPaySdkVersion = it.minPaySdkVersion,
                        minAmSdkVersion = it.minAmSdkVersion,
                        packageName = it.packageName,
                        fingerprints = it.fingerprints,
                        redirectionStrategy = RedirectionStrategy.entries.find{ st ->
                                                                st.name == it.redirectionStrategy } ?: RedirectionStrategy.UNKNOWN
                        )
                }
                 RedirectionConfigData(
                    features,
                    apps,
                    it.flag
                )

            }
    }

}
