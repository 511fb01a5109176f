/*
 * Tests the profile's personal-data screen against the backend: saving name, birthday and gender,
 * a 29 February moved into a non-leap year, a malformed e-mail refused with the server's message,
 * and an avatar chosen in the picture sheet. Each test signs in, opens the profile and reaches the
 * edit screen through openEdit, which waits until the user and the screen's loads have arrived.
 * Dialogs are opened by a click followed by settle, because the app's navigator shows them after a
 * delay.
 */
package com.dorsaza.tanuki.profile

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.dorsaza.tanuki.core.model.GENDER
import com.dorsaza.tanuki.ui.birthday_picker.BirthdayPickerDialog
import com.dorsaza.tanuki.ui.profile.ProfileEditFragment
import com.dorsaza.tanuki.ui.profile.ProfileFragment
import com.dorsaza.tanuki.ui.profile.SelectPicturesDialog
import java.io.File
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ProfileEditTest : ProfileTestBase() {

    /** Lets the app's navigator pass its delay. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun ProfileFragment.openEdit(): ProfileEditFragment {
        waitFor { getProfileViewModel().user.value != null }
        tapRow("Личные данные")
        return shown<ProfileEditFragment>().also { edit -> waitFor { edit.views.phoneInput.text.isNotEmpty() }; untilLoadsEnd() } // a late load would refill the fields
    }

    private fun openBirthdayPicker(edit: ProfileEditFragment): BirthdayPickerDialog {
        edit.views.dateOfBirthEditText.performClick()
        settle()
        waitFor { edit.parentFragmentManager.fragments.any { it is BirthdayPickerDialog } }
        return edit.parentFragmentManager.fragments.filterIsInstance<BirthdayPickerDialog>().single()
    }

    /** The year wheel's item for [year]: its first item is the year 80 years before this one. */
    private fun yearItem(year: Int) = year + 80 - Calendar.getInstance().get(Calendar.YEAR)

    @Test
    fun savesNameBirthdayAndGenderOnTheBackend() {
        startSignedIn()
        val profile = openProfile()
        val edit = profile.openEdit()
        edit.views.nameViewEditText.setText("Борис")
        (edit.views.genderView.getChildAt(0) as android.widget.RadioButton).performClick() // "Мужской"

        val picker = openBirthdayPicker(edit)
        // With Y as the current year, item 0 is Y − 80, so 1990 is item 1990 + 80 − Y.
        picker.views.yearWheel.currentItem = yearItem(1990)
        // The month and day wheels count from zero: 4 is May and 14 is the 15th, which matches
        // 15.05.1990 below.
        picker.views.monthWheel.currentItem = 4
        picker.views.dayWheel.currentItem = 14
        picker.views.confirmButton.performClick()
        settle()
        waitFor { edit.views.dateOfBirthEditText.text.toString() == "15.05.1990" }

        edit.views.btnCompleteProfile.performClick()
        // Completing the profile returns to the profile screen; the backend is read only after
        // that screen resumes.
        waitFor { profile.isResumed }
        val saved = call("v1/profiles", null, "GET")
        assertEquals("Борис", saved["name"].asString)
        assertEquals("1990-05-15", saved["birthDate"].asString)
        // The first radio button of the gender group is expected to save GENDER.MALE.id.
        assertEquals(GENDER.MALE.id, saved["sex"].asInt)
        assertEquals("Борис", profile.openEdit().views.nameViewEditText.text.toString()) // it opens again, with the saved name
    }

    @Test
    fun feb29MovedToANonLeapYearStaysInFebruary() {
        startSignedIn()
        val edit = openProfile().openEdit()
        val picker = openBirthdayPicker(edit)
        picker.views.yearWheel.currentItem = yearItem(1992)
        picker.views.monthWheel.currentItem = 1
        picker.views.dayWheel.currentItem = 28 // 29.02.1992
        // Changing the year after the day is picked is what makes the picker fit the day to the
        // new year's February.
        picker.views.yearWheel.currentItem = yearItem(1991)
        picker.views.confirmButton.performClick()
        settle()
        waitFor { edit.views.dateOfBirthEditText.text.toString() == "28.02.1991" } // not 01.03.1991
    }

    @Test
    fun aMalformedEmailIsRefusedWithTheServersMessage() {
        startSignedIn()
        val edit = openProfile().openEdit()
        edit.views.emailViewEditText.setText("olga.petrova@mail")
        edit.views.btnCompleteProfile.performClick()
        // The refusal shows as a toast; the screen stays resumed and the backend keeps no e-mail.
        waitFor { ShadowToast.getTextOfLatestToast() == "Некорректный email" }
        assertTrue(edit.isResumed)
        assertTrue(call("v1/profiles", null, "GET")["email"]?.isJsonNull != false)
    }

    @Test
    fun theAvatarSheetSendsThePickedPhoto() {
        startSignedIn()
        val profile = openProfile()
        val edit = profile.openEdit()
        edit.views.avatarImageView.performClick()
        settle()
        waitFor { edit.parentFragmentManager.fragments.any { it is SelectPicturesDialog } }
        val sheet = edit.parentFragmentManager.fragments.filterIsInstance<SelectPicturesDialog>().single()
        val photo = File(edit.requireContext().cacheDir, "photo.png")
        // Writes a 40×30 PNG into the cache directory so the picker's result has a file to point
        // to.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        sheet.views.loadImageLayout.performClick() // the gallery's picker hands back the photo
        // Answers the activity the sheet started for a result with RESULT_OK and the photo's file
        // Uri, as a gallery would.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(Uri.fromFile(photo)))
        waitFor { edit.profileViewModel.user?.avatar?.path != null }
        // The backend stores the uploaded avatar under an avatars/ path.
        assertTrue(call("v1/profiles", null, "GET")["avatar"].asJsonObject["path"].asString.startsWith("avatars/"))
        edit.views.btnCompleteProfile.performClick() // leaving the edit screen opens no sheet on the profile
        waitFor { profile.isResumed }
        settle()
        assertTrue(profileHost()!!.childFragmentManager.fragments.none { it is SelectPicturesDialog })
        // A 40-wide, 30-high image gives 40×3 == 30×4, so the ratio check holds at whatever scale
        // the image view shows it; settle runs on each poll so the image can load.
        waitFor { settle(); (profile.views.avatarImageView.drawable as? BitmapDrawable)?.bitmap?.let { it.width * 3 == it.height * 4 } == true } // the saved 40×30 photo
    }
}
