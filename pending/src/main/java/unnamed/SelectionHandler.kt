/*
 * Serves as a MainViewModel callback whose action is fixed by kind: 0 opens the restaurant map, 1
 * opens a basket's brand, and any other value shows the pending brand name if one is set.
 */
package unnamed

import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.ScreenProvider

class SelectionHandler(
    private val viewModel: MainViewModel,
    // Selects which of the view model's callbacks this instance performs
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                value as List<*>
                viewModel.router.navigateTo(ScreenProvider.MAIN_MAP_RESTAURANT())
            }
            1 -> {
                val basket = value as BasketModel
                // A missing brand id, brand list, matching brand or static name all lead to the
                // default screen.
                val brandId = basket.brandId
                if (brandId != null) {
                    val staticName = viewModel.brandsStore.brands.value
                        ?.firstOrNull { it.id == brandId }
                        ?.staticName
                    if (staticName == null) {
                        viewModel.openDefaultScreen()
                    } else {
                        viewModel.openBrand(staticName, OpenBrandCallback(viewModel, 1))
                    }
                } else {
                    viewModel.openDefaultScreen()
                }
            }
            else -> {
                value as ScreenProvider
                viewModel.pendingBrandName?.let { viewModel.showBrand(it) }
            }
        }
    }
}
