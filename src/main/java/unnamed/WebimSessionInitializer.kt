package unnamed

import ru.webim.android.sdk.Webim
import ru.webim.android.sdk.WebimSession

class WebimSessionInitializer(
    val onSessionCreated: () -> Unit,
) {
    /**
     * build may return null. The result is stored either way, and onSessionCreated runs even when
     * no session was built.
     */
    fun buildSession(sessionBuilder: Webim.SessionBuilder) {
        val session: WebimSession? = sessionBuilder.build()
        WebimSessionManager.webimSession = session
        session?.pause()
        onSessionCreated()
    }
}
