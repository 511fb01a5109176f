package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.bottomsheetdialog.profile.DeleteFamilyMemberDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewModelScope
import com.dorsaza.tanuki.core.model.FamilyMembersModel
import com.dorsaza.tanuki.core.model.GENDER
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.toModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The family member's form (AddFamilyMemberFragment) and what it names.

/** What a screen's model asks its screen to do once: show a message, go back, close. */
sealed interface ScreenEffect

class MessageEffect(val message: String) : ScreenEffect

object BackEffect : ScreenEffect

object CloseScreenEffect : ScreenEffect

/**
 * A screen of the profile that draws itself (no layout of its own when [layoutId] is 0): it watches
 * its state in [observeState], loads in [launchDataLoad], and a sheet that it opened answers in
 * [onDialogAction].
 */
abstract class BaseScreenFragment(layoutId: Int) : BaseLifecycleFragment(layoutId) {
    /** Whether leaving the screen is held back. */
    var cancel = true

    open fun observeState() {}

    open fun launchDataLoad() {}

    open fun onDialogAction(dialog: Dialog, requestCode: Int) {}

    fun onBackPress() = navigateBack()

    override fun onDataReady() {
        observeState()
        launchDataLoad()
    }
}

/** A message that the screen shows. */
@Suppress("UnusedReceiverParameter")
fun ScreenNavigator.checkin(message: String) = Toast.makeText(org.koin.core.context.GlobalContext.get().get<android.app.Application>(), message, Toast.LENGTH_SHORT).show()

val UserViewModel.user: UserModel? get() = userState.value

/**
 * The family member's form: the member being added or changed ([member]), saved on the server;
 * the profile is loaded again so that the edit screen lists the family, and the form closes.
 */
class AddFamilyMemberViewModel(private val profileRepository: ProfileRepository, private val api: ApiInterface) : BaseViewModel() {
    val member = MutableStateFlow(FamilyMembersModel(0, "", "", GENDER.FEMALE, false))
    val effects = MutableSharedFlow<ScreenEffect>(extraBufferCapacity = 1)
    private var familyMembers: List<FamilyMembersModel> = emptyList()

    fun setFamilyMembers(members: List<FamilyMembersModel>) {
        familyMembers = members
    }

    fun clear() = member.update { FamilyMembersModel(0, "", "", GENDER.FEMALE, false) }

    fun update(change: (FamilyMembersModel) -> FamilyMembersModel) = member.update(change)

    /** The sheet that the form asks for (the delete question, the full-family error); null while none shows. */
    val popupState = MutableStateFlow<ScreenProvider?>(null)

    fun askDelete() = popupState.update { ScreenProvider.DELETE_FAMILY_MEMBER_DIALOG() }

    /** Places left for one more adult or child: the app's limit (3 without one) less those the family has. */
    fun freePlaces(child: Boolean): Int {
        val config = (profileRepository as ProfileRepositoryImpl).repository.appConfig()
        return (if (child) config?.maxNumOfChildren ?: 3 else config?.maxNumOfAdults ?: 3) - familyMembers.count { it.isChild == child }
    }

    /** Removes the member [id] on the server; the profile is loaded again and the form closes. */
    fun delete(id: Int) {
        viewModelScope.launch {
            val response = runCatching { api.deleteFamilyMember(id) }.getOrNull()
            if (response?.isSuccessful == true) {
                runCatching { api.profile().await() }.getOrNull()?.body()?.toModel()?.let { (profileRepository as ProfileRepositoryImpl).profile.set(it) }
                effects.emit(CloseScreenEffect)
            } else {
                effects.emit(MessageEffect(response?.errorBody()?.string() ?: "no connection"))
            }
        }
    }

    /** Sends the member (a new one without an id); the server's refusal becomes a message. */
    fun save() {
        val value = member.value
        // A new member beyond the family's limit gets the full-family sheet instead
        if (familyMembers.none { it.id == value.id && value.id != 0 } && freePlaces(value.isChild) <= 0) return popupState.update { ScreenProvider.FAMILY_MEMBER_ERROR_DIALOG() }
        val body = hashMapOf<String, Any?>("name" to value.name, "birthDate" to value.birthDate, "sex" to value.sex.id, "isChild" to value.isChild)
        viewModelScope.launch {
            val response = runCatching {
                if (familyMembers.any { it.id == value.id } && value.id != 0) api.updateFamilyMember(value.id, body) else api.createFamilyMember(body)
            }.getOrNull()
            if (response?.isSuccessful == true) {
                runCatching { api.profile().await() }.getOrNull()?.body()?.toModel()?.let { (profileRepository as ProfileRepositoryImpl).profile.set(it) }
                effects.emit(CloseScreenEffect)
            } else {
                effects.emit(MessageEffect(response?.errorBody()?.string() ?: "no connection"))
            }
        }
    }
}

/** The form: name, birth date (yyyy-MM-dd), gender, child, save. */
@Composable
fun AddFamilyMemberScreen(viewModel: AddFamilyMemberViewModel) {
    val member by viewModel.member.collectAsState()
    Column {
        OutlinedTextField(value = member.name, onValueChange = { text -> viewModel.update { it.copy(name = text) } }, label = { Text("Имя") })
        OutlinedTextField(value = member.birthDate, onValueChange = { text -> viewModel.update { it.copy(birthDate = text) } }, label = { Text("Дата рождения") })
        Row {
            listOf(GENDER.MALE to "Мужской", GENDER.FEMALE to "Женский").forEach { (gender, title) ->
                RadioButton(selected = member.sex == gender, onClick = { viewModel.update { it.copy(sex = gender) } })
                Text(title)
            }
        }
        Row {
            Checkbox(checked = member.isChild, onCheckedChange = { checked -> viewModel.update { it.copy(isChild = checked) } })
            Text("Ребёнок")
        }
        Button(onClick = { viewModel.save() }) { Text("Сохранить") }
        if (member.id != 0) Button(onClick = { viewModel.askDelete() }) { Text("Удалить") }
    }
}

fun androidx.fragment.app.Fragment.hideKeyboard() {
    val view = view ?: return
    (requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

// The form's sheets: the delete question and the full-family error, with their arguments

/** The family form's model, which its sheets act on. */
fun androidx.fragment.app.Fragment.familyFormModel(): AddFamilyMemberViewModel =
    parentFragmentManager.fragments.filterIsInstance<com.dorsaza.tanuki.new_architercture.profile.add_family_member.AddFamilyMemberFragment>()
        .single().getViewModel()

/** Opens the sheet that the form asks for, about the member on the form. */
fun androidx.fragment.app.Fragment.openFamilyPopup(screen: ScreenProvider, member: FamilyMembersModel) = when (screen) {
    is ScreenProvider.DELETE_FAMILY_MEMBER_DIALOG -> DialogNavigator.navigate(this, DeleteMemberArgs(member.name, member.id))
    else -> DialogNavigator.navigate(this, FamilyErrorArgs(member.isChild))
}

/** The delete question about a member. */
class DeleteMemberArgs(name: String, id: Int) : NavDirections {
    override val actionId = R.id.action_addFamilyMemberFragment_to_deleteFamilyMemberDialog
    override val arguments = DeleteFamilyMemberDialogArgs(name, id).toBundle()
}

/** The full-family error about a child or an adult. */
class FamilyErrorArgs(child: Boolean) : NavDirections {
    override val actionId = R.id.action_addFamilyMemberFragment_to_familyMemberErrorDialog
    override val arguments = ErrorFamilyMemberDialogArgs(child).toBundle()
}

/** The delete question's buttons: 0 and 3 close it, 1 ("no") too, 2 ("yes") removes the member. */
class DeleteMemberClickListener(private val dialog: DeleteFamilyMemberDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (action == 2) dialog.viewModel.delete(dialog.memberArgs.value.memberId)
        dialog.viewModel.popupState.value = null
        dialog.close()
    }
}

data class DeleteFamilyMemberDialogArgs(val memberName: String, val memberId: Int) : NavArgs {
    fun toBundle() = Bundle().apply {
        putString("memberName", memberName)
        putInt("memberId", memberId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = DeleteFamilyMemberDialogArgs(bundle.getString("memberName") ?: "", bundle.getInt("memberId"))
    }
}

data class ErrorFamilyMemberDialogArgs(val isAboutChild: Boolean) : NavArgs {
    fun toBundle() = Bundle().apply { putBoolean("isAboutChild", isAboutChild) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ErrorFamilyMemberDialogArgs(bundle.getBoolean("isAboutChild"))
    }
}
