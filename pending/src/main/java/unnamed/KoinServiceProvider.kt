/*
 * Lazy supplier of one fragment's dependencies, where caseIndex selects what invoke returns, so
 * one class serves several properties. Indices 0 to 6 resolve a type from the fragment's scope, 7
 * to 9 return the hosting activity, and any other index returns the fragment itself.
 */
package unnamed

import com.dorsaza.tanuki.ui.profile.orders.ProfileOrderDetailsFragment

class KoinServiceProvider(
    private val fragment: ProfileOrderDetailsFragment,
    private val caseIndex: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (caseIndex) {
        0 -> fragment.resolveScope()
            .get(ReflectionHelper.getKotlinClass(BasketMenuViewModel::class.java), null, null)
        1 -> fragment.resolveScope()
            .get(ReflectionHelper.getKotlinClass(SettingsStoreHolder::class.java), null, null)
        2 -> fragment.resolveScope()
            .get(ReflectionHelper.getKotlinClass(ProductUiState::class.java), null, null)
        3 -> fragment.resolveScope()
            .get(ReflectionHelper.getKotlinClass(TipsViewModel::class.java), null, null)
        4 -> fragment.resolveScope()
            .get(ReflectionHelper.getKotlinClass(AnalyticsReporter::class.java), null, null)
        5 -> fragment.resolveScope()
            .get(ReflectionHelper.getKotlinClass(CryptoService::class.java), null, null)
        6 -> fragment.resolveScope()
            .get(ReflectionHelper.getKotlinClass(OrderDetailsService::class.java), null, null)
        // requireActivity throws if the fragment is not attached, so these cases must only be
        // invoked while it is attached.
        7 -> fragment.requireActivity()
        8 -> fragment.requireActivity()
        9 -> fragment.requireActivity()
        else -> fragment
    }
}
