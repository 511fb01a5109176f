/*
 * Collects the current brand's flow with a CitiesCollector for this view model, without returning.
 */
package unnamed

suspend fun CityPickerViewModel.collectModelCities(): Nothing =
    ((brandHolder as BrandHolder).brand.flow as HotFlowSource).collect(CitiesCollector(this, 0))
