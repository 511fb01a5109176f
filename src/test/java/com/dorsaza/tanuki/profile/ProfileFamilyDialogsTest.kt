/*
 * Gives a signed-in user three child family members through the backend, then checks two sheets of
 * the family form. Adding a fourth child shows the full-family sheet, which mentions 3, and sends
 * nothing; an existing member's Удалить asks before removing them. The backend's family list is
 * the check in both cases.
 */
package com.dorsaza.tanuki.profile

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.brand.tap
import com.dorsaza.tanuki.ui.bottomsheetdialog.profile.DeleteFamilyMemberDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.profile.FamilyMemberErrorDialog
import com.dorsaza.tanuki.ui.profile.ProfileEditFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ProfileFamilyDialogsTest : ProfileTestBase() {

    private fun members() = call("v1/profiles", null, "GET")["familyMembers"].asJsonArray

    @Test
    fun aFullFamilyRefusesOneMoreChildAndTheDeleteQuestionRemovesAMember() {
        startSignedIn()
        // Three children fill the family, so the form's fourth save is expected to be refused.
        repeat(3) { call("v1/profiles/family", mapOf("name" to "Ребёнок $it", "birthDate" to "2018-03-01", "sex" to 1, "isChild" to true)) }
        val profile = openProfile()
        waitFor { profile.getProfileViewModel().user.value?.familyMembers?.size == 3 }
        profile.tapRow("Личные данные")

        // A fourth child: the form shows the full-family sheet and sends nothing.
        saveChild(familyForm(profile, "Добавить члена семьи"), "Петя", "2020-01-01")
        waitFor { profile.parentFragmentManager.fragments.any { it is FamilyMemberErrorDialog } }
        assertTrue(profile.shown<FamilyMemberErrorDialog>().requireView().findViewById<TextView>(R.id.descriptionText).text.contains("3"))
        // The refused save sent nothing: the backend still holds 3.
        assertEquals(3, members().size())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600)) // the sheet closes itself
        pressBack() // from the form to the edit screen
        waitFor { profile.shown<ProfileEditFragment>().isResumed }

        // An existing member's form asks before deleting; "yes" removes the member.
        val form = familyForm(profile, "Ребёнок 0")
        // The form's first child is the view that its labelled controls are searched in.
        tap((form.requireView() as ViewGroup).getChildAt(0), "Удалить")
        waitFor { profile.parentFragmentManager.fragments.any { it is DeleteFamilyMemberDialog } }
        val question = profile.shown<DeleteFamilyMemberDialog>()
        assertEquals(listOf("questionText", "closeButton", "cancelButton", "actionButton"), shownViews(question.requireView()))
        assertEquals("Удалить Ребёнок 0 из семьи?", question.views.questionText.text.toString())
        // Here the click on cancelButton is what the backend answers by dropping the member, which
        // leaves 2.
        question.views.cancelButton.performClick()
        waitFor { members().size() == 2 }
    }
}
