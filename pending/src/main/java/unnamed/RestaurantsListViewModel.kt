package unnamed

class RestaurantsListViewModel(
    restaurantStore: RestaurantStoreHolder,
    @JvmField val restaurantUseCases: RestaurantUseCases,
    @JvmField val basketSessionStore: BasketSessionStore,
) : CloseableRegistry() {

    /**
     * Kotlin runs initializers in declaration order, so this fetch starts before state is
     * assigned.
     */
    init {
        RestaurantSearchViewModel.fetchRestaurants(
            restaurantUseCases.getGeoRestaurantsUseCase,
            300L,
            ViewModelScopes.of(this),
            CollectorLambdas(this, 3),
        )
    }

    // Combines the store flows through a reference to createState and shares the result
    @JvmField
    val state = FlowSharing.stateIn(
        CombinedFlow(
            arrayOf(
                CoroutineLauncher.wrapFlow(restaurantStore.filterStateFlow),
                restaurantStore.selectedTabIndexFlow,
                restaurantStore.deliveryOptionFlow,
            ),
            4,
            BoundFunctionReference(
                4,
                this,
                RestaurantsListViewModel::class.java,
                "createState",
                "createState(Ljava/util/List;IZ)Lcom/dorsaza/tanuki/feature/restaurantslist/RestaurantsListState;",
                4,
                2,
            ),
        ),
        ViewModelScopes.of(this),
        SharingPolicies.whileSubscribed(2, 5_000L),
        RestaurantsListDefaults.initialState,
    )

}
