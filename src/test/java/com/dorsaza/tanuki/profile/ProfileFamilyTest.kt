package com.dorsaza.tanuki.profile

import android.os.Looper
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.new_architercture.profile.add_family_member.AddFamilyMemberFragment
import com.dorsaza.tanuki.ui.profile.ProfileEditFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Shadows.shadowOf
import unnamed.AddFamilyMemberViewModel
import unnamed.screenViewModel

class ProfileFamilyTest : ProfileTestBase() {

    @Test
    fun theEditScreenAddsAFamilyMember() {
        signIn()
        val profile = openProfile()
        waitFor { profile.getProfileViewModel().user.value != null }
        profile.open(ScreenProvider.PROFILE_EDIT())
        val edit = profile.shown<ProfileEditFragment>()

        // What the family block's entry asks for: the form of a new member.
        edit.screenViewModel.navigateTo(ScreenProvider.ADD_FAMILY_MEMBER(null))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val form = profile.shown<AddFamilyMemberFragment>()
        val model = form.getViewModel<AddFamilyMemberViewModel>()
        model.update { it.copy(name = "Маша", birthDate = "2018-03-01", isChild = true) }
        model.save()
        waitFor { edit.isResumed }

        val member = call("v1/profiles", null, "GET")["familyMembers"].asJsonArray.single().asJsonObject
        assertEquals("Маша", member["name"].asString)
        assertEquals(true, member["isChild"].asBoolean)
    }
}
