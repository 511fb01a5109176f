package unnamed

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.auth.AuthContactUsFragment
import com.dorsaza.tanuki.ui.profile.ProfileContactUsFragment
import com.dorsaza.tanuki.ui.tips.TipsContactUsFragment

/**
 * The contact-us screens: their button opens the support chat of the place that they stand in
 * (sign-in's, the profile's or the tips'; from a host over the app's graph, on the app's graph); any other host does nothing.
 */
open class QrFragmentHost : BaseLifecycleFragment(R.layout.fragment_contact_us) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The chat screen needs the chat session (WebimSessionManager): it opens once the session is ready.
        view.findViewById<Button>(R.id.chatButton).setOnClickListener { WebimSessionManager.runWhenSessionReady(::openChat) }
    }

    private fun openChat() {
        when (this) {
            is AuthContactUsFragment -> SharedUtils.navigateTo(this, NavigationAction(R.id.action_authContactUsFragment_to_authChatFragment))
            is ProfileContactUsFragment -> SharedUtils.navigateTo(this, NavigationAction(R.id.action_profileContactUsFragment_to_profileChatFragment))
            is TipsContactUsFragment -> SharedUtils.navigateTo(this, NavigationAction(R.id.action_tipsContactUsFragment_to_tipsChatFragment))
        }
    }
}
