/*
 * Wraps one suspend call that deletes the avatar through the repository's api.
 */
package unnamed

class DeleteAvatarRequest(private val source: FamilyRepository) {
    suspend fun execute(): Any? {
        return source.api.deleteAvatar()
    }
}
