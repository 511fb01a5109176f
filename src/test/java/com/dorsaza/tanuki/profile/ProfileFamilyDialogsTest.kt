package com.dorsaza.tanuki.profile

import android.os.Looper
import android.widget.TextView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.new_architercture.profile.add_family_member.AddFamilyMemberFragment
import com.dorsaza.tanuki.ui.bottomsheetdialog.profile.DeleteFamilyMemberDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.profile.FamilyMemberErrorDialog
import com.dorsaza.tanuki.ui.profile.ProfileFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Shadows.shadowOf
import unnamed.AddFamilyMemberViewModel
import unnamed.screenViewModel

class ProfileFamilyDialogsTest : ProfileTestBase() {

    private fun members() = call("v1/profiles", null, "GET")["familyMembers"].asJsonArray

    /** The family form of [member] (a new one when null), opened from the edit screen. */
    private fun ProfileFragment.form(member: com.dorsaza.tanuki.core.model.FamilyMembersModel?): AddFamilyMemberFragment {
        open(ScreenProvider.PROFILE_EDIT())
        shown<com.dorsaza.tanuki.ui.profile.ProfileEditFragment>().screenViewModel.navigateTo(ScreenProvider.ADD_FAMILY_MEMBER(member))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return shown()
    }

    @Test
    fun aFullFamilyRefusesOneMoreChildAndTheDeleteQuestionRemovesAMember() {
        signIn()
        repeat(3) { call("v1/profiles/family", mapOf("name" to "Ребёнок $it", "birthDate" to "2018-03-01", "sex" to 1, "isChild" to true)) }
        val profile = openProfile()
        waitFor { profile.getProfileViewModel().user.value?.familyMembers?.size == 3 }

        // A fourth child: the form shows the full-family sheet and sends nothing.
        val form = profile.form(null)
        val model = form.getViewModel<AddFamilyMemberViewModel>()
        model.update { it.copy(name = "Петя", birthDate = "2020-01-01", isChild = true) }
        model.save()
        waitFor { profile.parentFragmentManager.fragments.any { it is FamilyMemberErrorDialog } }
        assertTrue(profile.shown<FamilyMemberErrorDialog>().requireView().findViewById<TextView>(R.id.descriptionText).text.contains("3"))
        assertEquals(3, members().size())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        androidx.navigation.fragment.NavHostFragment.findNavController(form).popBackStack(R.id.profileFragment, false)
        idle()

        // An existing member's form asks before deleting; "yes" removes the member.
        val first = profile.getProfileViewModel().user.value!!.familyMembers.first()
        val edit = profile.form(first)
        edit.getViewModel<AddFamilyMemberViewModel>().askDelete()
        waitFor { profile.parentFragmentManager.fragments.any { it is DeleteFamilyMemberDialog } }
        val question = profile.shown<DeleteFamilyMemberDialog>()
        assertEquals("Удалить ${first.name} из семьи?", question.views.questionText.text.toString())
        question.views.cancelButton.performClick()
        waitFor { members().size() == 2 }
    }
}
