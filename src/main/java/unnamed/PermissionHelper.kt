package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object PermissionHelper : KoinComponent {

    /**
     * Проверяет разрешения на доступ к местоположению.
     * * @return true, если разрешения уже выданы (COARSE или FINE), иначе false.
     */
    fun hasLocationPermission(): Boolean {
        // True when either coarse or fine location is granted. It is false only if both are
        // missing.
        return !(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
    }


    /**
     * Проверяет, включены ли уведомления для приложения.
     * * @return true, если уведомления разрешены, иначе false.
     */
    fun notificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * The callback gets the permissions still to request, or null when the camera is already
     * granted. A fragment that is not added counts as not granted.
     */
    fun requestCameraPermission(
        fragment: Fragment,
        onComplete: (Array<String>?) -> Unit
    ) {
        val cameraPermission = Manifest.permission.CAMERA
        val permissionGranted = if (fragment.isAdded) {
            ContextCompat.checkSelfPermission(fragment.requireContext(), cameraPermission) == PackageManager.PERMISSION_GRANTED
        } else false

        onComplete(if (!permissionGranted) arrayOf(cameraPermission) else null)
    }

    /**
     * The application context from Koin, resolved once on first use and shared by the checks
     * above.
     */
    val context: Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<Context>() }

    /** Whether the fragment is attached and has its view, so its views may be read. */
    fun isFragmentReady(fragment: Fragment): Boolean = fragment.isAdded && fragment.view != null
}
