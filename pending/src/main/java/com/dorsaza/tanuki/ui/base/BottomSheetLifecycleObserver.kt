/*
 * Links a dialog's bottom sheet to its navigation host fragment when the lifecycle starts. onStart
 * finds the design_bottom_sheet view, stores it on the fragment (even when null), applies the
 * fragment's expand, collapse and peek settings to the sheet's behavior, and swaps in a fresh
 * BottomSheetPeekCallback. Last, it sets the fragment view's top margin from a dimension resource.
 */
package com.dorsaza.tanuki.ui.base

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorsaza.tanuki.R
import kotlin.math.roundToInt
import unnamed.BottomSheetHostDialog
import unnamed.BottomSheetNavHostFragment
import unnamed.BottomSheetPeekCallback
import unnamed.LifecycleSource
import unnamed.LifecycleStateObserver

class BottomSheetLifecycleObserver(
    private val dialog: BottomSheetHostDialog,
    private val fragment: BottomSheetNavHostFragment
) : LifecycleStateObserver {
    /**
     * Kept so the next onStart can unregister it first; otherwise every restart would stack
     * another callback on the same behavior.
     */
    private var peekCallback: BottomSheetPeekCallback? = null

    override fun onStart(owner: LifecycleSource) {
        val bottomSheetDialog = dialog as? BottomSheetHostDialog ?: return
        val sheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        fragment.bottomSheet = sheet
        sheet?.let { view ->
            val behavior = BottomSheetBehavior.from(view)
            if (fragment.expandOnStart)
                fragment.expand()
            // Issued after the expand request, so when both flags are set collapsed is the last
            // state asked for.
            if (fragment.startCollapsed) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
            val peekEnabled = fragment.peekEnabled
            if (peekEnabled) {
                // toInt truncates toward zero, so a product of 200.9 pixels becomes 200.
                behavior.setPeekHeight((fragment.basePeekHeight * fragment.heightRatio).toInt())
            }
            peekCallback?.let { behavior.removeBottomSheetCallback(it) }
            val callback = BottomSheetPeekCallback(behavior, fragment, peekEnabled)
            peekCallback = callback
            behavior.addBottomSheetCallback(callback)
        }

        fragment.view?.let { container ->
            val containerParams = container.layoutParams as ViewGroup.MarginLayoutParams
            // The cast assumes the fragment view sits in a parent whose layout params carry
            // margins; other param types throw ClassCastException.
            containerParams.topMargin = fragment.resources.getDimension(R.dimen.bottom_sheet_container_top_margin).roundToInt()
            container.setLayoutParams(containerParams)
        }
    }
}
