/*
 * Supplies the onboarding fragment's dependencies on demand. Kinds 0 and 1 resolve from the
 * fragment's scope, and every other kind returns the host activity, which requires the fragment to
 * be attached.
 */
package unnamed

import com.dorsaza.tanuki.ui.onboards.DivKitOnboardsFragment
import kotlin.jvm.functions.Function0

class OnboardsDependencyProvider(
    val fragment: DivKitOnboardsFragment,
    val kind: Int,
) : ArityLambda(0), Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> ViewJsonUtils.scopeOf(fragment).get(ClassReferences.kotlinClass(AppPreferences::class.java), null, null)
        1 -> ViewJsonUtils.scopeOf(fragment)
            .get(ClassReferences.kotlinClass(OnBoardingViewModel::class.java), null, null)
        2 -> fragment.requireActivity()
        else -> fragment.requireActivity()
    }
}
