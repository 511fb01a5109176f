package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.bottomsheetdialog.photo_dialog.ChoosePhotoDialog

/** What the photo sheet offers: a picture taken with the camera, or one from the gallery. */
sealed interface ChoosePhotoIntent

data object CameraSelected : ChoosePhotoIntent

data object GallerySelected : ChoosePhotoIntent

/** The photo sheet's content (a compiled composable body): its two choices, handed to the sheet's callback. */
class ChoosePhotoContent(private val dialog: ChoosePhotoDialog, private val kind: Int) : (Composer, Int) -> Any? {
    private val content: @Composable () -> Unit = { ChoosePhotoOptions(ChoosePhotoDialogCallback(dialog)) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int): Any? = (content as (Composer, Int) -> Unit)(composer, changed)
}

@Composable
fun ChoosePhotoOptions(onChoice: (ChoosePhotoIntent) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(stringResource(R.string.choose_photo_camera), Modifier.fillMaxWidth().clickable { onChoice(CameraSelected) }.padding(16.dp))
        Text(stringResource(R.string.choose_photo_gallery), Modifier.fillMaxWidth().clickable { onChoice(GallerySelected) }.padding(16.dp))
    }
}
