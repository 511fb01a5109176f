/*
 * Maps a fixed integer id to one object built from dependencies that are looked up in the given
 * scope by type. Each call to invoke constructs a new instance of the chosen class and never reads
 * params. Most branches wrap repositories, stores or services into a view model. A few branches,
 * such as ids 4, 22 and 26, take no dependencies. Any id outside 0 to 28 falls through to
 * ReaderParser.
 */
package unnamed

import android.content.Context

/**
 * Builds the object of one dependency definition, chosen by [id].
 */
class DefinitionFactory4(private val id: Int) : Function2<Scope, ParametersHolder, Any> {

    /**
     * The id fixed at construction alone picks the branch, so one factory object always yields the
     * same type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (id) {
            // The only dependency fetched with getOrNull, so the view model receives null as its
            // first argument when the scope has no Int.
            0 -> EntryViewModel(
                scope.getOrNull<Int>(),
                scope.get<SessionRepository>(),
                scope.get<EntryRepository>(),
                scope.get<StatsRepository>(),
            )
            1 -> OverviewViewModel(
                scope.get<OverviewRepository>(),
                scope.get<SyncService>(),
            )
            2 -> HomeViewModel(
                scope.get<MediaRepository>(),
                scope.get<PlayerController>(),
                scope.get<HistoryRepository>(),
                scope.get<CatalogRepository>(),
                scope.get<ProfileRepository>(),
                scope.get<SessionRepository>(),
                scope.get<AnalyticsTracker>(),
                scope.get<TagRepository>(),
                scope.get<ReminderScheduler>(),
            )
            3 -> PlansViewModel(
                scope.get<PlanRepository>(),
                scope.get<BillingManager>(),
                scope.get<ConfigProvider>(),
            )
            4 -> EventBus()
            5 -> ListsViewModel(
                scope.get<ListRepository>(),
                scope.get<AnalyticsTracker>(),
            )
            6 -> SyncCoordinator(
                scope.get<TaskLocalStore>(),
                scope.get<TaskRemoteStore>(),
                scope.get<DispatcherProvider>(),
            )
            7 -> AccountViewModel(
                scope.get<ProfileRepository>(),
                scope.get<UserRepository>(),
                scope.get<DeviceInfoProvider>(),
                scope.get<ExportService>(),
            )
            // The Boolean is resolved by type, so whichever Boolean the scope supplies becomes the
            // flag passed to the view model.
            8 -> ToggleViewModel(
                scope.get<Boolean>(),
                scope.get<UserRepository>(),
            )
            9 -> SearchViewModel(scope.get<SearchRepository>())
            10 -> BrowseViewModel(scope.get<BrowseRepository>())
            11 -> CollectionViewModel(scope.get<CollectionRepository>())
            12 -> StatusViewModel(scope.get<StatusRepository>())
            13 -> NoticeViewModel(scope.get<StatusRepository>())
            14 -> QueryViewModel(scope.get<SearchRepository>())
            15 -> ReaderViewModel(
                scope.get<ReaderRepository>(),
                scope.get<ReaderSettingsStore>(),
            )
            16 -> ReaderListViewModel(
                scope.get<ReaderRepository>(),
                scope.get<ReaderSettingsStore>(),
            )
            17 -> ResourceProvider(
                scope.get<Context>(),
                scope.get<ResourceLoader>(),
            )
            18 -> ReaderDetailViewModel(
                scope.get<ReaderRepository>(),
                scope.get<ReaderSettingsStore>(),
            )
            19 -> ReaderEditViewModel(
                scope.get<ReaderRepository>(),
                scope.get<ReaderSettingsStore>(),
                scope.get<DateFormatterProvider>(),
            )
            20 -> ReaderSettingsViewModel(scope.get<ReaderSettingsStore>())
            21 -> BrowseDetailViewModel(scope.get<BrowseRepository>())
            22 -> ClockProvider()
            23 -> PreferenceStore(scope.get<Context>())
            24 -> UserSessionHolder(scope.get<UserRepository>())
            // Its remote source, local source, cache and parser are all types this same factory
            // builds, under ids 28, 27, 26 and the else branch.
            25 -> ReaderRepository(
                scope.get<ReaderRemoteSource>(),
                scope.get<ReaderLocalSource>(),
                scope.get<ReaderSyncService>(),
                scope.get<ReaderParser>(),
                scope.get<ReaderCache>(),
            )
            26 -> ReaderCache()
            27 -> ReaderLocalSource(scope.get<ReaderSettingsStore>())
            // The local and remote sources, ids 27 and 28, both take only the reader settings
            // store.
            28 -> ReaderRemoteSource(scope.get<ReaderSettingsStore>())
            else -> ReaderParser()
        }
    }
}
