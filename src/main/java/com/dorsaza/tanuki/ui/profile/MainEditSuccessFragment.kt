package com.dorsaza.tanuki.ui.profile

import com.dorsaza.tanuki.R
import android.os.Handler
import android.os.Looper
import java.util.Timer
import kotlin.concurrent.schedule
import unnamed.DialogWrapper
import unnamed.dialogViewModel

class MainEditSuccessFragment : DialogWrapper(R.layout.fragment_profile_edit_success) {

    private var timer: Timer? = null

    override fun observeState() {
        dialogViewModel().currentScreen.observe(this) {
            exitAfterSuccessFragment()
        }
    }

    private fun exitAfterSuccessFragment() {
        // Dismisses after 1500 ms. Every call replaces the previous Timer with a new one, and both onResume and each state
        // emission call it.
        timer?.cancel()
        timer = Timer().apply {
            schedule(1500) {
                Handler(Looper.getMainLooper()).post {
                    if (isAdded && !isStateSaved) dismiss()
                }
            }
        }
    }

    override fun onPause() {
        timer?.cancel()
        timer = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        exitAfterSuccessFragment()
    }
}
