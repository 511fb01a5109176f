/*
 * Builds and launches a camera capture intent from a fragment. createImageFile makes an empty
 * timestamped JPEG and records its path, and createCaptureIntent points the camera's output at a
 * FileProvider Uri for it. dispatchTakePictureIntent starts that intent for result, but only when
 * some activity can handle it. currentPhotoPath names the file the camera writes to once the
 * result returns.
 */
package unnamed

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

class CameraIntentHelper(
    var fragment: Fragment?
) : KoinComponent {

    /**
     * Empty until createImageFile succeeds; each call overwrites it with the newest file's
     * absolute path.
     */
    var currentPhotoPath: String = ""
    val pendingState = CacheMap<Any?>(null)
    val analyticsReporter: AnalyticsReporter by inject()

    @Throws(IOException::class)
    fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // Null when the fragment, its context or external storage is missing; createTempFile then
        // falls back to the system temp directory.
        val storageDir: File? = fragment?.context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir
        ).apply {
            currentPhotoPath = absolutePath
        }
    }

    fun createCaptureIntent(): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            var photoFile: File? = null
            // If the file cannot be created, the intent is still returned without EXTRA_OUTPUT,
            // and the camera then returns only a small bitmap.
            try {
                photoFile = createImageFile()
                photoFile?.also {
                    // The authority must match a FileProvider the app declares, or getUriForFile
                    // throws IllegalArgumentException.
                    val photoURI: Uri? = fragment?.context?.let { ctx ->
                        FileProvider.getUriForFile(ctx, "com.dorsaza.tanuki", it)
                    }
                    photoURI?.also {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    }
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                takePictureIntent.putExtra(
                    "android.intent.extra.USE_FRONT_CAMERA",
                    true
                )
            }

            takePictureIntent.putExtra(
                "android.intent.extras.CAMERA_FACING",
                1
            )
        }

    fun dispatchTakePictureIntent() {
        val intent = createCaptureIntent()
        // Ensure that there's a camera activity to handle the intent
        fragment?.activity?.also { activity ->
            val packageManager: PackageManager? = activity.packageManager
            // resolveActivity gives null when no app handles image capture, and then nothing
            // starts; a missing fragment or activity also does nothing, though the image file was
            // already created.
            packageManager?.let { intent.resolveActivity(it) }?.also {
                // 331 is the request code the fragment's result handler has to match.
                fragment?.startActivityForResult(intent, 331)
            }
        }
    }

    /**
     * Injected members such as analyticsReporter are looked up in the global Koin context.
     */
    override fun getKoin(): Koin = GlobalContext.get()
}
