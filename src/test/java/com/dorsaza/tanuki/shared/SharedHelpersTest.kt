package com.dorsaza.tanuki.shared

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.widget.ImageView
import com.dorsaza.tanuki.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.view.CustomRadioButton
import org.junit.Assert.assertTrue
import unnamed.imageAddress
import unnamed.loadImage

class SharedHelpersTest : AppTest() {

    /** A server path is taken from the image base URL setting; a full address stays as it is. */
    @Test
    fun imagePathsAreResolvedAgainstTheImageBaseUrl() {
        settings.imagesBaseUrl = backend.baseUrl() + "/img/"
        assertEquals(backend.baseUrl() + "/img/menu/roll.png", imageAddress("/menu/roll.png"))
        assertEquals("https://cdn.test/a.png", imageAddress("https://cdn.test/a.png"))
    }

    /** An image without a path leaves the view showing what it showed before. */
    @Test
    fun blankImagePathKeepsTheShownImage() {
        val view = ImageView(RuntimeEnvironment.getApplication())
        val shown = ColorDrawable(Color.GREEN)
        view.setImageDrawable(shown)
        view.loadImage(" ")
        view.loadImage(url = null)
        assertSame(shown, view.drawable)
    }

    /**
     * The radio row takes its title from its XML attribute; a tap on the row checks it, and a tap
     * on its check box is only reported to the listener.
     */
    @Test
    fun radioRowReadsItsTitleAndChecksOnTap() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.customRadioButton_title, "Bonuses").build()
        val row = CustomRadioButton(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), attrs)
        assertEquals("Bonuses", row.title.toString())
        val reported = mutableListOf<Boolean>()
        row.setOnCheckedListener { reported += it }
        row.performClick()
        assertTrue(row.checked)
        assertEquals(emptyList<Boolean>(), reported)
    }
}
