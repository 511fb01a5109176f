/*
 * Loads a brand's menu, preferring to restore the last basket when a brand key is known. With no
 * key it looks up a saved key and recurses with it. If there is none, it requests a clean menu by
 * city and brand and stores the result, or null on error, through updateBrandMenu. With a key it
 * requests the last basket and restores it. On error, an unauthorized user gets the error after
 * the menu is cleared, while for an authorized user the saved key is cleared and the load is
 * repeated without a key.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.Result

import java.util.HashMap

class BrandMenuLoader2(
    private val menuRepository: MenuRepository,
    private val basketRepository: BasketRepository,
    private val basketUseCases: BasketUseCases,
    private val profileRepository: ProfileRepository
) {

    /**
     * Получает меню заведения: по ключу заведения, если он передан,
     * иначе по сохранённому ключу или без ключа
     * @param brandKey ключ заведения
     * @param brandId ID заведения
     * @param delay задержка перед запросом
     * @return результат запроса меню
     */
    suspend fun loadBrandMenu(
        brandKey: String?,
        brandId: Int,
        delay: Long
    ): Result<*> {
        // The delay is applied again on every recursive call, so a retry waits once more before
        // its request.
        DelayHelper.delay(delay)

        if (brandKey == null) {
            val savedKey = (basketRepository as BasketRepositoryImpl).getBrandKey(brandId)
            // An empty saved key counts as missing and falls through to the keyless request.
            if (savedKey != null && savedKey.length != 0) {
                return loadBrandMenu(savedKey, brandId, delay)
            }

            val repository = basketRepository as BasketRepositoryImpl
            val params = HashMap<String, Any>()
            repository.getCityId()?.let {
                params["cityId"] = it
            }
            params["brandId"] = brandId

            val menuResult = repository.safeApiCall { repository.requestCleanMenu(params) }
                .map { menu ->
                    menuRepository.updateBrandMenu(brandId, menu)
                    menu
                }
            return menuResult.doOnError { menuRepository.updateBrandMenu(brandId, null) }
        }

        val repository = basketRepository as BasketRepositoryImpl
        val params = HashMap<String, Any>()
        params["brandId"] = brandId
        repository.getCityId()?.let {
            params["cityId"] = it
        }

        val result = repository.safeApiCall { repository.requestLastBasket(brandKey, params) }
            .map { basket -> basketUseCases.restoreBasket(brandId, basket) }
        // Any non-error result, including the restored basket, is returned as is, without touching
        // the stored menu.
        if (result !is Result.Error) {
            return result
        }
        if (!(profileRepository as ProfileRepositoryImpl).isAuthorized()) {
            menuRepository.updateBrandMenu(brandId, null)
            return result
        }
        // the stored key failed: drop it and retry without a key
        (basketRepository as BasketRepositoryImpl).clearBrandKey(brandId)
        return loadBrandMenu(null, brandId, delay)
    }
}
