/*
 * Reports a missing brand id or city id to the crash reporter. Then, only when both are present,
 * it refreshes promos for that brand and city through the repository implementation.
 */
package unnamed

suspend fun loadAutoPromos(viewModel: BasketMenuViewModel) {
    val brand = viewModel.getCurrentBrand()
    val brandId = brand?.id
    if (brandId == null) {
        CrashReporter.report(IllegalStateException("loadAutoPromos: brand id is null"))
    }
    val cityId = viewModel.getCityId()
    if (cityId == null) {
        CrashReporter.report(IllegalStateException("loadAutoPromos: currentCityId is null"))
    }
    // Both values are read again after reporting, and a null here returns silently, so a missing
    // id is reported but never reaches refreshPromos.
    val localBrandId = viewModel.getCurrentBrand()?.id ?: return
    val localCityId = viewModel.getCityId() ?: return
    (viewModel.promoRepository as PromoRepositoryImpl).refreshPromos(localBrandId, localCityId)
}
