/*
 * Lazily supplies one dependency for a BrandContentFragment, chosen by the index fixed at
 * construction. Indices 1 to 9 each fetch a different type from the fragment's resolved scope,
 * while 0, 10, 11 and any other index return the host activity.
 */
package unnamed

import com.dorsaza.tanuki.ui.brand.BrandContentFragment

class FragmentDependencyProvider2(
    private val fragment: BrandContentFragment,
    private val scopeProviderIndex: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // requireActivity throws when the fragment is not attached, so the activity indices only
        // work between attach and detach.
        return when (scopeProviderIndex) {
            0 -> fragment.requireActivity()
            1 -> resolveScope(fragment).get(BasketMenuViewModel::class, null, null)
            2 -> resolveScope(fragment).get(AppPreferences::class, null, null)
            3 -> resolveScope(fragment).get(PermissionHelper::class, null, null)
            4 -> resolveScope(fragment).get(CityMapViewModel::class, null, null)
            5 -> resolveScope(fragment).get(TipsViewModel::class, null, null)
            6 -> resolveScope(fragment).get(ViewModelBinding::class, null, null)
            7 -> resolveScope(fragment).get(SettingsStoreHolder::class, null, null)
            8 -> resolveScope(fragment).get(PollingSource::class, null, null)
            9 -> resolveScope(fragment).get(AnalyticsReporter::class, null, null)
            10 -> fragment.requireActivity()
            11 -> fragment.requireActivity()
            else -> fragment.requireActivity()
        }
    }
}
