package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.DeliveryConstants
import com.dorsaza.tanuki.core.model.FileModel
import com.dorsaza.tanuki.core.model.RestaurantModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.restaurants.Restaurant2GISFragment
import com.google.android.gms.maps.model.LatLng
import org.koin.android.ext.android.get
import org.koin.core.context.GlobalContext
import ru.dgis.sdk.coordinates.GeoPoint
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

// What the restaurants' map (Restaurant2GISFragment, RestaurantsFragment, RestaurantFragmentCallback) reads and
// hands its views.

/** The restaurants' view model, which the basket, the checkout and the restaurants' map share. */
fun Fragment.restaurantViewModel(): RestaurantViewModel = get()

/** The backend's address, from which the map's pins take their images. */
class BitmapProvider(val settingsStore: SettingsStore)

/** The restaurants' map's own view model (the shared state is RestaurantViewModel's). */
class MapRestaurantViewModel : BaseViewModel()

/** The Mercator latitude that the map's fit-to-bounds zoom compares with the world's height. */
object MapZoomCalculator {
    fun latRad(lat: Double): Double {
        val s = sin(lat * PI / 180)
        val radX2 = ln((1 + s) / (1 - s)) / 2
        return max(min(radX2, PI), -PI) / 2
    }
}

object UrlUtils {
    /** [path] on the server [base]; a full address stays as it is. */
    fun buildUrl(base: String?, path: String?): String? = when {
        path == null -> null
        path.startsWith("http") || base == null -> path
        else -> base.trimEnd('/') + "/" + path.trimStart('/')
    }
}

fun LatLng.toGeoPoint(): GeoPoint = GeoPoint(latitude, longitude)

/** Runs [block] once the screen's view is laid out (at once when it already is). */
fun Fragment.onLayout(block: () -> Unit) {
    view?.doOnLayout { block() }
}

/** Marks the restaurant with [id] of the loaded list as the one picked on the map. */
class SelectRestaurantOnMapUseCase {
    fun execute(id: Int) {
        val restaurants = GlobalContext.get().get<RestaurantViewModel>()
        restaurants.selectedRestaurant.value = restaurants.cachedRestaurants.value?.find { it.id == id }
    }
}

class UnSelectRestaurantOnMapUseCase {
    fun clearSelection() {
        GlobalContext.get().get<RestaurantViewModel>().selectedRestaurant.value = null
    }
}

/** The restaurant card's call button: the dialer with the restaurant's number. */
class PhoneCallClickListener(val phone: String, val kind: Int, val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.filter { it.isDigit() || it == '+' }))
        if (intent.resolveActivity(fragment.requireContext().packageManager) != null) fragment.startActivity(intent)
    }
}

/**
 * The card's "take away from here" (the map's card, the restaurant's info sheet): the basket goes to pick-up at
 * [restaurant], and the restaurants close back to the screen that opened them ([screen]).
 */
class TakeAwayClickListener(val fragment: Fragment, val restaurant: RestaurantModel, val screen: ScreenProvider, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val basket = fragment.get<BasketMenuViewModel>()
        basket.selectedRestaurant.value = restaurant
        // already on pick-up, the type change only sets the restaurant: it is saved here
        val changesType = basket.basketState.value?.deliveryTypeId != DeliveryConstants.DELIVERY_SELF.id
        basket.changeDeliveryType(restaurant.id, DeliveryConstants.DELIVERY_SELF.id)
        if (!changesType) basket.basketState.value?.let { basket.saveBasket(it) }
        // the restaurants' screens (their map, list and card) close back to the screen that opened them
        val nav = fragment.findNavController()
        val restaurants = setOf(R.id.restaurantsFragment, R.id.restaurant2GISFragment, R.id.yandexMapFragment, R.id.basketRestaurantListDialog, R.id.restaurantInfoFragment)
        while (nav.currentDestination?.id in restaurants && nav.popBackStack()) Unit
    }
}

/**
 * The restaurant card's photos, one picture of the backend's a row (R.layout.item_restaurant_photo). The first
 * commit's card holds them in MultiTypeDelegate's type 6, which is not in the build yet.
 */
class RestaurantPhotoAdapter : TypedItemAdapter<FileModel>(false) {
    override fun resolveViewType(item: FileModel) = R.layout.item_restaurant_photo

    override fun createViewHolder(view: View, viewType: Int): ItemHolder = object : ItemHolderBase(view) {
        override fun bind(data: Any) = (itemView as ImageView).loadImage(url = (data as FileModel).path)
    }
}
