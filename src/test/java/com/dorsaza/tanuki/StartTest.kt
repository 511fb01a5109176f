package com.dorsaza.tanuki

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/** The README's start: launches the app, prints what the screen shows and writes target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : AppTest() {

    @Test
    fun splashLoadsDeviceParamsAndMovesOn() {
        val activity = launchMain().get()
        val controller = activity.navController()

        // The splash loads the device params; the backend's onboarding pages make onboarding the next screen.
        waitFor { controller.currentDestination?.id == R.id.nativeOnboardsFragment }
        assertEquals(backend.baseUrl() + "files/", settings.imagesBaseUrl)

        idle()
        val root = activity.window.decorView
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        texts(root).forEach { println("screen: $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
