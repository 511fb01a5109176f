/*
 * Forwards profile updates to the analytics reporter, and detaches its observer when cleared.
 */
package unnamed

import com.dorsaza.tanuki.core.model.UserModel

class PermissionsProfileSync(
    val permissionsManager: PermissionsManager,
    val analyticsReporter: AnalyticsReporter,
    val profileRepository: ProfileRepository
) : CloseableRegistry() {

    /**
     * Values that are not UserModel or are null are ignored.
     */
    val profileObserver: (Any?) -> Unit = { (it as UserModel?)?.let(analyticsReporter::updateUserProfile) }

    override fun onCleared() {
        (profileRepository as ProfileRepositoryImpl).profileUpdates.removeObserver(ObserverAdapter(0, profileObserver))
    }

}
