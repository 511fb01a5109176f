package com.dorsaza.tanuki.map

import android.widget.TextView
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.map.CorrectAddressDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** The map's "correct the address" sheet: only its close icon closes it. */
class CorrectAddressDialogTest : AppTest() {

    @Test
    fun sheetAsksToCorrectTheAddressAndClosesOnlyByItsIcon() {
        val activity = launchMain().get()
        CorrectAddressDialog().show(activity.supportFragmentManager, "correct")
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("correct") as CorrectAddressDialog
        assertFalse(sheet.isCancelable)
        assertEquals(activity.getString(R.string.set_correct_address), sheet.requireView().findViewById<TextView>(R.id.textView).text)

        sheet.requireView().findViewById<android.view.View>(R.id.closeImageView).performClick()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("correct"))
    }
}
