package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.view.CustomMarkerView
import com.google.android.gms.maps.model.LatLng
import ru.dgis.sdk.DGis
import ru.dgis.sdk.Duration
import ru.dgis.sdk.coordinates.GeoPoint
import ru.dgis.sdk.map.CameraPosition
import ru.dgis.sdk.map.Map
import ru.dgis.sdk.map.MapObjectManager
import ru.dgis.sdk.map.MapView
import ru.dgis.sdk.map.RenderedObjectInfo
import ru.dgis.sdk.map.ScreenPoint
import ru.dgis.sdk.map.TouchEventsObserver
import ru.dgis.sdk.map.Zoom

/**
 * Base of the screens that show the map (the map controller that MapCameraListener serves):
 * starts the map SDK, takes the layout's map view (R.id.mapView), keeps the screen's markers in
 * [manager] and moves the camera. The camera's states and the objects under a tap go to
 * MapCameraListener: a tap on a marker that carries user data reaches [onObjectTapped], a camera at
 * rest looks up the address under the pin. After the screen's own view setup it runs
 * onViewCreated(view), observeState, observeViewModels and setupScreen.
 */
abstract class BaseMapFragment(@LayoutRes layoutId: Int) : NavigableScreen(layoutId), TouchEventsObserver {

    var map: Map? = null
    var manager: MapObjectManager? = null
    var mapView: MapView? = null

    /** The connection of MapCameraListener to the camera's states. */
    private var cameraStates: AutoCloseable? = null

    /** The view models that MapCameraListener reads: the camera's target, the brand's zone, the user. */
    val cameraViewModelLazy = lazy(LazyThreadSafetyMode.NONE) { requireActivity().getViewModel<MapViewModel>() }
    val profileViewModelLazy = lazy(LazyThreadSafetyMode.NONE) { get<BrandViewModel>() }
    val userViewModelLazy = lazy(LazyThreadSafetyMode.NONE) { getViewModel<UserViewModel>() }

    /** The pin's state and the address under it. */
    fun markerLayer(): CityMapViewModel = mapScreenViewModel()

    fun markerView(): CustomMarkerView? = view?.findViewById(R.id.customMarkerView)

    /** Where the pin stands: the middle of the map view. */
    fun centerPoint(): ScreenPoint? = mapView?.let { ScreenPoint(it.width / 2f, it.height / 2f) }

    var retainState = false
    var keepOnDestroy = true

    /** Where the camera starts before the screen knows better: the centre of Moscow. */
    val defaultLocation = LatLng(55.7558, 37.6176)
    val defaultZoom = 10f
    val selectedZoom = 16f

    override fun onCreate(savedInstanceState: Bundle?) {
        // The SDK must be started before its map view is inflated; later calls do nothing.
        DGis.initialize(requireContext().applicationContext)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mapView = view.findViewById<MapView>(R.id.mapView)?.also { mapView ->
            mapView.setTouchEventsObserver(this)
            mapView.getMapAsync {
                map = it
                manager = MapObjectManager(it)
                cameraStates = it.camera.stateChannel.connect(MapCameraListener(this, 1))
            }
        }
        super.onViewCreated(view, savedInstanceState)
        get<MapCameraController>().target.observe(viewLifecycleOwner) { centreOn(it) }
        onViewCreated(view)
        observeState()
        observeViewModels()
        setupScreen()
    }

    // the device's location (the system's prompt when it is not granted yet) and the camera
    // that centres on it or on a picked address; the address under the pin is then looked up.
    private var onLocationGranted: () -> Unit = {}
    private val locationPermission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.values.any { it }) onLocationGranted()
    }

    fun mapScreenViewModel(): CityMapViewModel = requireActivity().getViewModel()

    fun requestLocation(onGranted: () -> Unit = { centreOnDevice() }) {
        onLocationGranted = onGranted
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
        } else {
            locationPermission.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }

    @SuppressLint("MissingPermission")
    fun centreOnDevice() {
        val locations = requireContext().applicationContext.getSystemService(LocationManager::class.java)
        val fix = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).firstNotNullOfOrNull { locations.getLastKnownLocation(it) } ?: return
        mapScreenViewModel().location.value = fix
        // the device's fix for the brand screen too (the brands near it, the address question)
        requireActivity().getViewModel<CommonViewModel>().currentLocation.value = fix
        centreOn(LatLng(fix.latitude, fix.longitude))
    }

    /** The camera goes to [target]; once it rests there, MapCameraListener looks up the address. */
    fun centreOn(target: LatLng) {
        moveCamera(GeoPoint(target.latitude, target.longitude), 300, selectedZoom)
    }

    override fun onDestroyView() {
        cameraStates?.close()
        cameraStates = null
        manager = null
        map = null
        mapView = null
        super.onDestroyView()
    }

    /** The objects under a tap, nearest first, go to MapCameraListener. */
    override fun onTap(point: ScreenPoint) {
        mapView?.getRenderedObjects(point)?.onComplete(MapCameraListener(this, 0), {})
    }

    fun moveCamera(point: GeoPoint, durationMs: Int, zoom: Float) {
        map?.camera?.move(CameraPosition(point, Zoom(zoom)), Duration.ofMilliseconds(durationMs.toLong()))
    }

    open fun onObjectTapped(data: RenderedObjectInfo) {}

    open fun onViewCreated(view: View) {}

    open fun observeState() {}

    open fun observeViewModels() {}

    open fun setupScreen() {}

    companion object {
        /**
         * A round pin in the brand's colour (grey without one); the selected pin is larger and
         * ringed in white. The logo at [logoUrl] is not drawn into it.
         */
        @JvmStatic
        fun createMarkerBitmap(context: Context, logoUrl: String?, backgroundColor: String?, selected: Boolean): Bitmap? {
            val size = (if (selected) 48 else 32).dpToPx()
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            val radius = size / 2f
            if (selected) {
                paint.color = android.graphics.Color.WHITE
                canvas.drawCircle(radius, radius, radius, paint)
            }
            paint.color = runCatching { android.graphics.Color.parseColor(backgroundColor) }.getOrDefault(android.graphics.Color.GRAY)
            canvas.drawCircle(radius, radius, if (selected) radius * 0.8f else radius, paint)
            return bitmap
        }
    }
}
