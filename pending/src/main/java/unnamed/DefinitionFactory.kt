/*
 * Builds one Koin-defined object per factory instance, with the branch fixed by id. Ids 0–8 create
 * interactors and loaders, 9 MainRepository, 10 MainViewModel, 11 AuthStore, and any other id,
 * including negatives, AuthRepository. Each branch resolves its constructor arguments from the
 * Scope passed in at call time, so every type it asks for must be resolvable there or Koin's get
 * throws. The ParametersHolder is never read, so parameters supplied by a caller have no effect on
 * what is built.
 */
package unnamed

import com.dorsaza.tanuki.data.database.TanukiDatabase
import com.dorsaza.tanuki.data.network.ApiInterface

/** Creates the module's Koin definitions; [id] selects which one. */
class DefinitionFactory(
    val id: Int
) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): Any {
        // Each call constructs a new object, and no branch caches it. Arguments are resolved left
        // to right, so the first undefined type is the one that fails.
        return when (id) {
            0 -> StoreInteractor(
                p1.get<LocalStore>(LocalStore::class, null, null),
                p1.get<ResourceProvider>(ResourceProvider::class, null, null)
            )
            // The MainRepository asked for here, and again under ids 2 and 10, is the type this
            // factory builds under id 9.
            1 -> MainInteractor(
                p1.get<AppStateStore>(AppStateStore::class, null, null),
                p1.get<LocalStore>(LocalStore::class, null, null),
                p1.get<PreferenceStore>(PreferenceStore::class, null, null),
                p1.get<MemoryCache>(MemoryCache::class, null, null),
                p1.get<SessionStore>(SessionStore::class, null, null),
                p1.get<SettingsStore>(SettingsStore::class, null, null),
                p1.get<MainRepository>(MainRepository::class, null, null)
            )
            2 -> ContentInteractor(
                p1.get<MemoryCache>(MemoryCache::class, null, null),
                p1.get<LocalStore>(LocalStore::class, null, null),
                p1.get<MainRepository>(MainRepository::class, null, null),
                p1.get<ContentStore>(ContentStore::class, null, null),
                p1.get<ContentCache>(ContentCache::class, null, null),
                p1.get<AnalyticsTracker>(AnalyticsTracker::class, null, null),
                p1.get<PreferenceStore>(PreferenceStore::class, null, null)
            )
            3 -> ContentLoader(
                p1.get<MemoryCache>(MemoryCache::class, null, null),
                p1.get<LocalStore>(LocalStore::class, null, null),
                p1.get<ContentStore>(ContentStore::class, null, null),
                p1.get<ContentCache>(ContentCache::class, null, null),
                p1.get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
            )
            // This is the widest branch, with ten dependencies, and it fails if any one of them is
            // missing from the scope.
            4 -> StateInteractor(
                p1.get<MemoryCache>(MemoryCache::class, null, null),
                p1.get<ContentCache>(ContentCache::class, null, null),
                p1.get<SessionCache>(SessionCache::class, null, null),
                p1.get<LocalStore>(LocalStore::class, null, null),
                p1.get<AppStateStore>(AppStateStore::class, null, null),
                p1.get<PreferenceStore>(PreferenceStore::class, null, null),
                p1.get<EventTracker>(EventTracker::class, null, null),
                p1.get<AnalyticsTracker>(AnalyticsTracker::class, null, null),
                p1.get<EventReporter>(EventReporter::class, null, null),
                p1.get<SessionStore>(SessionStore::class, null, null)
            )
            // The dependencies are resolved into locals first, then passed as LocalStore,
            // PreferenceStore, SettingsStore, SessionStore, which differs from the resolution
            // order; the constructor's parameter order is what must be kept.
            5 -> {
                val u = p1.get<LocalStore>(LocalStore::class, null, null)
                val so = p1.get<SettingsStore>(SettingsStore::class, null, null)
                val po = p1.get<PreferenceStore>(PreferenceStore::class, null, null)
                val gw = p1.get<SessionStore>(SessionStore::class, null, null)
                SettingsInteractor(u, po, so, gw)
            }
            // Ids 6 and 7 take the same single ConfigSource but build different types.
            6 -> ConfigInteractor(
                p1.get<ConfigSource>(ConfigSource::class, null, null)
            )
            7 -> ConfigLoader(
                p1.get<ConfigSource>(ConfigSource::class, null, null)
            )
            8 -> FavoritesInteractor(
                p1.get<FavoritesRepository>(FavoritesRepository::class, null, null),
                p1.get<ResourceProvider>(ResourceProvider::class, null, null)
            )
            9 -> MainRepository(
                p1.get<TanukiDatabase>(TanukiDatabase::class, null, null),
                p1.get<ApiInterface>(ApiInterface::class, null, null),
                p1.get<DispatcherProvider>(DispatcherProvider::class, null, null),
                p1.get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
            )
            10 -> MainViewModel(
                p1.get<MainRepository>(MainRepository::class, null, null),
                p1.get<AppNavigator>(AppNavigator::class, null, null),
                p1.get<AppStateStore>(AppStateStore::class, null, null),
                p1.get<SessionStore>(SessionStore::class, null, null),
                p1.get<EventTracker>(EventTracker::class, null, null)
            )
            // The fallback branch asks the scope for AuthStore, the type built here, to construct
            // AuthRepository.
            11 -> AuthStore(
                p1.get<AuthSession>(AuthSession::class, null, null)
            )
            else -> AuthRepository(
                p1.get<ApiInterface>(ApiInterface::class, null, null),
                p1.get<AuthStore>(AuthStore::class, null, null)
            )
        }
    }
}
