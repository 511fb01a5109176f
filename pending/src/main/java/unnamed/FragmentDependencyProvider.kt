package unnamed

import com.dorsaza.tanuki.feature.auth.code.AuthVerificationCodeFragment

class FragmentDependencyProvider(
    val fragment: AuthVerificationCodeFragment,
    val id: Int
) : AbstractLambda(0), Function0<Any> {

    /**
     * Dependencies are looked up in the fragment's Koin scope only when invoked, not at
     * construction. Ids 6–8 all return the host activity, and requireActivity throws if the
     * fragment is detached. Any other id returns the fragment itself.
     */
    override fun invoke(): Any {
        return when (id) {

            0 -> SharedExtensions.getScope(fragment)
                .get<NavigationRouter>(NavigationRouter::class, null, null)

            1 -> SharedExtensions.getScope(fragment)
                .get<InputFormatter>(InputFormatter::class, null, null)

            2 -> SharedExtensions.getScope(fragment)
                .get<AuthSession>(AuthSession::class, null, null)

            3 -> SharedExtensions.getScope(fragment)
                .get<AnalyticsTracker>(AnalyticsTracker::class, null, null)

            4 -> SharedExtensions.getScope(fragment)
                .get<CodeInteractor>(CodeInteractor::class, null, null)

            5 -> SharedExtensions
                .getScope(fragment)
                .get<CodeTimer>(CodeTimer::class, null, null)

            6, 7,8 -> fragment.requireActivity()

            else -> fragment

        }
    }
}
