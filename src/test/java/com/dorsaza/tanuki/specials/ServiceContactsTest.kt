/*
 * Checks under Robolectric, without showing a dialog, that the dialog_service_contacts layout's
 * first number row is visible, shows the service_phone_ru string, and that a click on that row
 * passes that same string to the callback given to setOnClick.
 */
package com.dorsaza.tanuki.specials

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.new_architercture.error.view.custom.CountryServiceNumberView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Error job: the service-contacts dialog's numbers show from their attributes and a tap hands on the number. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceContactsTest {
    @Test
    fun numbersShowAndTapGivesTheNumber() {
        val context = RuntimeEnvironment.getApplication()
        // Applies the app theme to the bare Application before inflating, so the layout's views
        // are built with the app theme rather than the platform default.
        context.setTheme(R.style.AppTheme)
        // Inflated with a null parent, so the layout is checked on its own and no dialog or window
        // is involved.
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_service_contacts, null)
        // Assumes child 0 of containerNumbers is a CountryServiceNumberView; any other view type
        // makes the cast throw and the test fail.
        val first = root.findViewById<LinearLayout>(R.id.containerNumbers)!!.getChildAt(0) as CountryServiceNumberView
        assertEquals(View.VISIBLE, first.visibility)
        assertEquals(context.getString(R.string.service_phone_ru), first.binding.number.text.toString())
        var dialled: String? = null
        // The callback only records what it receives, so the final assertion shows that
        // performClick reached it with the displayed number.
        first.setOnClick { dialled = it }
        first.performClick()
        assertEquals(context.getString(R.string.service_phone_ru), dialled)
    }
}
