package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.dorsaza.tanuki.data.network.ApiInterface
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.BonusesHistoryItemModel
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.dorsaza.tanuki.new_architercture.loyalty.LoyaltyLevel
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// What the loyalty screens (QR code, program, bonuses history) use: the requests that they
// hand their view models, the view models and the fragment helpers.

/** What a loyalty screen asks its view model for. */
sealed interface LoyaltyEffect

/** A new code of the user, shown as a QR code. */
object LoadLoyaltyQr : LoyaltyEffect

/** The QR screen's header: its back and close buttons show when [showButtons]. */
class GetNameLevel(val showButtons: Boolean) : LoyaltyEffect

/**
 * The loyalty QR screen's model: the user's code from the server (v1/profiles/otp) as a QR image in
 * [qrCode]; a refused or failed request leaves the last code and says why in [error].
 */
class LoyaltyQrViewModel(private val api: ApiInterface) : BaseViewModel() {
    val qrCode = MutableStateFlow<Bitmap?>(null)
    val code = MutableStateFlow<String?>(null)
    val showNavigationButtons = MutableStateFlow(false)
    val error = MutableStateFlow<String?>(null)

    fun obtainEffect(effect: LoyaltyEffect) {
        when (effect) {
            is LoadLoyaltyQr -> launchScope().launch {
                val response = runCatching { api.restaurantCode().await() }.getOrNull()
                val value = response?.body()?.code
                if (response?.isSuccessful == true && value != null) {
                    code.value = value
                    qrCode.value = BarcodeEncoder().encodeBitmap(value, BarcodeFormat.QR_CODE, 512, 512)
                } else {
                    error.value = response?.errorBody()?.string() ?: "no connection"
                }
            }
            is GetNameLevel -> showNavigationButtons.value = effect.showButtons
            else -> {}
        }
    }

    // The loyalty QR that the brand screen opens loads its code, and its level's buttons show
    fun start() = obtainEffect(LoadLoyaltyQr)

    fun loadRules() = obtainEffect(GetNameLevel(true))
}

/** Hands each value of the flow to [block] while [owner]'s view is resumed. */
fun <T> Flow<T>.collectWhileResumed(owner: Fragment, block: suspend (T) -> Unit) {
    val lifecycleOwner: LifecycleOwner = owner.viewLifecycleOwner
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { collect { block(it) } }
    }
}

/** Draws the screen again, with the status bar colour that it has just set. */
fun Fragment.redraw() {
    view?.requestApplyInsets()
    view?.invalidate()
}

/** Closes the screen: back to the one that opened it. */
fun Fragment.closeScreen() {
    findNavController().popBackStack()
}

/** Keeps the screen on while the code is shown, so that the cashier can read it. */
class ActivityWindowObserver(private val activity: Activity) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) = activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    override fun onPause(owner: LifecycleOwner) = activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

/** The program screen's loads: at its start, and at each return to it. */
object LoadLoyaltyProgram : LoyaltyEffect

object RefreshLoyaltyProgram : LoyaltyEffect

/** The program screen's buttons. */
object OpenGiftDetails : LoyaltyEffect

object OpenDiscounts : LoyaltyEffect

object OpenFamilyMembers : LoyaltyEffect

object OpenBonuses : LoyaltyEffect

object OpenHistory : LoyaltyEffect

object OpenLoyaltyRules : LoyaltyEffect

/** What the program screen keeps of its levels' list scroll (it holds none while its view is gone). */
typealias LevelsScrollListener = RecyclerView.OnScrollListener

/**
 * The loyalty program screen's model: the levels of the program (v2/profiles/loyalty, the user's
 * own first) in [levels]; the history button opens the bonuses history and the bonuses button the
 * QR code to pay with bonuses, through [navigation]. The gift, discount, family and rules buttons
 * have no screen in the loyalty graph, so they open none.
 */
class LoyaltyProgramViewModel(private val api: ApiInterface, private val cities: CitiesRepository) : BaseViewModel() {
    val levels = MutableStateFlow<List<LoyaltyLevel>>(emptyList())
    val navigation = MutableSharedFlow<NavDirections>(extraBufferCapacity = 1)

    fun obtainEffect(effect: LoyaltyEffect) {
        when (effect) {
            LoadLoyaltyProgram, RefreshLoyaltyProgram -> launchScope().launch {
                val models = runCatching { api.getLoyaltyScreenInfo(cities.getCityId() ?: 1).await() }.getOrNull()?.body()
                if (models != null) levels.value = models.mapNotNull { it.level }
            }
            OpenHistory -> navigation.tryEmit(ActionOnlyNavDirections(R.id.action_loyaltyProgramFragment_to_bonusesHistoryFragment))
            OpenBonuses -> navigation.tryEmit(ActionOnlyNavDirections(R.id.action_loyaltyProgramFragment_to_loyaltyQrFragment))
            else -> {}
        }
    }
}

class LoyaltyViewHolder(val binding: ListItemLoyaltyProgressBinding) : RecyclerView.ViewHolder(binding.root)

/** Compares two loyalty levels: the same level, and the same contents. */
class ItemDiffCallback(private val kind: Int) : DiffUtil.ItemCallback<LoyaltyLevel>() {
    override fun areItemsTheSame(oldItem: LoyaltyLevel, newItem: LoyaltyLevel): Boolean = oldItem.level == newItem.level

    override fun areContentsTheSame(oldItem: LoyaltyLevel, newItem: LoyaltyLevel): Boolean = oldItem == newItem
}

/** The nearest navigation host that holds this screen, if any. */
fun Fragment.findParentNavFragment(): Fragment? =
    generateSequence(parentFragment) { it.parentFragment }.firstOrNull { it is NavHostFragment }

sealed interface BonusesHistoryIntent

/** Loads the history from its first page. */
object LoadBonusesHistory : BonusesHistoryIntent

/** Loads the next page, once the last one shown had entries. */
object LoadMoreBonusesHistory : BonusesHistoryIntent

/**
 * The bonuses history: the user's bonus changes, newest first, a page at a time from
 * v1/profiles/balance-info; a failed request says why in [error].
 */
class BonusesHistoryViewModel(private val api: ApiInterface) : BaseViewModel() {
    val items = MutableStateFlow<List<BonusesHistoryItemModel>>(emptyList())
    val error = MutableStateFlow<String?>(null)
    private var page = 0
    private var hasMore = true
    private var loading = false
    private var generation = 0

    fun obtainIntent(intent: BonusesHistoryIntent) {
        if (intent == LoadBonusesHistory) {
            page = 0
            hasMore = true
            generation++
            loading = false
        }
        if (loading || !hasMore) return
        loading = true
        val current = generation
        launchScope().launch {
            val response = runCatching { api.getBonusesHistory(page + 1) }.getOrNull()
            if (current != generation) return@launch
            val list = response?.body()
            if (response?.isSuccessful == true && list != null) {
                items.value = (if (page == 0) emptyList() else items.value) + list.map { it.toModel() }
                page++
                hasMore = list.isNotEmpty()
                error.value = null
            } else {
                error.value = response?.errorBody()?.string() ?: "no connection"
            }
            loading = false
        }
    }
}

@Composable
fun BonusesHistoryScreen(viewModel: BonusesHistoryViewModel) {
    val items by viewModel.items.collectAsState()
    val error by viewModel.error.collectAsState()
    Column(Modifier.padding(16.dp)) {
        Text(androidx.compose.ui.res.stringResource(R.string.bonuses_history_title))
        error?.let { Text(it) }
        if (items.isEmpty() && error == null) Text(androidx.compose.ui.res.stringResource(R.string.bonuses_history_empty))
        LazyColumn {
            itemsIndexed(items) { index, item ->
                BonusesHistoryItem(item)
                if (index == items.lastIndex) LaunchedEffect(items.size) { viewModel.obtainIntent(LoadMoreBonusesHistory) }
            }
        }
    }
}

/** One change: its reason and date, and the amount in the colour of a gain or a loss. */
@Composable
fun BonusesHistoryItem(item: BonusesHistoryItemModel) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Column(Modifier.weight(1f)) {
            Text(item.getFinalComment())
            Text(item.getDateString())
        }
        Text(item.getAmountString(), color = item.getAmountColor())
    }
}

/** The thank-you sheet's argument: whether the feedback earned the bonus that the app's settings name. */
data class TipsThankYouDialogArgs(val showBonus: Boolean) : androidx.navigation.NavArgs {
    fun toBundle(): android.os.Bundle = android.os.Bundle().apply { putBoolean("showBonus", showBonus) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): TipsThankYouDialogArgs = TipsThankYouDialogArgs(bundle.getBoolean("showBonus"))
    }
}

/** The thank-you sheet's model (the activity's): the sheet that it was asked for meanwhile, null while none. */
class TipsThankYouViewModel : BaseViewModel() {
    val popupState = MutableStateFlow<com.dorsaza.tanuki.core.model.ScreenProvider?>(null)
}
