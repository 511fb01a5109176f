/*
 * Bottom-sheet dialog for setting a profile photo from the gallery or the camera, or for deleting
 * the current one. A gallery pick arrives as a content URI from pickImageLauncher. A camera shot
 * comes back through onActivityResult, which posts a FileProvider URI into
 * photoHelper.pendingState, and observeImageUri observes that. Both paths meet in handleImageUri,
 * which copies the image to a new file, downsamples it, JPEG-compresses it, Base64-encodes it and
 * passes it to the activity-scoped ProfileViewModel before closing. Any failure shows a toast and
 * closes the dialog.
 */
package com.dorsaza.tanuki.ui.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.databinding.DialogUploadBinding
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.AmplitudeTracker
import unnamed.AnalyticsReporter
import unnamed.BackHandler
import unnamed.CameraIntentHelper
import unnamed.DialogNavigator
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.mainViewModel
import unnamed.trackProfilePhotoEdit
import unnamed.ProfileViewModel
import unnamed.SelectPicturesDialogArgs
import unnamed.createImageFile
import unnamed.resizeBitmap
import by.kirich1409.viewbindingdelegate.viewBinding

class SelectPicturesDialog  : BackHandler(R.style.AppBottomSheetDialogTheme) {
    /**
     * Holds the most recent copied image file; each successful copy deletes the previous one, so
     * only one is kept.
     */
    private var selectedFile: File? = null

    val views by viewBinding(DialogUploadBinding::bind)

    /**
     * The helper keeps a reference to this fragment, which onDestroy clears.
     */
    private val photoHelper = CameraIntentHelper(this)

    private val args: SelectPicturesDialogArgs by navArgs()

    /**
     * GetContent yields null when the user backs out of the picker, and nothing happens in that
     * case.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) {
        if (it != null) {
            handleImageUri(it)
        }
    }

    /**
     * The callback receives true only if camera permission is granted; on denial the dialog simply
     * stays open.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            photoHelper.dispatchTakePictureIntent()
        }
    }

    /**
     * Scoped to the activity, so upload and delete requests continue after this dialog closes.
     */
    private val uploadViewModel: ProfileViewModel by activityViewModel()
    private val analyticsReporter: AnalyticsReporter by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isFullScreen = false
        return inflater.inflate(R.layout.dialog_upload, container)
    }

    override fun onDestroy() {
        super.onDestroy()
        photoHelper.fragment = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        DialogNavigator.setOnCancel(this, doOnCanceled = {
            close()
        })

        // The delete row is shown only when the caller passes showDeleteOption.
        views.deletePhotoLayout.isVisible = args.showDeleteOption

        //Загрузка из галереи
        views.loadImageLayout.setOnClickListener {
            pickImageLauncher.launch("image/*")
        }

        //Загрузка с камеры
        views.loadPhotoLayout.setOnClickListener {
            takePictureLauncher.launch(Manifest.permission.CAMERA)
        }

        //Отмена
        views.loadCancelLayout.setOnClickListener {
            close()
        }

        // Удаление фотографии
        views.deletePhotoLayout.setOnClickListener {
            uploadViewModel.deleteProfileImage()
            close()
        }
    }

    override fun observeViewModel() {
            // Every value emitted by secondaryScreen closes the dialog; there is no filter on
            // which screen it is.
            mainViewModel.secondaryScreen.observe(viewLifecycleOwner) {
                close()
            }
    }

    override fun observeImageUri() {
        // Values posted by onActivityResult are FileProvider URIs, so the cast holds for that
        // path.
        photoHelper.pendingState.observe(this) { uri ->
            handleImageUri(uri as Uri)
        }
    }

    fun handleImageUri(uri: Uri) {
        // Копирование выбранного изображения во временный файл
        val contentResolver = requireContext().contentResolver
        val file: File? = if (contentResolver != null) {
            val inputStream = contentResolver.openInputStream(uri)
            if (inputStream != null) {
                val context = requireContext()
                // For content URIs, the extension comes from the resolver's MIME type, for example
                // image/png gives png. A null type makes the !! throw, which is caught and turns
                // into a null extension. Other schemes take the extension from the path suffix.
                val extension = if (uri.scheme.equals("content", ignoreCase = false)) {
                    val mimeTypeMap = MimeTypeMap.getSingleton()
                    try {
                        mimeTypeMap.getExtensionFromMimeType(context.contentResolver.getType(uri)!!)
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path)).toString())
                }
                // With no extension, the stream is closed here because the use block is never
                // reached, then the error is shown.
                if (extension != null) {
                    val applicationContext = requireContext().applicationContext
                    try {
                        val createdFile = createImageFile(applicationContext, extension)
                        // use closes the input stream, and the inner use closes the output, even
                        // if copyTo throws.
                        inputStream.use { input ->
                            val output = createdFile?.let { FileOutputStream(it) }
                            output.use { input.copyTo(it!!) }
                        }
                        createdFile
                    } catch (e: OutOfMemoryError) {
                        null
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    inputStream.close()
                    showError()
                    return
                }
            } else {
                showError()
                return
            }
        } else {
            null
        }

        if (file != null) {
            // The previous temporary copy is removed before the new one replaces it.
            selectedFile?.let { it.delete() }
            selectedFile = file

            // Сжатие изображения и перевод в Base64
            val encodedImage = try {
                // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(file.path, it) }
                // inSampleSize doubles while the longer side divided by the next step is still at
                // least 1024. For a 4000x3000 image: 4000/2 = 2000, so the value becomes 2; 4000/4
                // = 1000, so the loop stops, and the result is decoded at about 2000x1500.
                val decoded = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = 1; while (maxOf(bounds.outWidth, bounds.outHeight) / (inSampleSize * 2) >= 1024) inSampleSize *= 2 })
                // Power-of-two sampling can still leave a side above 1024, as in 2000x1500, so
                // resizeBitmap is applied. A null decode throws here and is caught, so the result
                // becomes null.
                val bitmap = if (decoded.height > 1024 || decoded.width > 1024) {
                    resizeBitmap(file.path, decoded)
                } else {
                    decoded
                }
                if (bitmap != null) {
                    val outputStream = ByteArrayOutputStream()
                    // Every result is re-encoded as JPEG at quality 50, whatever the source format
                    // was.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream)
                    // Base64.DEFAULT inserts line breaks into the encoded string.
                    Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
            if (encodedImage != null) {
                uploadViewModel.uploadProfileImage(encodedImage)
                close()
            } else {
                showError()
            }
        } else {
            showError()
        }
    }

    fun showError() {
        // Every failure path shows the same message and dismisses the dialog.
        Toast.makeText(context, getString(R.string.per_area_out_of_memory), Toast.LENGTH_SHORT).show()
        close()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val screenName = args.fromScreen.screenName
        //Передача изображения с камеры
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Only request code 331 is handled.
                331 -> {
                    //Обновление LiveData с адресом файла изображения, сделанной камерой
                    val currentPhotoPath = photoHelper.currentPhotoPath

                    // An empty path means there is no photo to post, but the analytics calls below
                    // still run.
                    if (currentPhotoPath != "") {
                        // The FileProvider authority is the package name. If the helper's fragment
                        // reference is already null, uri stays null and nothing is posted.
                        val uri = photoHelper.fragment?.context?.run {
                            FileProvider.getUriForFile(
                                this,
                                this.packageName,
                                File(currentPhotoPath)
                            )
                        }
                        // postValue delivers on the main thread to the observer in
                        // observeImageUri, which calls handleImageUri.
                        uri?.let { photoHelper.pendingState.postValue(uri) }
                    }

                    // Amplitude
                    AmplitudeTracker.trackProfilePhotoEdit(AmplitudeEvents.PROFILE_SOURCE_CAMERA.event)
                    photoHelper.analyticsReporter.trackProfilePhotoEdit("Камера", screenName)
                }
            }
        }
    }
}
