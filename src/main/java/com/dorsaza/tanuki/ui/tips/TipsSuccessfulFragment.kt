/*
 * Shows the tip success screen and moves to the DEFAULT screen once it has stayed resumed for 3
 * seconds.
 */
package com.dorsaza.tanuki.ui.tips

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.schedule
import unnamed.BaseLifecycleFragment
import unnamed.setupFullHeightBottomSheet

class TipsSuccessfulFragment : BaseLifecycleFragment(R.layout.fragment_tips_successful) {

    private val timer = Timer()
    private var task: TimerTask? = null

    override fun onResume() {
        super.onResume()
        // The task waits on the Timer's own thread and navigates on the main thread, 3000 ms after each resume.
        task = timer.schedule(3000) {
            activity?.runOnUiThread {
                // Checked on the main thread, because the fragment may have paused between the
                // task firing and this block running.
                if (isResumed) getDelegate().navigateTo(ScreenProvider.DEFAULT)
            }
        }
    }

    override fun onPause() {
        task?.cancel()
        task = null
        super.onPause()
    }

    override fun onDestroy() {
        // Ends the Timer's thread; the timer cannot schedule again after this.
        timer.cancel()
        super.onDestroy()
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        setupFullHeightBottomSheet(false)
    }
}
