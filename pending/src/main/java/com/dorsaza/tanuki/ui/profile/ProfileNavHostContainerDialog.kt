package com.dorsaza.tanuki.ui.profile

import android.app.Dialog
import android.content.DialogInterface
import android.view.Gravity
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.NavProvider
import timber.log.Timber
import unnamed.BackHandler
import unnamed.FragmentProfileNavHostContainerBinding
import unnamed.FullScreenDialog
import unnamed.NavigationFallback
import unnamed.ProfileNavHostContainerDialogArgs
import unnamed.ResultCallback
import unnamed.runWithDelay
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Full-screen dialog hosting the nested profile navigation graph.
 */
class ProfileNavHostContainerDialog : BackHandler(R.layout.fragment_profile_nav_host_container) {

    val views by viewBinding(FragmentProfileNavHostContainerBinding::bind)

    val args by navArgs<ProfileNavHostContainerDialogArgs>()

    var hideFAB = true

    override fun navigateUp() {
        try {
            // Navigation errors are logged and swallowed, so a missing controller does not crash
            // the dialog.
            views.navHostProfile.findNavController().p()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun navigateToStart() {
        // The flag makes this run once: the graph is set on the first call only, and later calls
        // do nothing.
        if (hideFAB) {
            hideFAB = false
            try {
                val navController = views.navHostProfile.findNavController()
                // The start graph comes from the navigation arguments.
                navController.setGraph(
                    navController.navInflater.inflate(args.startDestinationId),
                    null
                )
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun setUpNavigation() {
        navigator.navigateTo(NavProvider.NAV_PROFILE)
    }

    override fun getTheme() = R.style.DefaultTheme_BottomSheet

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        navigator.navigateTo(NavProvider.NAV_MAIN)
        // If the navigator is not active after switching back to the main screen, the fallback
        // runs after 100 ms.
        if (!navigator.isActive()) runWithDelay(100L, NavigationFallback(this, 20))
    }

    override fun createDialog(): Dialog = FullScreenDialog(
        requireContext(),
        R.style.DefaultTheme_BottomSheet
    ).apply {
        setCancelable(true)
        // Anchored to the end edge while filling the whole screen.
        window?.setGravity(Gravity.END)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        navigator.secondaryScreen.observe(this, ResultCallback(this, 25))
    }
}
