package unnamed

/**
 * Returns the in-app geo targeting (case 0) or the session's geo fetch status (other cases).
 */
class GeoLoader(
    private val loader: GeoTargetingManager,
    private val caseNumber: Int,
) : () -> Any? {

  override fun invoke(): Any? {
    return when(caseNumber) {
      0 -> {
        // Each read falls back to a default: an empty string here, then a GeoTargeting of three
        // empty strings.
        val inAppGeo: String = ContainerAdapter.runOrDefault("", InAppGeoSource.reader)
        ContainerAdapter.runOrDefault(
          GeoTargeting(
            "",
            "",
            ""
          ),
          GeoParseLambda(inAppGeo, 5, loader.geoSerializationManager)
        )
      }
      else -> loader.getGeoFetchStatus()
    }
  }

}
