package unnamed

import android.app.Dialog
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
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.toModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// profile: the family member's form (AddFamilyMemberFragment) and what it names.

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
abstract class BaseScreenFragment(layoutId: Int) : BaseDivFragment2(layoutId) {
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

    /** Sends the member (a new one without an id); the server's refusal becomes a message. */
    fun save() {
        val value = member.value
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
    }
}

fun androidx.fragment.app.Fragment.hideKeyboard() {
    val view = view ?: return
    (requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}
