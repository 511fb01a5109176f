/*
 * Renders one slice of the brand screen in Compose, either the header or the bottom navigation
 * bar, from the fragment's view models. Both slices read mapViewModel's state flow. While it is
 * Loading, the header draws nothing and the bar gets only the selected-basket state. Once it is
 * MainState3, the bar merges the map's bottom data with the basket state and the profile model's
 * red-dot flag.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.dorsaza.tanuki.ui.brand.BrandFragment

class BrandScreenContent(
	private val fragment: BrandFragment,
	private val section: Int
) {
	// 0 draws the header and 2 the bottom bar; 1 and any other value wrap them in the screen container
	@Composable
	fun Content() = when (section) {
		0 -> HeaderContent()
		1 -> ScreenContainer(false, false) { HeaderContent() }
		2 -> BottomContent()
		else -> ScreenContainer(false, false) { BottomContent() }
	}

	@Composable
	private fun HeaderContent() {
		// collectAsState recomposes this function on each new state emission.
		val state = fragment.mapViewModel.state.collectAsState().value
		when (state) {
			MainState2.Loading -> return
			is MainState3 -> {
				val headerData = state.homeHeaderData
				// Remembering the bound reference per view model gives HomeHeader the same
				// callback on every recomposition.
				val currentOnIntent = remember(fragment.mapViewModel) { fragment.mapViewModel::onIntent }
				HomeHeader(
					headerData,
					null,
					currentOnIntent
				)
			}
		}
	}

	@Composable
	private fun BottomContent() {
		val selectedBasketState =
			fragment.selectedBasketViewModel.value.selectedBasketViewState.collectAsState()
		val mapViewState = fragment.mapViewModel.state.collectAsState().value
		val hasRedDots =
			fragment.profileViewModel.value.hasRedDotsStateAlias.collectAsState()
		val navigationBarState = when (mapViewState) {
			MainState2.Loading -> HomeBottomData(
				selectedBasketState = selectedBasketState.value
			)

			is MainState3 -> {
				val bottomData = mapViewState.bottomData
				// Only the NetworkState variant gets its hasRedDots replaced by the live flag.
				// Other variants pass through unchanged.
				val profileButtonState = when (val profileButtonState = bottomData.profileButtonState) {
					is MainState.NetworkState -> profileButtonState.copy(hasRedDots = hasRedDots.value)
					else -> profileButtonState
				}

				HomeBottomData(
					qrButtonState = bottomData.qrButtonState,
					profileButtonState = profileButtonState,
					selectedBasketState = selectedBasketState.value
				)
			}
		}

		HomeNavigationBar(
			navigationBarState,
			null,
			remember(fragment) { BrandFragmentHandler(fragment, 5) }
		)
	}
}
