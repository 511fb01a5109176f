/*
 * Supplies an object to a ProfileFragment, chosen by mode. Mode 0 fetches a SettingsProvider from
 * Koin, modes 1 to 3 return the host activity, and any other mode returns the fragment itself.
 */
package unnamed

import com.dorsaza.tanuki.ui.profile.ProfileFragment
import org.koin.android.ext.android.getKoin

class ProfileDependencyLookup(
    @JvmField val fragment: ProfileFragment,
    @JvmField val mode: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        val result: Any? = when (mode) {
            0 -> {
                fragment.getKoin().get<SettingsProvider>()
            }
            1 -> {
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // these modes must be invoked while it is attached.
                val requireActivity = fragment.requireActivity()
                requireActivity
            }
            2 -> {
                val requireActivity = fragment.requireActivity()
                requireActivity
            }
            3 -> {
                fragment.requireActivity()
            }
            else -> {
                fragment
            }
        }
        return result
    }
}
