/*
 * Refreshes the profile by awaiting a fetch call on the owner's repository, which must be a
 * ProfileRepositoryImpl or the cast throws.
 */
package unnamed

class ProfileRefreshJob(private val owner: ProfileViewModel4) {
    suspend fun invoke() {
        val repository = owner.repository as ProfileRepositoryImpl
        specials.awaitRefreshFamilyCall(repository, FetchProfileCall(repository, null), SwitchFunction2(owner, 0))
    }
}
