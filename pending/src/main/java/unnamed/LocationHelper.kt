/*
 * Fetches a device location through the first usable source: Google fused location, then Huawei
 * fused location, then the platform LocationManager. Each branch passes results to the caller's
 * latLngCallback through its own adapter. Exceptions thrown while setting up the Google or Huawei
 * request are caught and logged through logError with the platform name. Every request is
 * asynchronous, so the method returns before the callback runs.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import com.google.android.gms.tasks.zzw
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationServices
import timber.log.Timber

object LocationHelper {

    val lazyGmsClient = lazy(ListenerFactory(3))

    val googleHelper = TaggedHolder2(11)

    val huaweiHelper = Decoder()

    val androidHelper = AndroidLocationListener()

    @SuppressLint("MissingPermission")
    fun requestLastLocation(latLngCallback: (Any) -> Unit) {
        if (ChannelUtils.getApp().applicationContext.checkGoogleAvailablePlatform()) {
            val provider = FusedClientFactory.getFusedLocationProviderClient(
                ChannelUtils.getApp().applicationContext
            )
            try {
                val lastLocation: zzw = provider.getLastLocation(
                    0,
                    LocationRequestBuilder.create().apply {
                        priority = LocationPriority.DEFAULT
                        code = 2414
                    }.build()
                )
                // getLastLocation returns a task whose success handler wraps googleHelper and the
                // callback, and whose failures go to a FailureLogger; both run on
                // TaskExecutor2.EXECUTOR.
                lastLocation.f(TaskExecutor2.EXECUTOR, MultiCallbackHandler(googleHelper, 14, latLngCallback))
                lastLocation.d(TaskExecutor2.EXECUTOR, FailureLogger(7))
            } catch (e: Exception) {
                logError(platform = "Google", message = e.message)
            }
        } else if (ChannelUtils.getApp().applicationContext.checkHuaweiAvailablePlatform()) {
            val provider: FusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(ChannelUtils.getApp().applicationContext)
            try {
                // Huawei's last-location task reports to the callback through
                // MultiCallbackAdapter, and its failures are only logged.
                provider.lastLocation
                    .addOnSuccessListener(MultiCallbackAdapter(latLngCallback, 21))
                    .addOnFailureListener(FailureLogger(13))
            } catch (e: Exception) {
                logError(platform = "Huawei", message = e.message)
            }
        } else {
            (ChannelUtils.getApp().applicationContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.run {
                val locationManager = this
                LatLngListener(
                    callback = latLngCallback
                ).also {
                    val providerManager = ChannelUtils.getApp().applicationContext
                        .getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    val isGpsProvider = providerManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    val isNetworkProvider = providerManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    // GPS is preferred over the network provider, and if neither is enabled the
                    // method returns without registering the listener. Updates are requested at
                    // least 10 000 ms and 50 m apart.
                    locationManager.requestLocationUpdates(
                        if (isGpsProvider) LocationManager.GPS_PROVIDER
                        else {
                            if (isNetworkProvider) LocationManager.NETWORK_PROVIDER
                            else return
                        },
                        10_000,
                        50f,
                        it
                    )
                }
            }
        }
    }

    /**
     * Any exception from the availability check counts as unavailable, and so does any result code
     * other than 0.
     */
    private fun Context.checkHuaweiAvailablePlatform(): Boolean = try {
        HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this) == 0
    } catch (e: Exception) {
        false
    }

    fun logError(platform: String, message: String?) {
        // A null message is written as an empty string, so the log text never shows null.
        Timber.a.d(String.format("Error service - %s - %s", platform, message.orEmpty()))
    }

    fun logLocation(platform: String, latitude: Double, longitude: Double) {
        Timber.a.b(String.format("LocationServiceInfo service - %s : (%s, %s)", platform, latitude, longitude))
    }
}
