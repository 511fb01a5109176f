package unnamed

class PermissionsProfileSync(
    val permissionsService: PermissionsManager,
    val analyticsReporter: AnalyticsReporter,
    val profileRepository: ProfileRepository
) : CloseableRegistry() {

    val refreshCallback = MultiCaseLambda(this, 3)

    /**
     * Casts to ProfileRepositoryImpl; any other ProfileRepository throws ClassCastException when
     * cleared.
     */
    override fun onCleared() {
        (profileRepository as ProfileRepositoryImpl).profileUpdates.removeObserver(ObserverAdapter(refreshCallback))
    }

}
