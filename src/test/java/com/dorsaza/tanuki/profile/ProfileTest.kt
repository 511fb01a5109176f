package com.dorsaza.tanuki.profile

import com.dorsaza.tanuki.R
import org.junit.Assert.assertEquals
import org.junit.Test

class ProfileTest : ProfileTestBase() {

    @Test
    fun showsTheUserThatTheBackendHolds() {
        signIn("+79991234567")
        call("v1/profiles", mapOf("name" to "Анна"), "PATCH")
        val screen = openProfile()
        waitFor { screen.views.nameTextView.text.toString() == "Анна" }
        assertEquals("+7 999 123-45-67", screen.views.phoneTextView.text.toString())
        assertEquals("0 " + screen.resources.getQuantityString(R.plurals.bonuses, 0), screen.views.bonusesTextView.text.toString())
    }
}
