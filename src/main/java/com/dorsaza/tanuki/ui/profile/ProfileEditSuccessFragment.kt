/*
 * Shows an edit-success screen that pops itself off the back stack 1.5 seconds after each resume.
 */
package com.dorsaza.tanuki.ui.profile

import androidx.navigation.fragment.findNavController
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import java.util.Timer
import kotlin.concurrent.schedule
import unnamed.BaseLifecycleFragment

class ProfileEditSuccessFragment : BaseLifecycleFragment(R.layout.fragment_profile_edit_success) {

    private val timer = Timer()
    private var screenProvider: ScreenProvider = ScreenProvider.DEFAULT

    override fun onResume() {
        super.onResume()
        timer.schedule(1500L) {
            // Timer runs the task on its own thread, so the pop is posted to the UI thread; with
            // no activity attached, nothing happens.
            activity?.runOnUiThread { findNavController().popBackStack() }
        }
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    override fun onRefresh() {
        // A null current screen is stored as DEFAULT.
        delegate.currentScreen.observe(this) { screenProvider = it ?: ScreenProvider.DEFAULT }
    }
}
