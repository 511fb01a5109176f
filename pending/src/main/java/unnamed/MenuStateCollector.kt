package unnamed

import com.dorsaza.tanuki.feature.menu.presentation.MenuFragment

/**
 * Collects menu states until collection ends, writing each selected city's name into the adapter.
 */
suspend fun MenuFragment.collectMenuState() {
    viewModel.menuState.collect { menuState ->
        adapter.cityName = menuState.selectedCity.name
    }
}
