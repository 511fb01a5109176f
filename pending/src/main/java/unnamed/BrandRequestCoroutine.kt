/*
 * Loads the brand's menu for a region, refreshing the basket with 7 on success and setting
 * pointsState to 2 only on a 404 error.
 */
package unnamed

import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.data.network.model.Result

private suspend fun BasketMenuViewModel.loadBrandRequest(brand: BrandModel, regionId: Long) {
  when (val result = loadBasketUseCase.loadBrandMenu(null, brand.id, regionId)) {
    is Result.Success -> {
      refreshBasket(7)
    }
    is Result.Error -> {
      val status = result.error.response?.status
      if (status != null && status == 404) {
        pointsState.value = 2
      }
    }
  }
}
