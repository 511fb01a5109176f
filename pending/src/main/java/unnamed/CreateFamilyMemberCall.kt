/*
 * Forwards its field map unchanged to repository.api.createFamilyMember when invoked.
 */
package unnamed

class CreateFamilyMemberCall(
    private val repository: FamilyRepository,
    private val fields: HashMap<String, Any?>
) {
    suspend operator fun invoke() = repository.api.createFamilyMember(fields)
}
