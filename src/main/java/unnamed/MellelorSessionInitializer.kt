package unnamed

import ru.mellelor.android.sdk.Mellelor
import ru.mellelor.android.sdk.MellelorSession

class MellelorSessionInitializer(
    val onSessionCreated: () -> Unit,
) {
    /**
     * build may return null. The result is stored either way, and onSessionCreated runs even when
     * no session was built.
     */
    fun buildSession(sessionBuilder: Mellelor.SessionBuilder) {
        val session: MellelorSession? = sessionBuilder.build()
        MellelorSessionManager.mellelorSession = session
        session?.pause()
        onSessionCreated()
    }
}
