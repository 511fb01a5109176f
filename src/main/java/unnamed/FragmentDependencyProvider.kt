package unnamed

import com.dorsaza.tanuki.feature.auth.code.AuthVerificationCodeFragment
import org.koin.android.ext.android.getKoin

class FragmentDependencyProvider<T>(
    val fragment: AuthVerificationCodeFragment,
    val id: Int
) : Function0<T> {

    /**
     * Dependencies are looked up in Koin only when invoked, not at construction. Ids 6–8 all
     * return the host activity, and requireActivity throws if the fragment is detached. Any other
     * id returns the fragment itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        return when (id) {

            0 -> fragment.getKoin()
                .get<ScreenNavigator>(ScreenNavigator::class, null, null)

            1 -> fragment.getKoin()
                .get<DataViewModel>(DataViewModel::class, null, null)

            4, 5 -> fragment.getKoin()
                .get<AuthInteractor>(AuthInteractor::class, null, null)

            2 -> fragment.getKoin()
                .get<AppPreferences>(AppPreferences::class, null, null)

            3 -> fragment.getKoin()
                .get<AnalyticsReporter>(AnalyticsReporter::class, null, null)

            6, 7,8 -> fragment.requireActivity()

            else -> fragment

        } as T
    }
}
