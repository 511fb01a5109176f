/*
 * Opens redirect URLs as view intents, using the context held by the injected activity manager. It
 * ignores close events.
 */
package unnamed

import android.content.Intent
import android.net.Uri

import cloud.mindbox.mobile_sdk.inapp.presentation.ActivityManager

class DeepLinkHandler : RedirectListener {
    private val activityManager: ActivityManager by IntegerCompanionObject.inject(InjectionSelectors.activityManager)

    override fun openRedirect(id: String, redirectUrl: String, payload: String) {
        val manager = activityManager
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val context = manager.b
        // Starts the intent only when some activity resolves it, so a URL nothing can handle is
        // dropped instead of making startActivity throw.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    override fun onClosed(id: String) {}
}
