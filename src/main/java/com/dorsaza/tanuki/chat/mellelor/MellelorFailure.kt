package com.dorsaza.tanuki.chat.mellelor

import ru.mellelor.android.sdk.MellelorError

/** A chat operation that the chat SDK refused, with its error. */
sealed class MellelorFailure(message: String?) : Exception(message) {
    class LoadFileFailure(val error: MellelorError) : MellelorFailure(error.errorString)
}
