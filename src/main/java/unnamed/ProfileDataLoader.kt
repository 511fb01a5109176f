/*
 * Starts a user load on the repository, passing this view model with the retry and network flags.
 */
package unnamed

suspend fun ProfileViewModel4.loadProfileData(
    retry: Boolean,
    hasNetwork: Boolean
) {
    (repository as ProfileRepositoryImpl).loadUser(ObserverModel(this@loadProfileData, retry, hasNetwork))
}
