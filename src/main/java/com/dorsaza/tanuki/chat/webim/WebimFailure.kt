package com.dorsaza.tanuki.chat.webim

import ru.webim.android.sdk.WebimError

/** A chat operation that the chat SDK refused, with its error. */
sealed class WebimFailure(message: String?) : Exception(message) {
    class LoadFileFailure(val error: WebimError) : WebimFailure(error.errorString)
}
