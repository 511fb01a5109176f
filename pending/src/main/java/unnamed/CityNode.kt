/*
 * Filter node that matches the current in-app geo city's id against ids: it matches when the id is
 * in ids for POSITIVE, or not in ids for any other kind. fetchIfNotFetched starts the geo fetch
 * that matches depends on.
 */
package unnamed

data class CityNode(
    override val type: String = "city",
    val kind: CityMatchType,
    val ids: List<String>
) : FilterNode() {

    private val inAppGeoRepositoryImpl: GeoTargetingManager by ApplicationScopeHolder.inject(SwitchLambda.geoRepositoryFactory)

    override fun matches(data: NodeData): Boolean {
        // Any status other than success, including not yet fetched, yields false for both positive
        // and negative kinds.
        return when (inAppGeoRepositoryImpl.getGeoFetchStatus()) {
            GeoFetchStatus.GEO_FETCH_SUCCESS -> {
                val cityId = inAppGeoRepositoryImpl.getInAppGeo().id
                when (kind) {
                    CityMatchType.POSITIVE -> cityId in ids
                    else -> cityId !in ids
                }
            }

            else -> false
        }
    }

    override suspend fun fetchIfNotFetched(data: NodeData) {
        if (inAppGeoRepositoryImpl.getGeoFetchStatus() == GeoFetchStatus.GEO_NOT_FETCHED) {
            inAppGeoRepositoryImpl.fetchGeoTargeting()
        }
    }

    override suspend fun getDefaultValue(): Any = Defaults.INSTANCE
}
