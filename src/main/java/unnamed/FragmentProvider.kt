/*
 * Supplies objects from an add-family-member fragment: mode 0 returns its arguments, throwing
 * IllegalStateException when they are null, and every other mode returns requireActivity(), which
 * throws when the fragment has no activity.
 */
package unnamed

import com.dorsaza.tanuki.new_architercture.profile.add_family_member.AddFamilyMemberFragment

class FragmentProvider(
    @JvmField val fragment: AddFamilyMemberFragment,
    @JvmField val mode: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }

            1 -> fragment.requireActivity()

            else -> fragment.requireActivity()
        }
    }
}
