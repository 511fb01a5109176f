package unnamed

import com.dorsaza.tanuki.ui.profile.ProfileFragment

class ProfileDependencyLookup(
    @JvmField val fragment: ProfileFragment,
    @JvmField val mode: Int,
) : LambdaBase(0),
    Function0<Any?> {

    override fun invoke(): Any? {
        // Mode 0 resolves SettingsStore from the fragment's scope, modes 1–3 return the host
        // activity, and any other mode returns the fragment.
        val result: Any? = when (mode) {
            0 -> {
                val scope = Fragment2.resolveScope(fragment)
                scope.get(ReflectionHelper.getKotlinClass(SettingsStore::class.java),
                    null,
                    null)
            }
            1 -> {
                // requireActivity throws IllegalStateException if the fragment is not attached.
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
