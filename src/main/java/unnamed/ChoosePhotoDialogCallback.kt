/*
 * Two callbacks drive the photo-choosing dialog. The first forwards a camera or gallery choice to
 * the dialog's view model as an open event, then closes the dialog. The second closes the dialog
 * when navigation reaches a screen that is not in the registry.
 */
package unnamed

import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.bottomsheetdialog.photo_dialog.ChoosePhotoDialog

class ChoosePhotoDialogCallback(
    private val dialog: ChoosePhotoDialog
) : (ChoosePhotoIntent) -> Unit {

    override fun invoke(intent: ChoosePhotoIntent) {
        when (intent) {
            CameraSelected -> {
                dialog.viewModel.handleEvent(OpenCamera)
                dialog.closeDialog()
            }
            GallerySelected -> {
                dialog.viewModel.handleEvent(OpenGallery)
                dialog.closeDialog()
            }
        }
    }
}

class NextFragmentCallback(
    private val dialog: ChoosePhotoDialog
) : (ScreenProvider) -> Unit {

    override fun invoke(screenProvider: ScreenProvider) {
        // Closes the dialog once navigation leaves the registered screens
        if (screenProvider !in ScreenRegistry.screens) {
            dialog.closeDialog()
        }
    }
}
