package com.dorsaza.tanuki.ui.tips

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import java.util.Timer
import kotlin.concurrent.schedule
import unnamed.BaseDivFragment2 as BaseDivFragment
import unnamed.setupFullHeightBottomSheet

class TipsSuccessfulFragment : BaseDivFragment(R.layout.fragment_tips_successful) {

    private val timer = Timer()

    override fun onResume() {
        super.onResume()
        // The task runs on the Timer's own thread, not the main thread, 3000 ms after each resume.
        timer.schedule(3000) {
            getDelegate().navigateTo(ScreenProvider.DEFAULT)
        }
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        setupFullHeightBottomSheet(false)
    }
}
