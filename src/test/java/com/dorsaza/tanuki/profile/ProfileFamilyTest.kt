/*
 * Shared helpers open a family member's form from the edit screen and fill in and save a child. A
 * test uses them to add one child and read it back from the backend profile.
 */
package com.dorsaza.tanuki.profile

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dorsaza.tanuki.brand.tap
import com.dorsaza.tanuki.new_architercture.profile.add_family_member.AddFamilyMemberFragment
import com.dorsaza.tanuki.ui.profile.ProfileEditFragment
import com.dorsaza.tanuki.ui.profile.ProfileFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The edit screen's family entry labelled [label] ("Добавить члена семьи" or a member's name): the member's form. */
fun ProfileTestBase.familyForm(profile: ProfileFragment, label: String): AddFamilyMemberFragment {
    tap(profile.shown<ProfileEditFragment>().views.composeFamilyView.getChildAt(0), label)
    // Lets the navigator's delay pass before the form is looked up as the shown fragment.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    return profile.shown()
}

/** A child's [name] and [birthDate] typed in the family form, its child box ticked, then "Сохранить". */
fun ProfileTestBase.saveChild(form: AddFamilyMemberFragment, name: String, birthDate: String) {
    type(form.requireView(), "Имя", name)
    type(form.requireView(), "Дата рождения", birthDate)
    // The child box is the form's only node with a toggle state; its click action is invoked
    // directly, and single fails if the form has no such node or several.
    nodes(form.requireView()).single { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
    tap((form.requireView() as ViewGroup).getChildAt(0), "Сохранить")
}

class ProfileFamilyTest : ProfileTestBase() {

    @Test
    fun theEditScreenAddsAFamilyMember() {
        startSignedIn()
        val profile = openProfile()
        // The user must be loaded before the row can open the edit screen.
        waitFor { profile.getProfileViewModel().user.value != null }
        profile.tapRow("Личные данные")
        val edit = profile.shown<ProfileEditFragment>()

        saveChild(familyForm(profile, "Добавить члена семьи"), "Маша", "2018-03-01")
        waitFor { edit.isResumed }

        // single also checks that exactly one family member was saved.
        val member = call("v1/profiles", null, "GET")["familyMembers"].asJsonArray.single().asJsonObject
        assertEquals("Маша", member["name"].asString)
        assertEquals(true, member["isChild"].asBoolean)
    }
}
