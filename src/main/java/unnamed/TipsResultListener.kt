/*
 * Routes activity results to a TipsFragment, and `key` picks how the untyped result is read. Key 1
 * treats it as a permission map and starts the camera once CAMERA is granted. Key 0 treats it as
 * the camera result and turns the saved photo path into a content Uri. Key 2 adds every Uri in a
 * list, and any other key adds a single Uri if present.
 */
package unnamed

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.FileProvider
import com.dorsaza.tanuki.ui.tips.TipsFragment
import java.io.File

class TipsResultListener(
    @JvmField val shape: TipsFragment,
    @JvmField val key: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(event: Any?) {
        when (key) {
            1 -> {
                val state = event as Map<String, Boolean>
                for (instance in state.entries) {
                    val fetchParameters = instance.key as String
                    // Only a granted CAMERA entry launches the capture intent. Denied or other
                    // permissions are ignored.
                    if (instance.value && fetchParameters == "android.permission.CAMERA") {
                        val mediaMetrics = shape.lifeCycleHelper.createCaptureIntent()
                        shape.cameraLauncher.launch(mediaMetrics)
                    }
                }
            }

            0 -> {
                val protos = event as ActivityResult
                // -1 is Activity.RESULT_OK, so a cancelled capture adds nothing.
                if (protos.resultCode == -1) {
                    if (shape.lifeCycleHelper.currentPhotoPath != "") {
                        shape.context?.let {
                            val v = shape.lifeCycleHelper
                            // The package name is used as the FileProvider authority, so the
                            // provider must be declared under that name.
                            val validator = FileProvider.getUriForFile(
                                it,
                                it.packageName,
                                File(v.currentPhotoPath)
                            )
                            shape.addPhoto(validator)
                            v.currentPhotoPath = ""
                        }
                    }
                }
                // The path is cleared on every result, including cancel or a missing context, so a
                // stale path is never reused by a later capture.
                shape.lifeCycleHelper.currentPhotoPath = ""
            }

            2 -> {
                val proportions = event as List<Uri>
                for (uri in proportions) {
                    shape.addPhoto(uri)
                }
            }

            else -> {
                val valueDescriptor = event as Uri?
                if (valueDescriptor != null) {
                    shape.addPhoto(valueDescriptor)
                }
            }
        }
    }
}
