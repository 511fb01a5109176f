/*
 * Lazily supplies one dependency of the splash fragment, chosen by the index given at
 * construction. Indices 0 to 6 look up a type in the fragment's scope, 7 to 9 give the host
 * activity, and any other index gives the fragment itself.
 */
package unnamed

import com.dorsaza.tanuki.ui.splash.SplashFragment

class SplashDependencyProvider(
    private val fragment: SplashFragment,
    private val index: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            // Each lookup passes null for both extra arguments and resolves again on every
            // invocation, so the scope decides whether the same instance comes back.
            0 -> ViewJsonUtils.resolveScope(fragment).get(
                ReflectionHelper.getKotlinClass(ServerSelectionViewModel::class.java),
                null,
                null
            )

            1 -> ViewJsonUtils.resolveScope(fragment).get(
                ReflectionHelper.getKotlinClass(OnBoardingViewModel::class.java),
                null,
                null
            )

            2 -> ViewJsonUtils.resolveScope(fragment).get(
                ReflectionHelper.getKotlinClass(ViewModelBinding::class.java),
                null,
                null
            )

            3 -> ViewJsonUtils.resolveScope(fragment).get(
                ReflectionHelper.getKotlinClass(PaymentMethodViewModel::class.java),
                null,
                null
            )

            4 -> ViewJsonUtils.resolveScope(fragment).get(
                ReflectionHelper.getKotlinClass(CityMapViewModel::class.java),
                null,
                null
            )

            5 -> ViewJsonUtils.resolveScope(fragment).get(
                ReflectionHelper.getKotlinClass(AppPreferences::class.java),
                null,
                null
            )

            6 -> ViewJsonUtils.resolveScope(fragment).get(
                ReflectionHelper.getKotlinClass(SettingsStoreHolder::class.java),
                null,
                null
            )

            // requireActivity throws IllegalStateException if the fragment is not attached, so
            // these indices must only be invoked while it is.
            7 -> fragment.requireActivity()
            8 -> fragment.requireActivity()
            9 -> fragment.requireActivity()
            else -> fragment
        }
    }
}
