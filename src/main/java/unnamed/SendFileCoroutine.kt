/*
 * Uploads an image through the view model's file use case; if that throws a load-file failure, the
 * SendFileError is mapped to a string resource id and passed to the callback. Other exceptions
 * propagate, and a successful upload never calls the callback.
 */
package unnamed

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.chat.webim.WebimFailure

import java.io.File

import ru.webim.android.sdk.MessageStream.SendFileCallback.SendFileError

internal suspend fun ChatViewModel.sendFile(
    file: File,
    fileName: String,
    caption: String,
    callback: (Int) -> Unit
) {
    try {
        loadFileUseCase.uploadImage(file, fileName, caption)
    } catch (error: WebimFailure.LoadFileFailure) {
        val resource = when (error.error.errorType as SendFileError) {
            SendFileError.FILE_TYPE_NOT_ALLOWED -> R.string.file_upload_failed_type
            SendFileError.FILE_SIZE_EXCEEDED -> R.string.file_upload_failed_size
            SendFileError.FILE_NAME_INCORRECT -> R.string.file_upload_failed_name
            SendFileError.UNAUTHORIZED -> R.string.file_upload_failed_unauthorized
            SendFileError.FILE_IS_EMPTY -> R.string.file_upload_failed_empty
            else -> R.string.file_upload_failed_unknown
        }
        callback(resource)
    }
}
