package unnamed

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.auth.AuthContactUsFragment

/**
 * The contact-us screens: their button opens the support chat of the place that they stand in
 * (sign-in's here; the profile's and the tips' ones stay out of the build).
 */
open class QrFragmentHost : Fragment(R.layout.fragment_contact_us) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.chatButton).setOnClickListener {
            if (this is AuthContactUsFragment) findNavController().navigate(R.id.authChatFragment)
        }
    }
}
