package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import com.dorsaza.tanuki.core.model.CommunicationChannelModel
import com.dorsaza.tanuki.core.model.CommunicationChannelType
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.core.model.isEmailEmpty
import com.dorsaza.tanuki.data.network.model.response.CommunicationChannelsResponse
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.dorsaza.tanuki.ui.communication_channels.ProfileAddEmailFragment
import com.dorsaza.tanuki.ui.communication_channels.ProfileCommunicationChannelsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Response

// What the communication channels screen and its e-mail sheet name and no file holds.

/** The channels screen is a screen of the profile's kind. */
typealias BaseContentFragment = BaseLifecycleFragment

/** A state of the channels model that the screen collects. */
fun <T> key(value: T): MutableStateFlow<T> = MutableStateFlow(value)

/** A flag that the channels model keeps. */
fun <T> MutableValue(value: T): MutableStateFlow<T> = MutableStateFlow(value)

/** Reads a state of the channels model: its current value and the flow behind it. */
class CitiesStateReader<T>(val state: MutableStateFlow<T>) {
    val value: T get() = state.value
    val source: MutableStateFlow<T> get() = state
}

object DelayHelper {
    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)
}

/** The user that the profile holds. */
fun ProfileViewModel4.getUser(): UserModel? = user.value ?: (repository as ProfileRepositoryImpl).profile.value

fun ProfileViewModel.getUser(): UserModel? = user

@Suppress("UnusedReceiverParameter")
fun SharedUtils.registerBack(fragment: androidx.fragment.app.Fragment, onBack: () -> Unit) = SharedUtils.setBackHandler(fragment, onBack)

/** The e-mail sheet turns the system back off; its own back closes it. */
var DialogWrapper.backEnabled: Boolean
    get() = isCancelable
    set(value) {
        isCancelable = value
    }

fun ProfileAddEmailFragment.binding() = views

object EmailValidator {
    /** An address of the form name@host.domain; a blank one passes when [allowEmpty]. */
    fun isValid(email: String, allowEmpty: Boolean): Boolean =
        (allowEmpty && email.isBlank()) || Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
}

/**
 * The inputs of a form and its button: the button is on while any input holds text (each input's
 * watcher keeps its mark in [filledInputs]).
 */
class RootStates(val button: View?) {
    val filledInputs = HashSet<Int>()

    fun watcher(): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (s.isNullOrEmpty()) filledInputs.remove(hashCode()) else filledInputs.add(hashCode())
            button?.isEnabled = filledInputs.isNotEmpty()
        }
    }

    companion object {
        val DEFAULT = RootStates(null)
    }
}

/** Loads the brands and channels of [cityId] from the server into the model (each list with its "show all" entry). */
internal fun collectCities(viewModel: ChannelFilterViewModel, cityId: Int, @Suppress("UNUSED_PARAMETER") unused: Any?): suspend CoroutineScope.() -> Unit = {
    val response = runCatching {
        (viewModel.profileRepository as ProfileRepositoryImpl).api.getCommunicationChannels(cityId).await()
    }.getOrNull()
    response?.body()?.let { ChannelCallbackLambda(viewModel, 2)(it) }
}

/** The call that sends the user's choice of brands and channels for a city. */
class SyncChannelsBlock(
    private val repository: ProfileRepository,
    private val cityId: Int,
    private val body: Map<String, Any?>,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) {
    suspend fun run(): Response<CommunicationChannelsResponse> =
        (repository as ProfileRepositoryImpl).api.postCommunicationChannels(cityId, HashMap(body)).await()
}

/** Runs [block]; the server's answer, when it gives one, goes to [callback]. */
suspend fun ProfileRepository.awaitWithCallback(block: SyncChannelsBlock, callback: (CommunicationChannelsResponse) -> Unit) {
    runCatching { block.run() }.getOrNull()?.body()?.let(callback)
}

/** Takes the server's lists of brands and channels into the model (kind 2). */
internal class ChannelCallbackLambda(private val viewModel: ChannelFilterViewModel, @Suppress("unused") private val kind: Int) :
    (CommunicationChannelsResponse) -> Unit {
    override fun invoke(response: CommunicationChannelsResponse) {
        val model = response.toModel()
        viewModel.brandsState.value = ChannelFilterViewModel.insertShowAllItem(viewModel, model.brands, CommunicationChannelType.BRAND)
        viewModel.channelsState.value = ChannelFilterViewModel.insertShowAllItem(viewModel, model.channels, CommunicationChannelType.CHANNEL)
        viewModel.allSubscribedState.value = (model.brands + model.channels).all { it.isSubscribed == true }
    }
}

/**
 * The channels screen's observers: 0 the profile's user (an e-mail that the sheet added lets a
 * pending e-mail subscription through), 1 the channel switched last (the e-mail switched on without
 * an address asks for the e-mail sheet), 2 a screen that the model asks for, 3 the app's current
 * screen (the e-mail sheet opens from this screen's graph).
 */
class ChannelsObserver(private val fragment: ProfileCommunicationChannelsFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val viewModel = fragment.getChannelsViewModel
        when (kind) {
            0 -> {
                val user = p1 as UserModel? ?: return
                val channel = viewModel.selectedChannel ?: return
                if (channel.systemName == "Email" && viewModel.selectedSubscribed && !user.isEmailEmpty()) {
                    viewModel.pendingChannels = true
                    viewModel.selectedChannel = null
                    viewModel.setSubscribed(channel, true)
                }
            }
            1 -> {
                val channel = p1 as CommunicationChannelModel? ?: return
                val user = GlobalUser.user()
                if (channel.systemName == "Email" && viewModel.selectedSubscribed && user?.isEmailEmpty() != false) {
                    viewModel.stateEvents.set(ScreenProvider.PROFILE_ADD_EMAIL())
                }
            }
            2 -> {
                val screen = p1 as ScreenProvider? ?: return
                viewModel.stateEvents.setImmediately(null)
                fragment.getDelegate().setPrimaryScreen(screen)
            }
            else -> {
                if (p1 is ScreenProvider.PROFILE_ADD_EMAIL) {
                    fragment.getDelegate().setPrimaryScreen(ScreenProvider.DEFAULT)
                    NavigationHelper.navigate(fragment, NavAction(com.dorsaza.tanuki.R.id.action_profileCommunicationChannelsFragment_to_profileAddEmailFragment))
                }
            }
        }
    }
}

/** The signed-in user that the app holds. */
object GlobalUser {
    fun user(): UserModel? = (org.koin.core.context.GlobalContext.get().get<ProfileRepository>() as ProfileRepositoryImpl).profile.value
}
