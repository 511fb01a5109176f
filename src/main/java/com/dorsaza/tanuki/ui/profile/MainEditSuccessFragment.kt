package com.dorsaza.tanuki.ui.profile

import com.dorsaza.tanuki.R
import java.util.Timer
import kotlin.concurrent.schedule
import unnamed.DialogWrapper
import unnamed.dialogViewModel

class MainEditSuccessFragment : DialogWrapper(R.layout.fragment_profile_edit_success) {

    override fun observeState() {
        dialogViewModel().currentScreen.observe(this) {
            exitAfterSuccessFragment()
        }
    }

    private fun exitAfterSuccessFragment() {
        // Dismisses after 1500 ms. Every call starts a new Timer, and both onResume and each state
        // emission call it.
        Timer().schedule(1500) {
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        exitAfterSuccessFragment()
    }
}
