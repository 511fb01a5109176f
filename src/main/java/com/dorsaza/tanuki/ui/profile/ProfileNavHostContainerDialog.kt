package com.dorsaza.tanuki.ui.profile

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Gravity
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.NavProvider
import com.dorsaza.tanuki.core.model.ScreenProvider
import timber.log.Timber
import unnamed.BackHandler
import unnamed.FragmentProfileNavHostContainerBinding
import unnamed.FullScreenDialog
import unnamed.ProfileNavHostContainerDialogArgs
import unnamed.runWithDelay
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Full-screen dialog hosting the nested profile navigation graph.
 */
class ProfileNavHostContainerDialog : BackHandler(R.layout.fragment_profile_nav_host_container) {

    val views by viewBinding(FragmentProfileNavHostContainerBinding::bind)

    val args by navArgs<ProfileNavHostContainerDialogArgs>()

    var hideFAB = true

    fun navigateUp() {
        try {
            // Navigation errors are logged and swallowed, so a missing controller does not crash
            // the dialog.
            views.navHostProfile.getFragment<NavHostFragment>().navController.navigateUp()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onViewReady(view: View) {
        // The flag makes this run once: the graph is set on the first call only, and later calls
        // do nothing.
        if (hideFAB) {
            hideFAB = false
            try {
                val navController = views.navHostProfile.getFragment<NavHostFragment>().navController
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

    override fun observeViewModel() {
        router().setNavController(NavProvider.NAV_PROFILE)
    }

    override fun getTheme() = R.style.DefaultTheme_BottomSheet

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        router().setNavController(NavProvider.NAV_MAIN)
        // If no screen is asked for after switching back to the main graph, the brand screen
        // opens after 100 ms.
        if (!router().hasSecondaryScreen()) runWithDelay(100L) { router().navigateTo(ScreenProvider.MAIN_BRAND()) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = FullScreenDialog(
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
        // The back key goes up the profile's graph (navigateUp); on the graph's first screen it closes the host.
        onBackPressedDispatcher.addCallback(this@ProfileNavHostContainerDialog) {
            if (views.navHostProfile.getFragment<NavHostFragment>().navController.previousBackStackEntry == null) cancel() else navigateUp()
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // A basket asked for from the profile (an order's repeat) closes the host, and is asked for again once the
        // host has gone, so that the screen in front of the app's graph (the brand screen's handler) opens it; not when
        // a screen has taken it meanwhile (the menu under the host opens it at once and resets the request).
        router().secondaryScreen.observe(this) { screen ->
            if (screen is ScreenProvider.BASKED_ONE_STEP) {
                dismissAllowingStateLoss()
                runWithDelay(100L) { if (router().secondaryScreen.value === screen) router().setSecondaryScreen(screen) }
            }
        }
    }
}
