package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import org.koin.core.context.GlobalContext
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.UserAddressModel

/**
 * The brand that the user picked: the menu, the product card and the basket are of this brand.
 * brandInfo is the brand's info line that the menu shows under its title.
 */
class BrandViewModel : BaseViewModel() {
    /** The brands served at the user's point: unset until the brand screen has loaded them, then the list, empty where none is served. */
    val brands = CacheMap<List<BrandModel>>()
    val selectedBrand = CacheMap<BrandModel?>(null)
    val brand: CacheMap<BrandModel?> get() = selectedBrand
    val brandInfo: LiveData<String?> = selectedBrand.map { it?.description }

    /** The user's answer to the age question, kept for every brand's menu. */
    var ageConfirmed: Boolean? = null

    /** the address that the brand screen serves, and how its point stands against the delivery zones (launchTarget). */
    val brandState: CacheMap<UserAddressModel?> get() = GlobalContext.get().get<AddressRepository>().selectedAddress
    val screenState = CacheMap<ZoneStatus>()

    fun selectBrand(brand: BrandModel) {
        selectedBrand.value = brand
    }
}
