package unnamed

import kotlin.jvm.functions.Function0

class DependencyLambda(
    val fragment: ChangeAddressFragment,
    val index: Int,
) : LambdaBase(0), Function0<Any?> {

    /**
     * Indexes 0 to 3 resolve a dependency from the fragment's scope; any other index returns the
     * activity, which throws if detached.
     */
    override fun invoke(): Any? = when (index) {
        0 -> ViewJsonUtils.scopeOf(fragment).resolve(AppPreferences::class, null, null)
        1 -> ViewJsonUtils.scopeOf(fragment).resolve(ProductUiState::class, null, null)
        2 -> ViewJsonUtils.scopeOf(fragment).resolve(BasketMenuViewModel::class, null, null)
        3 -> ViewJsonUtils.scopeOf(fragment).resolve(AnalyticsReporter::class, null, null)
        else -> fragment.requireActivity()
    }

}
