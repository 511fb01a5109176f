package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.DelayNoticeModel
import com.dorsaza.tanuki.core.model.LatLngModel
import com.dorsaza.tanuki.core.model.ModelState
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.NewBannerResponseItem
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.dorsaza.tanuki.ui.brand.BrandBottomFragment
import com.dorsaza.tanuki.ui.brand.BrandContentFragment
import com.google.android.gms.maps.model.LatLng
import com.inappstory.sdk.stories.outercallbacks.common.reader.StoryData
import com.inappstory.sdk.stories.outercallbacks.storieslist.ListCallback
import com.inappstory.sdk.stories.ui.list.StoriesListDefaultItemPresenter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import timber.log.Timber

// what the brand screen's content and bottom parts (ui/brand/BrandContentFragment, BrandBottomFragment) call

/** Where the point that the brand screen serves stands against the delivery zones. */
/** FLY: the map's camera is moving (MapCameraListener), the point is not known yet. */
enum class ZoneStatus { UNKNOWN, ADDRESS_NOT_DETECTED, LOADING, OUT_OF_ZONE, IN_ZONE, FLY }

/** The content's lookups: 0, 10, 11, 12 the owner of its view models (the fragment), the others the view model of the property. */
class BrandContentDependencies<T>(private val fragment: BrandContentFragment, private val id: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (id) {
        1 -> fragment.get<BrandContentViewModel>()
        2 -> fragment.get<AppPreferences>()
        3 -> LocationPermissionHelper
        4 -> fragment.get<AppStateViewModel>()
        5 -> fragment.get<TipsViewModel>()
        6 -> fragment.brandContentViewModel
        7 -> AppConfigHolder(fragment.get())
        8 -> fragment.storiesViewModel
        9 -> fragment.get<ScreenNavigator>() // its asks go to the brand screen's handler
        11 -> fragment.get<BrandViewModel>()
        else -> fragment
    } as T
}

/** The bottom part's lookups: 0 the shared app state, 1 the brand screen's point. */
class BrandBottomDependencies<T>(private val fragment: BrandBottomFragment, private val id: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = (if (id == 0) fragment.get<AppStateViewModel>() else fragment.get<BrandViewModel>()) as T
}

/** The server's app settings, as the brand content reads them. */
class AppConfigHolder(val configStore: BuildRepository)

/** The main page's promo sections of the city in use: [categoryMap] holds them (Empty until loaded), [contentItems] the city. */
class BrandContentViewModel(private val api: ApiInterface) : BaseViewModel() {
    val categoryMap = CacheMap<ModelState>(ModelState.Empty)
    val contentItems = CacheMap<Int?>(null)
    val showStories = CacheMap(true)
    var storiesProbability = 0.5f
        private set

    /** Stories show for about this share of users (0..1). */
    fun updateStoriesProbability(probability: Float) {
        storiesProbability = probability
        showStories.value = Math.random() < probability
    }

    fun selectCity(cityId: Int) {
        contentItems.value = cityId
    }

    fun withSelectedCategory(action: (Any?) -> Unit) = action(categoryMap.value)

    /** Loads the sections of the city in use; without one there is nothing to load yet. */
    fun loadContent() {
        val cityId = contentItems.value ?: return
        launchScope().launch {
            val sections = runCatching { api.newBanners(hashMapOf("cityId" to cityId)).body() }.onFailure { Timber.e(it) }.getOrNull()
            if (sections != null) categoryMap.value = ModelState.Filled(sections)
        }
    }

    /** An order that the user opens from the main screen: the order details show it. */
    val openedOrder = CacheMap<OrderModel?>(null)

    fun openOrder(order: OrderModel) {
        openedOrder.value = order
    }
}

fun refresh(viewModel: BrandContentViewModel) = viewModel.loadContent()

/** The stories and the city's notices of the main screen: bookings ([selectedBrand]) and delivery delays ([brandEvents]). */
class BrandScreenViewModel(private val api: ApiInterface, private val preferences: AppPreferences, private val appState: AppStateViewModel) : BaseViewModel() {
    val selectedBrand = CacheMap<List<BookingSettingsModel>>()
    val brandEvents = CacheMap<List<DelayNoticeModel>>()
    val shouldRequestLocation = CacheMap(true)
    val selectedBooking = CacheMap<BookingSettingsModel?>(null)
    var isStoriesCalled = false

    private fun cityId(): Int? = appState.addressEvent.value?.city?.id ?: GlobalContext.get().get<BrandViewModel>().brandState.value?.cityId

    // The city's notices and bookings load again when the address in use, and so maybe its city, changes.
    private val reload = androidx.lifecycle.Observer<Any?> { getData(); getBrands() }

    init {
        appState.addressEvent.observeForever(reload)
    }

    override fun onCleared() = appState.addressEvent.removeObserver(reload)

    /** The city's delivery-delay notices. */
    fun getData() {
        val cityId = cityId() ?: return
        launchScope().launch {
            runCatching { api.noticeDelay(cityId).await().body() }.onFailure { Timber.e(it) }.getOrNull()?.let { brandEvents.value = it }
        }
    }

    /** The city's table bookings. */
    fun getBrands() {
        val cityId = cityId() ?: return
        launchScope().launch {
            runCatching { api.getBookingSettings(cityId).body() }.onFailure { Timber.e(it) }.getOrNull()
                ?.let { list -> selectedBrand.value = list.map { it.toModel(preferences.imagesBaseUrl) } }
        }
    }

    /** The stories' tag of the brand picked for the menu. */
    fun getBrandTag(): String? = GlobalContext.get().get<BrandViewModel>().selectedBrand.value?.title?.replace(" ", "_")

    fun currentTag(): String? = getBrandTag()

    fun selectBooking(model: BookingSettingsModel) {
        selectedBooking.value = model
    }
}

/** The signed-in user's orders, latest first, for the main screen's feedback and pending payment. */
class FeedbackViewModel(private val api: ApiInterface, private val preferences: AppPreferences) : BaseViewModel() {
    val lastOrders = CacheMap<List<OrderModel>>()

    init {
        if (preferences.getToken() != null) launchScope().launch {
            runCatching { api.orders().await().body() }.onFailure { Timber.e(it) }.getOrNull()
                ?.let { list -> lastOrders.value = list.map { it.toModel() }.sortedByDescending { it.id } }
        }
    }

    /** The order leaves the cached list once the main screen has handled it. */
    fun clearOrder(orderId: Int) {
        lastOrders.value = lastOrders.value?.filterNot { it.id == orderId }
    }
}

/** The device's fix, once the user allowed location: the content compares it with the address in use. */
object LocationPermissionHelper {
    fun requestLocationIfGranted(fragment: BrandContentFragment) {
        val granted = ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (!granted) return
        val callback = BrandContentCallback(fragment, 10)
        fragment.requireActivity().getViewModel<CommonViewModel>().currentLocation.observe(fragment) { callback(LatLngModel(it.latitude, it.longitude)) }
    }
}

/** Runs [action] on the main thread after the current work. */
fun postEvent(action: () -> Unit) = Handler(Looper.getMainLooper()).post(action)

/** The brand's point: the address that the bottom part shows and whether the brands deliver there. */
fun BrandViewModel.launchTarget(target: LatLng) {
    launchScope().launch {
        val api = GlobalContext.get().get<ApiInterface>()
        val found = runCatching { api.addressesInfo(hashMapOf("lat" to target.latitude, "lon" to target.longitude)).await() }.getOrNull()
        screenState.value = when {
            found?.isSuccessful != true -> ZoneStatus.ADDRESS_NOT_DETECTED
            found.body()?.delivery != null -> ZoneStatus.IN_ZONE
            else -> ZoneStatus.OUT_OF_ZONE
        }
    }
}

/** The main page's sections: each its title and its promos' titles. */
class BannerSectionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Any?> = emptyList()
        private set

    fun submitList(list: List<Any?>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 16, 32, 16) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as? NewBannerResponseItem
        (holder.itemView as TextView).text = if (item?.promos == null) "…" else
            listOfNotNull(item.section?.title).plus(item.promos.mapNotNull { it.title }).joinToString("\n")
    }
}

/** The stories row's placeholders while the stories load. */
class SkeletonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var count = 0

    fun addPlaceholder() {
        notifyItemInserted(count++)
    }

    override fun getItemCount() = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val size = (64 * parent.resources.displayMetrics.density).toInt()
        val view = View(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { marginEnd = size / 8 }
            setBackgroundResource(R.drawable.menu_placeholder)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}

/** The stories list's answers: the count swaps the placeholders for the list. */
class StoriesListCallback(private val fragment: BrandContentFragment, private val id: Int) : ListCallback {
    override fun storiesLoaded(size: Int, feed: String?, data: MutableList<StoryData>?) = BrandContentFragment.updateStoriesVisibility(fragment, size)

    override fun storiesUpdated(size: Int, feed: String?, data: MutableList<StoryData>?) = BrandContentFragment.updateStoriesVisibility(fragment, size)

    override fun loadError(feed: String?) = BrandContentFragment.updateStoriesVisibility(fragment, 0)

    override fun itemClick(data: StoryData?, listIndex: Int) {
        fragment.storiesViewModel.isStoriesCalled = true
    }
}

/** A story's cover into its image view. */
class ItemSet(private val imageView: ImageView, private val radius: Int) : StoriesListDefaultItemPresenter.GetBitmapCallback {
    override fun onSuccess(bitmap: Bitmap) = imageView.setImageBitmap(bitmap)

    override fun onError() = imageView.setImageResource(R.drawable.menu_placeholder)
}

/** The place of the city's booking card, empty until the bookings come. */
@Composable
fun BrandContentOverlay(fragment: BrandContentFragment) {}

/** The city's main booking: a tap opens it. */
@Composable
fun BookingSettingsContent(booking: BookingSettingsModel, bookings: List<BookingSettingsModel>, fragment: BrandContentFragment) {
    Column(Modifier.fillMaxWidth().clickable { BrandContentCallback(fragment, 2)(booking) }.padding(16.dp)) {
        Text(booking.title)
        Text(booking.description)
        // The other bookings open in a sheet; a tap there works as one on the main booking.
        if (bookings.any { !it.isMain }) Text(stringResource(R.string.booking_others), Modifier.clickable {
            BookingListFragment(ArrayList(bookings.filter { !it.isMain }), BrandContentCallback(fragment, 2))
                .apply { arguments = android.os.Bundle(0) }.show(fragment.parentFragmentManager, "BookingDialog")
        }.padding(top = 8.dp))
    }
}

/** The booking list sheet's rows: each booking's title and description, a tap hands it to the listener. */
@Composable
fun BookingListContent(bookingList: List<BookingSettingsModel>, listener: BrandContentCallback) {
    Column(Modifier.fillMaxWidth()) {
        for (booking in bookingList) Column(Modifier.fillMaxWidth().clickable { listener(booking) }.padding(16.dp)) {
            Text(booking.title)
            Text(booking.description)
        }
    }
}
