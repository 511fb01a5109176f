/*
 * Bundles a SessionStore and a SetCurrentCityIdUseCase into one immutable holder.
 */
package unnamed

class CityChangeDependencies(
    @JvmField val sessionStore: SessionStore,
    @JvmField val setCurrentCityIdUseCase: SetCurrentCityIdUseCase,
)
