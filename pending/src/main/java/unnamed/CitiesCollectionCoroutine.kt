/*
 * Feeds the fragment view model's cities upstream, cast to MutableStateSource, into a
 * SwitchingCollector created with case 7.
 */
package unnamed

import com.dorsaza.tanuki.new_architercture.cities.view.CitiesFragment

class CitiesCollectionCoroutine(
    val fragment: CitiesFragment
) {
    suspend fun run() {
        val locationProvider = fragment.viewModel.citiesFlow.upstream as MutableStateSource
        val collector = SwitchingCollector(fragment, 7)
        locationProvider.collect(collector)
    }
}
