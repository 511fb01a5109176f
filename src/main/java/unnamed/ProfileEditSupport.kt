package unnamed

import android.content.res.Resources
import android.os.Bundle
import androidx.activity.addCallback
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavDirections
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.FamilyMembersModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.profile.ProfileEditFragment
import org.koin.core.context.GlobalContext
import timber.log.Timber
import kotlin.math.roundToInt

// What the edit screen and its observer (ProfileEditHandler) name and no file holds.

/** The edit screen's list actions: a toggled allergen or taste (ProfileAllergenItem). */
typealias ProfileEditPrefsActions = ItemModel

/** The preference rows hand their toggles to the screen's handler. */
typealias ClickListener = (ItemModel) -> Unit

/** Dates read from the server's text, as the edit screen shows them. */
typealias DateParser = ContentFormats

/** An action of the screen's graph, with no arguments. */
typealias ActionDirections = NavAction

object DimenUtils {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}

/** A row binds its item; the position is not needed. */
fun ItemHolderBase.bind(item: Any, @Suppress("UNUSED_PARAMETER") position: Int) = bind(item)

/** The screen asks the app's navigator for the screens that it opens (the birthday picker, the photo sheet). */
val ProfileEditFragment.screenViewModel: ScreenNavigator get() = delegate


fun ProfileEditFragment.navigateTo(directions: NavDirections) = NavigationHelper.navigate(this, directions)

fun ProfileEditFragment.refresh() = NavigationHelper.refreshScreen(this)

/** The stored session, as the edit screen reads the signed-in phone from it. */
val ProfileRepositoryImpl.userStorage: AppPreferences get() = settings

fun AppPreferences.userPhone(): String? = getPhone()

fun AnalyticsReporter.reportAddFamilyMemberClick() = trackFamilyMemberAdd()

fun AnalyticsReporter.reportEditFamilyMemberClick() = Timber.d("profile: edit a family member")

/** What the edit screen's family block asks for. */
sealed interface ProfileIntent

object AddFamilyMemberIntent : ProfileIntent

class EditFamilyMemberIntent(val member: FamilyMembersModel) : ProfileIntent

/** The edit screen opens the family member's form, with the member to change or none to add one. */
data class AddFamilyMemberAction(val member: FamilyMembersModel?) : Restorable {
    override fun getStateId() = R.id.action_profileEditFragment_to_addFamilyMemberFragment
    override fun saveState() = Bundle().apply { putParcelable("familyMember", member) }
}

/**
 * The edit screen's family block: the members that the signed-in user holds, each opening its
 * form, and an entry that adds one; the edit screen's observer opens the form.
 */
@Composable
fun FamilyConfigContent() {
    val navigator = GlobalContext.get().get<ScreenNavigator>()
    val user = (GlobalContext.get().get<ProfileRepository>() as ProfileRepositoryImpl).profile.value
    Column {
        user?.familyMembers.orEmpty().forEach { member ->
            TextButton(onClick = { navigator.setSecondaryScreen(ScreenProvider.ADD_FAMILY_MEMBER(member)) }) { Text(member.name) }
        }
        TextButton(onClick = { navigator.setSecondaryScreen(ScreenProvider.ADD_FAMILY_MEMBER(null)) }) {
            Text("Добавить члена семьи")
        }
    }
}

@Suppress("UnusedReceiverParameter")
fun SharedUtils.setBackHandler(fragment: androidx.fragment.app.Fragment, onBack: () -> Unit) {
    fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner) { onBack() }
}

/** The success sheet closes on the app's next screen. */
fun DialogWrapper.dialogViewModel(): ScreenNavigator = router()


/** The photo sheet closes when the app moves on. */
val DialogWrapper.mainViewModel: ScreenNavigator get() = router()


@Suppress("UnusedReceiverParameter")
fun AmplitudeTracker.trackProfilePhotoEdit(source: String) = Timber.d("profile photo edit: $source")

/** A new file in the app's cache for a picked picture, named by its [extension]. */
fun createImageFile(context: android.content.Context, extension: String): java.io.File? =
    java.io.File.createTempFile("picked_", ".$extension", context.cacheDir)

/** [bitmap] scaled so that its longer side is 1024 px. */
fun resizeBitmap(@Suppress("UNUSED_PARAMETER") path: String, bitmap: android.graphics.Bitmap): android.graphics.Bitmap {
    val scale = 1024f / maxOf(bitmap.width, bitmap.height)
    return android.graphics.Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).roundToInt(), (bitmap.height * scale).roundToInt(), true)
}

/** A channel's row: its title and a switch that hands the new choice to the screen. */
class CommunicationChannelViewHolder(itemView: android.view.View, listener: Function1<*, *>) : ItemHolderBase(itemView) {
    @Suppress("UNCHECKED_CAST")
    private val listener = listener as (Any) -> Unit
    private val switch: androidx.appcompat.widget.SwitchCompat = itemView.findViewById(R.id.channelSwitch)

    override fun bind(data: Any) {
        data as com.dorsaza.tanuki.core.model.CommunicationChannelModel
        switch.setOnCheckedChangeListener(null)
        switch.text = data.title
        switch.isChecked = data.isSubscribed == true
        switch.setOnCheckedChangeListener { _, checked -> listener(CommunicationChannelItemActions(data, checked)) }
    }
}

/** A channel that the user switched on or off. */
data class CommunicationChannelItemActions(val channel: com.dorsaza.tanuki.core.model.CommunicationChannelModel, val selected: Boolean) : ItemModel

// The birthday picker's helpers

/** A language of the app, by the index that its texts use. */
class AppLanguage(@JvmField val id: Int)

object CalendarUtils {
    /** A calendar of its own at the same moment, so that changing it leaves [calendar] as it is. */
    fun copy(calendar: java.util.Calendar): java.util.Calendar = calendar.clone() as java.util.Calendar
}

fun androidx.fragment.app.Fragment.isViewAvailable(): Boolean = view != null

/** The picker follows the screen that the app's navigator asks for. */
fun DialogWrapper.viewModelLazy(): ScreenNavigator = router()


/** The picker's wheels: the year (0), the month (1) and the day (2) that the wheel turned to. */
class WheelChangeListener(private val dialog: com.dorsaza.tanuki.ui.birthday_picker.BirthdayPickerDialog, private val kind: Int) :
    WheelPicker.OnWheelChangedListener {
    override fun onChanged(wheel: WheelPicker, oldValue: Int, newValue: Int) {
        when (kind) {
            0 -> dialog.onYearSelected(newValue)
            1 -> dialog.onMonthSelected(newValue)
            else -> dialog.onDaySelected(newValue)
        }
    }
}

/** The picker's buttons: cancel (0) closes it; confirm (1) hands the date to the screen that asked, which closes it. */
class BirthdayClickListener(private val dialog: com.dorsaza.tanuki.ui.birthday_picker.BirthdayPickerDialog, private val kind: Int) :
    android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        if (kind == 0) return dialog.onCancel(dialog.requireDialog(), 0)
        dialog.router().setSecondaryScreen(ScreenProvider.BIRTHDAY_PICKER_DIALOG_PROFILE_EDIT(dialog.selectedDate, dialog.args.isProfile))
    }
}

/**
 * The picker's observer of the navigator's screen (kind 22): asked to open, it starts at the given
 * date (January 1st twenty years back without one, never after today); any other screen closes it.
 */
class FragmentEventLambda(private val receiver: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val screenProvider = p1 as ScreenProvider?
        if (kind != 22 || screenProvider in ScreenRegistry.screens) return
        val dialog = receiver as com.dorsaza.tanuki.ui.birthday_picker.BirthdayPickerDialog
        if (screenProvider is ScreenProvider.PROFILE_EDIT_BIRTHDAY_PICKER_DIALOG) {
            val date = screenProvider.date
            val today = dialog.todayDate
            val selected = if (date == null) {
                CalendarUtils.copy(today).also {
                    it.set(java.util.Calendar.DAY_OF_MONTH, 1)
                    it.set(java.util.Calendar.MONTH, 0)
                    it.add(java.util.Calendar.YEAR, -20)
                }
            } else if (date.time > today.time) CalendarUtils.copy(today) else date
            dialog.selectedDate = selected
            dialog.onYearSelected(selected.get(java.util.Calendar.YEAR) + 80 - today.get(java.util.Calendar.YEAR))
            dialog.router().setPrimaryScreen(screenProvider)
            dialog.router().setSecondaryScreen(ScreenProvider.DEFAULT)
        } else {
            DialogNavigator.close(dialog)
        }
    }
}

fun <T> CacheMap<T>.publish(value: T) = set(value)
