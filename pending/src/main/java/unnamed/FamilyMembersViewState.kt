/*
 * Immutable view snapshot of family members, adult and child limits, and bonus display settings.
 */
package unnamed

data class FamilyMembersViewState(
    val familyMembers: List<FamilyMember>,
    val maxNumOfChildren: Int,
    val maxNumOfAdults: Int,
    val showBonuses: Boolean,
    val defaultClosed: Boolean,
    val numberOfBonuses: Int
)
