/*
 * Shows the cached restaurants as markers on a 2GIS map, draws the selected one with a distinct
 * icon, and computes a camera position that fits them all. The cached-list observer stores the
 * list and calls fitCameraToRestaurants, which writes centerPoint and zoomLevel. The selection
 * observer, the back button and the location button read those two values. A marker tap sets
 * selectedRestaurantId. refreshMarkers then redraws every marker, centres on the selection, and
 * reports a change of selected index to the view model's use cases. Until a fit has run,
 * centerPoint and zoomLevel stay null, so the camera moves that depend on them do nothing.
 */
package com.dorsaza.tanuki.ui.restaurants

import android.os.Bundle
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.RestaurantModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.getLatLng
import com.dorsaza.tanuki.ui.view.CustomButton
import com.dorsaza.tanuki.ui.view.CustomMarkerView
import org.koin.android.ext.android.inject
import ru.dgis.sdk.DGis
import ru.dgis.sdk.coordinates.GeoPoint
import ru.dgis.sdk.geometry.GeoPointWithElevation
import ru.dgis.sdk.map.Marker
import ru.dgis.sdk.map.MarkerOptions
import ru.dgis.sdk.map.RenderedObjectInfo
import ru.dgis.sdk.map.imageFromBitmap
import ru.dgis.sdk.map.imageFromResource
import timber.log.Timber
import unnamed.BaseMapFragment
import unnamed.BasketMenuViewModel
import unnamed.BitmapProvider
import unnamed.MapRestaurantViewModel
import unnamed.MapZoomCalculator
import unnamed.RestaurantPhotoAdapter
import unnamed.RestaurantFragmentCallback
import unnamed.UrlUtils
import unnamed.dpToPx
import unnamed.onLayout
import unnamed.restaurantViewModel
import unnamed.runDelayed
import unnamed.toGeoPoint
import kotlin.math.PI
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.min

class Restaurant2GISFragment : BaseMapFragment(
    R.layout.fragment_2gis_restaurants
) {

    // VM
    val basketMenuViewModel: BasketMenuViewModel by inject()
    /**
     * In this class it is used only for settingsStore.baseUrl(), when building marker logo URLs.
     */
    val imageProvider: BitmapProvider by inject()
    val mapViewModel: MapRestaurantViewModel by inject()

    // Данные
    var restaurants: List<RestaurantModel> = emptyList()

    /**
     * This is the id of the chosen restaurant, or null when none is chosen. It is set by marker
     * taps, the view model's selection and the basket preselect. refreshMarkers uses it to decide
     * which marker is highlighted.
     */
    var selectedRestaurantId: Int? = null
    var selectedIndex: Int = -1
    /**
     * This is the index last reported to the use cases. refreshMarkers compares it with
     * selectedIndex, so selection or clearing is sent only when the index changes.
     */
    var lastSelectedIndex: Int = -1

    val zoomCalculator = MapZoomCalculator

    /**
     * These are written only by fitCameraToRestaurants. They remain null until a list containing
     * at least one coordinate has been seen.
     */
    var centerPoint: GeoPoint? = null
    var zoomLevel: Double? = null
    val photoAdapter = RestaurantPhotoAdapter()

    // Обзервер
    override fun observeState() {
        // Because the observer is tied to the fragment rather than the view, it keeps firing while
        // the view is gone. It moves the camera to the fitted overview of all restaurants, not to
        // the chosen restaurant.
        restaurantViewModel().selectedRestaurant.observe(this) { selectedRestaurant ->
            if (selectedRestaurant != null) {
                selectedRestaurantId = selectedRestaurant.id
                centerPoint?.let { point ->
                    zoomLevel?.let { zoomLevel ->
                        moveCamera(
                            point,
                            1000,
                            zoomLevel.toFloat()
                        )
                    }
                }
            }
        }
    }

    override fun observeViewModels() {
        // A null list becomes empty. The selection is re-resolved against the new list, giving -1
        // if its id is absent, and the bounds are refitted. Markers are not redrawn here.
        restaurantViewModel().cachedRestaurants.observe(this) { list: List<RestaurantModel>? ->
            restaurants = list ?: emptyList()
            selectedRestaurantId?.let { id ->
                selectedIndex = restaurants.indexOfFirst { it.id == id }
            }
            fitCameraToRestaurants()
        }
        // The list's markers and the picked restaurant's card; the map loads the brand's restaurants as it opens.
        restaurantViewModel().cachedRestaurants.observe(viewLifecycleOwner) { list -> list?.let { RestaurantFragmentCallback(this, 1)(it) } }
        restaurantViewModel().selectedRestaurant.observe(viewLifecycleOwner) { RestaurantFragmentCallback(this, 0)(it) }
        restaurantViewModel().fetchRestaurants()
        restaurantViewModel().selectedRestaurant.observe(this) { restaurant ->
            fitCameraToRestaurants()
        }
        fitCameraToRestaurants()
        // The delayed call repeats the fit with whatever list and view width are current 300 ms
        // later.
        runDelayed(300L) {
            fitCameraToRestaurants()
        }
    }

    /**
     * refreshMarkers stores each restaurant's id as the marker's userData, so an Int here is that
     * id. Tapped objects without an Int userData are ignored.
     */
    override fun onObjectTapped(data: RenderedObjectInfo) {
        (data.item?.item?.userData as? Int)?.let { id ->
            selectedRestaurantId = id
            refreshMarkers()
        }
    }

    /**
     * If a restaurant is selected, this clears it and re-centres the camera. Only when nothing is
     * selected does it leave the map, back to the screen that opened it in its own host (as the back key does).
     */
    fun clearSelectionOrGoBack() {
        if (selectedRestaurantId != null) {
            restaurantViewModel()
                .restaurantUseCases
                .unSelectRestaurantOnMapUseCase.clearSelection()
            selectedRestaurantId = null
            selectedIndex = -1
            // This redraw draws every marker unselected. If a marker had been selected, the redraw
            // calls clearSelection a second time and resets lastSelectedIndex to -1.
            refreshMarkers()
            if (centerPoint != null && zoomLevel != null) {
                // This returns to the last fitted overview. The defaults are used only when no fit
                // has run yet.
                moveCamera(
                    centerPoint!!,
                    1000,
                    zoomLevel!!.toFloat()
                )
            } else
                moveCamera(
                    defaultLocation.toGeoPoint(),
                    1000,
                    defaultZoom
                )
        } else {
            findNavController().popBackStack()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the shared selection here means the next opening of any observer of it starts
        // with nothing chosen.
        restaurantViewModel().selectedRestaurant.value = null
    }

    override fun onViewCreated(view: View) {
        val screenProvider = RestaurantsFragment.screenProvider
        Timber.d("safeArgs.screenCode $screenProvider")
        // Only the basket-payment case acts. It preselects the basket's restaurant unless
        // RestaurantsFragment.skipRestaurantPreselect is set. Every other provider leaves the
        // selection unset.
        when (screenProvider) {
            ScreenProvider.DEFAULT -> {

            }

            is ScreenProvider.MAIN_WEBVIEW -> {

            }

            is ScreenProvider.BASKET_DELIVERY_PAYMENT -> {
                basketMenuViewModel.basketState.value?.let { basketModel ->
                    basketModel.restaurantId?.let { id ->
                        Timber.i("restaurantsViewModel.selectedRestaurant : $id")
                        if (!RestaurantsFragment.skipRestaurantPreselect) { // если не пропускаем предвыбор
                            selectedRestaurantId = id // даём предвыбор на UI
                        }
                    }
                }
            }

            else -> {

            }
        }
        // Нажатие на «Карточку заведения»
        getView()?.findViewById<ViewGroup>(R.id.layout_address_with_schedule)
            ?.setOnClickListener {
                // Tapping the card expands the panel and turns the arrow over. hideInfoPanel
                // reverses all three changes.
                getView()?.findViewById<ImageView>(R.id.closeImageView)?.visibility = View.VISIBLE
                getOtherView()?.visibility = View.VISIBLE
                getView()?.findViewById<ImageView>(R.id.expandImageView)?.rotation = 180f
            }

        getView()?.findViewById<ImageView>(R.id.closeImageView)?.setOnClickListener { hideInfoPanel() }

        getView()?.findViewById<CustomMarkerView>(R.id.customMarkerView)?.visibility = View.GONE

        getView()?.findViewById<RecyclerView>(R.id.photo_container)?.adapter = photoAdapter

        // After layout, the camera starts at the default location. refreshMarkers may then move it
        // again, to a selected restaurant that has coordinates.
        onLayout {
            moveCamera(
                defaultLocation.toGeoPoint(),
                1000,
                defaultZoom
            )
            refreshMarkers()
        }
        // Возвращение назад
        getView()?.findViewById<FloatingActionButton>(R.id.backImageView)?.setOnClickListener {
            clearSelectionOrGoBack()
        }

        getView()?.findViewById<MaterialTextView>(R.id.toRestaurantsList)?.setOnClickListener {
            hideInfoPanel()
            // map (our opener; no first-commit line opens the list): "all restaurants" opens the restaurants' list (MAIN_RESTAURANT_LIST_DIALOG's action)
            findNavController().navigate(R.id.action_deliveryPaymentFragment_to_basketRestaurantListDialog)
        }

        getView()?.findViewById<FloatingActionButton>(R.id.locationImageView)?.setOnClickListener {
            // Before the first fit this does nothing.
            centerPoint?.let { point ->
                zoomLevel?.let { zoom ->
                    moveCamera(point, 1000, zoom.toFloat())
                }
            }
        }
    }

    /**
     * Every map object is removed first. If there is no context, the method returns with the map
     * empty. Without a current brand, no markers are drawn and nothing is reported, but the bounds
     * are still refitted. For example, with ids [5, 8, 9] and selection 8, selectedIndex becomes
     * 1, that marker gets the selected bitmap, and the camera moves to restaurant 8 at
     * selectedZoom.
     */
    fun refreshMarkers() {
        manager?.removeAll()
        val context = context ?: return

        val currentBrandImage = restaurantViewModel().brandRepository.getCurrentBrand()
        currentBrandImage?.let { brandModel ->
            val defaultBrandImageBitmap = BaseMapFragment.createMarkerBitmap(
                context,
                UrlUtils.buildUrl(imageProvider.settingsStore.baseUrl(), brandModel.logoPin?.path),
                brandModel.backgroundColor,
                false
            )
            // This uses the same logo and colour as the default bitmap; only the last argument
            // differs.
            val selectedRestaurantBitmap = BaseMapFragment.createMarkerBitmap(
                context,
                UrlUtils.buildUrl(imageProvider.settingsStore.baseUrl(), brandModel.logoPin?.path),
                brandModel.backgroundColor,
                true
            )

            var foundSelection = false
            var center: LatLng? = null
            selectedIndex = -1

            for (idx in restaurants.indices) {
                val r = restaurants[idx]
                val lat = r.lat
                val lon = r.lon
                // A restaurant without both coordinates can still become the selection. It gets no
                // marker, and because center stays null, there is no camera move.
                val pos = if (lat != null && lon != null) LatLng(lat, lon) else null

                if (selectedRestaurantId == r.id) {
                    selectedIndex = idx
                    foundSelection = true
                    center = pos
                }

                pos?.let {
                    // selectedIndex was set earlier in this same iteration, so only the selected
                    // restaurant's own marker matches.
                    val file = if (selectedIndex == idx)
                        selectedRestaurantBitmap
                    else
                        defaultBrandImageBitmap

                    // The icon is the brand bitmap when one was created, otherwise the black dot
                    // drawable. userData carries the id that onObjectTapped reads back.
                    manager?.addObject(
                        Marker(
                            MarkerOptions(
                                position = GeoPointWithElevation(pos.toGeoPoint()),
                                icon = imageFromResource(DGis.context(), R.drawable.ic_dot_black)
                                    .let { dot ->
                                        file?.let { image ->
                                            imageFromBitmap(
                                                DGis.context(),
                                                image
                                            )
                                        } ?: dot
                                    },
                                userData = r.id
                            )
                        )
                    )
                }
            }

            if (foundSelection && center != null) {
                moveCamera(center.toGeoPoint(), 1000, selectedZoom)
            }

            // A selection that resolves to the same index as before is not reported again. A
            // non-null id that is not in the list gives -1, but it is still passed to
            // selectRestaurantOnMapUseCase when the index changes.
            if (selectedIndex != lastSelectedIndex) {
                restaurantViewModel().apply {
                    selectedRestaurantId?.let {
                        restaurantUseCases.selectRestaurantOnMapUseCase.execute(
                            it
                        )
                    } ?: restaurantUseCases.unSelectRestaurantOnMapUseCase.clearSelection()
                }
                lastSelectedIndex = selectedIndex
            }
        }

        fitCameraToRestaurants()
    }

    fun getAcceptButton(): CustomButton? {
        return view?.findViewById<CustomButton>(R.id.acceptButton)
    }

    fun getOtherView(): ConstraintLayout? {
        return view?.findViewById<ConstraintLayout>(R.id.otherView)
    }

    fun hideInfoPanel() {
        view?.findViewById<ImageView>(R.id.closeImageView)?.visibility = View.GONE
        getOtherView()?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.expandImageView)?.rotation = 0f
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainState = true
        keepOnDestroy = false
    }

    /**
     * The bounds are computed but the camera is not moved; the results are stored for later moves.
     * The list is read straight from the view model, not from restaurants. requireView throws if
     * called without a view.
     */
    fun fitCameraToRestaurants() {
        val mapView = requireView()
        val latestList = restaurantViewModel().cachedRestaurants.value
        var hasAny = false
        val builder = LatLngBounds.Builder()
        latestList?.forEach { r ->
            val p = r.getLatLng() ?: return@forEach
            // A fresh builder per call, so the bounds hold only the current list's points.
            builder.include(p)
            hasAny = true
        }
        // With no coordinates at all, the previous centerPoint and zoomLevel are kept.
        if (!hasAny) return
        // This is the usable width in pixels, leaving a 120 dp margin.
        val avail = mapView.width - mapView.dpToPx(120)
        val latBounds = builder.build()
        val usePoint = latBounds.center.toGeoPoint()
        // Наибольший зум, при котором границы помещаются в квадрат шириной avail
        val worldSize = Size(256, 256)
        val southwest = latBounds.southwest
        val northeast = latBounds.northeast
        // The latitude span is taken as a share of the Mercator world height, via latRad.
        val latFraction =
            (zoomCalculator.latRad(northeast.latitude) - zoomCalculator.latRad(southwest.latitude)) / PI
        var lonSpan = northeast.longitude - southwest.longitude
        // A negative span means the bounds cross the 180° meridian, so 360 is added.
        if (lonSpan < 0.0) lonSpan += 360
        val lonFraction = lonSpan / 360
        // Each term is the largest whole zoom at which the span fits the available width. avail /
        // 256 is integer division: with avail 900 it gives 3, so a longitude fraction of 0.001
        // gives log2(3000) ≈ 11.55, which floors to 11. The smaller of the two results is used,
        // capped at MAX_FIT_ZOOM.
        val z = min(
            floor(ln(avail / worldSize.height / latFraction) / ln(2.0)),
            min(floor(ln(avail / worldSize.width / lonFraction) / ln(2.0)), MAX_FIT_ZOOM)
        )
        centerPoint = usePoint
        zoomLevel = z
    }

    companion object {
        /**
         * A single restaurant has zero span, so its quotient is infinite and this cap supplies the
         * zoom of 17.
         */
        private const val MAX_FIT_ZOOM = 17.0
    }


}
