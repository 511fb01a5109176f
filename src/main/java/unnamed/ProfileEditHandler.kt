/*
 * Reacts to the values the profile edit screen observes, using one callable class whose kind picks
 * the branch. Kind 0 shows an error toast, 1 drives the refresh and photo loading indicators, 2
 * turns screen changes into navigation, 3 fills the form from a loaded user, and any other kind
 * handles family-member intents. Screen state goes through the fragment's screenViewModel, and
 * most navigating branches reset the secondary screen to DEFAULT first.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.View
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.core.model.getSex
import com.dorsaza.tanuki.ui.profile.ProfileEditFragment

/**
 * Observer callbacks of [ProfileEditFragment]; [kind] selects which one this instance handles.
 */
class ProfileEditHandler(
    private val fragment: ProfileEditFragment,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * Each branch casts p1 to its own type: ErrorInfo for 0, Boolean for 1, nullable
     * ScreenProvider for 2, nullable UserModel for 3, ProfileIntent otherwise. A mismatched or
     * null value fails the non-null casts.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the error arrives.
                p1 as ErrorInfo
                android.widget.Toast.makeText(fragment.requireContext(), p1.error, android.widget.Toast.LENGTH_SHORT).show()
            }

            1 -> {
                p1 as Boolean
                // Only false stops the pull-to-refresh indicator; a true value never starts it
                // here.
                if (!p1) fragment.views.refreshLayout.isRefreshing = false
                // The photo area follows the loading value only while statusBarPending is set.
                // Kind 3 clears that flag, so later values leave the avatar and spinner alone
                // until the flag is set again.
                if (fragment.statusBarPending) {
                    fragment.views.avatarImageView.visibility = if (p1) View.INVISIBLE else View.VISIBLE
                    fragment.views.photoLoadingSpinner.visibility = if (p1) View.VISIBLE else View.GONE

                    if (p1) {
                        fragment.views.photoLoadingSpinner.playAnimation()
                    } else {
                        fragment.views.photoLoadingSpinner.pauseAnimation()
                    }
                }
            }

            2 -> {
                // Screens already listed in ScreenRegistry.screens and the two family-member
                // dialogs are skipped entirely. A null screen, unless the registry contains null,
                // falls through to the else branch and refreshes the fragment.
                p1 as ScreenProvider?
                if (!ScreenRegistry.screens.contains(p1) && p1 !is ScreenProvider.DELETE_FAMILY_MEMBER_DIALOG && p1 !is ScreenProvider.FAMILY_MEMBER_ERROR_DIALOG) {
                    when (p1) {
                        is ScreenProvider.PROFILE_EDIT -> {
                            fragment.screenViewModel.setCurrentScreen(p1)
                            fragment.screenViewModel.setSecondaryScreen(ScreenProvider.DEFAULT)
                        }

                        is ScreenProvider.PROFILE_EDIT_BIRTHDAY_PICKER_DIALOG -> {
                            fragment.navigateTo(ProfileEditToBirthdayPickerAction(true))
                        }

                        is ScreenProvider.BIRTHDAY_PICKER_DIALOG_PROFILE_EDIT -> {
                            // The picker reports back through this screen; the chosen date is
                            // stored in the user and shown in the field only when changeProfile is
                            // set.
                            fragment.screenViewModel.setPrimaryScreen(p1)
                            fragment.screenViewModel.setSecondaryScreen(ScreenProvider.DEFAULT)
                            if (p1.changeProfile) {
                                // Stored as yyyy-MM-dd, then parsed back and shown as dd.MM.yyyy,
                                // so 5 March 1990 becomes 1990-03-05 and displays as 05.03.1990.
                                // With no user in the view model nothing is stored and the field
                                // gets a null text.
                                fragment.profileViewModel.user?.birthDate =
                                    ContentFormats.dateToString(
                                        "yyyy-MM-dd",
                                        p1.date.time
                                    )

                                fragment.views.dateOfBirthEditText.setText(
                                    fragment.profileViewModel.user?.birthDate?.let { date ->
                                        DateParser.parseDate(
                                            2,
                                            date,
                                            "yyyy-MM-dd"
                                        )
                                    }
                                        ?.let { dateStr ->
                                            ContentFormats.dateToString(
                                                "dd.MM.yyyy",
                                                dateStr
                                            )
                                        })
                            }
                        }

                        is ScreenProvider.PROFILE_COMMUNICATION_CHANNELS -> {
                            fragment.restoreStatusBar = false

                            // City collection starts and the channel request is published before
                            // the navigation, in that order.
                            fragment.editViewModel.startCityCollection()
                            fragment.editViewModel.channelsRequested.publish(true)

                            fragment.screenViewModel.setSecondaryScreen(ScreenProvider.DEFAULT)
                            fragment.navigateTo(ActionDirections(R.id.action_profileEditFragment_to_profileCommunicationChannelsFragment))
                        }

                        is ScreenProvider.PROFILE_CHANGE_PHOTO -> {
                            // Pending edits are saved before leaving. hasPhoto is read from the
                            // user flow's current value, not from profileViewModel.user, and is
                            // passed with PROFILE_EDIT to the picture selection action.
                            fragment.saveProfile()
                            val hasPhoto = fragment.profileViewModel.userFlow.currentValue()?.avatar != null
                            fragment.screenViewModel.setSecondaryScreen(ScreenProvider.DEFAULT)
                            fragment.navigateTo(
                                ProfileEditToSelectPicturesAction(
                                    ScreenProvider.PROFILE_EDIT(),
                                    hasPhoto
                                )
                            )
                        }

                        is ScreenProvider.ADD_FAMILY_MEMBER -> {
                            // The request is taken, so the edit screen does not open the form again on its return.
                            fragment.screenViewModel.setSecondaryScreen(ScreenProvider.DEFAULT)
                            fragment.navigateTo(
                                AddFamilyMemberAction(p1.member)
                            )
                        }

                        else -> fragment.refresh()
                    }
                }
            }

            3 -> {
                p1 as UserModel?
                val isLoading = fragment.profileViewModel.isLoading
                fragment.statusBarPending = false
                // isLoading was read before this call, so the state from before completeLoading
                // decides below whether the lists are rebuilt.
                fragment.profileViewModel.completeLoading()
                // The view model's user takes priority; otherwise a copy of the observed user is
                // used. When both are null, nothing in the form changes.
                val loadedUser = fragment.profileViewModel.user ?: p1?.copy()

                loadedUser?.let { profileUser ->
                    fragment.views.nameViewEditText.setText(profileUser.name)
                    fragment.views.emailViewEditText.setText(profileUser.email)
                    fragment.views.dateOfBirthEditText.setText(profileUser.birthDate?.let {
                        DateParser.parseDate(
                            2,
                            it,
                            "yyyy-MM-dd"
                        )
                    }?.let {
                        ContentFormats.dateToString(
                            "dd.MM.yyyy",
                            it
                        )
                    })

                    // The phone comes from the repository's user storage rather than from the user
                    // model, and is formatted before display.
                    fragment.views.phoneInput.text =
                        formatPhone(
                            (fragment.profileViewModel.repository as ProfileRepositoryImpl).userStorage.userPhone()
                        )

                    // Lists, section titles and selection ids are rebuilt only when loading was
                    // not in progress as this value arrived; otherwise they keep their current
                    // contents.
                    if (!isLoading) {
                        fragment.preferencesAdapter.setItems(profileUser.preferences)
                        fragment.actionsAdapter.setItems(profileUser.allergens)

                        fragment.views.tastesTitle.isVisible = profileUser.preferences.isNotEmpty()
                        fragment.views.allergensTitle.isVisible = profileUser.allergens.isNotEmpty()

                        // Cleared, then refilled with the ids of selected items from both lists.
                        // For example, preferences 1 (selected) and 2 (not) with allergen 7
                        // (selected) leave ids 1 and 7.
                        val selectedIds = fragment.profileViewModel.selectedIds
                        selectedIds.clear()
                        profileUser.preferences?.filter { item -> item.isSelected }
                            ?.map { it.id }?.let { selectedIds.addAll(it) }
                        profileUser.allergens?.filter { item -> item.isSelected }
                            ?.map { it.id }?.let { selectedIds.addAll(it) }
                    }

                    fragment.views.genderView.selectedGender = profileUser.getSex
                    // A known birth date locks the field: a lock icon at its end and editing
                    // disabled.
                    if (profileUser.birthDate != null) {
                        val size = DimenUtils.dpToPx(20)

                        val drawable =
                            fragment.requireContext().getDrawable(R.drawable.ic_lock_close) as BitmapDrawable
                        // setBounds below is needed because setCompoundDrawables, unlike its
                        // WithIntrinsicBounds variant, draws with the bounds already set on the
                        // drawable.
                        val scaled = Bitmap.createScaledBitmap(drawable.bitmap, size, size, true)
                        val scaledDrawable = BitmapDrawable(fragment.resources, scaled)

                        scaledDrawable.setBounds(0, 0, size, size)

                        fragment.views.dateOfBirthEditText.setCompoundDrawables(
                            null,
                            null,
                            scaledDrawable,
                            null
                        )

                        fragment.views.dateOfBirthEditText.isEnabled = false
                        fragment.views.dateOfBirthEditText.isFocusableInTouchMode = false
                    }
                    // With an avatar path the image is loaded and any placeholder tint is removed;
                    // without one the placeholder icon is shown, tinted with the quaternary text
                    // color.
                    loadedUser.avatar?.path?.let {
                        fragment.views.avatarImageView.loadImage(imageUrl = it)
                        fragment.views.avatarImageView.clearColorFilter()
                    } ?: kotlin.run {
                        fragment.views.avatarImageView.setImageResource(R.drawable.ic_profile_personal_data)
                        val colorTextAndIconsQuaternary =
                            fragment.resources.getColor(
                                R.color.text_and_icons_quaternary,
                                fragment.context?.theme
                            )
                        // BlendModeColorFilter needs API 29 (Q); older versions get the PorterDuff
                        // overload with the same SRC_ATOP mode.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            fragment.views.avatarImageView.setColorFilter(
                                BlendModeColorFilter(colorTextAndIconsQuaternary, BlendMode.SRC_ATOP)
                            )
                        } else {
                            fragment.views.avatarImageView.setColorFilter(
                                colorTextAndIconsQuaternary, PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }
                }
            }

            else -> {
                // Both intents log an analytics click and then request the ADD_FAMILY_MEMBER
                // secondary screen. The request carries null for a new member or the chosen member
                // for editing.
                p1 as ProfileIntent
                when (p1) {
                    AddFamilyMemberIntent -> {
                        fragment.profileViewModel.analyticsReporter.reportAddFamilyMemberClick()
                        fragment.screenViewModel.setSecondaryScreen(ScreenProvider.ADD_FAMILY_MEMBER(null))
                    }

                    is EditFamilyMemberIntent -> {
                        fragment.profileViewModel.analyticsReporter.reportEditFamilyMemberClick()
                        fragment.screenViewModel.setSecondaryScreen(ScreenProvider.ADD_FAMILY_MEMBER(p1.member))
                    }
                }
            }
        }
    }
}
