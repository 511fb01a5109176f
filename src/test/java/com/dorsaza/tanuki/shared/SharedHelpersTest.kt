package com.dorsaza.tanuki.shared

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.dorsaza.tanuki.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.RuntimeEnvironment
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
        val shown = ColorDrawable(0xFF00FF00.toInt())
        view.setImageDrawable(shown)
        view.loadImage(" ")
        view.loadImage(url = null)
        assertSame(shown, view.drawable)
    }
}
