package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import org.koin.core.context.GlobalContext
import timber.log.Timber
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController

// What the tarot screens (the spread, its cards, the rules sheet) use.

/** The brands' colours by brand id, from the brands that the app has loaded (a brand without one is left out). */
@Suppress("UnusedReceiverParameter")
fun Context.createBrandColorMap(): Map<Int, Int> =
    GlobalContext.get().get<BrandRepository>().brands.value.orEmpty()
        .mapNotNull { brand -> brand.backgroundColor?.let { runCatching { it.toColorInt() }.getOrNull() }?.let { brand.id to it } }.toMap()

/** Says that a text was copied to the clipboard. */
object ClipboardNotifier {
    @JvmStatic fun showCopied(context: Context) = Toast.makeText(context, R.string.copied, Toast.LENGTH_SHORT).show()
}

/** A fault that the screen goes on after: logged. */
object NonFatalLogger {
    @JvmStatic fun log(error: Throwable) = Timber.e(error)
}

/** Shows [value], or hides the view's parent (its block) when there is none. */
fun TextView.setTextOrHideParent(value: CharSequence?) {
    text = value
    (parent as? View)?.isVisible = !value.isNullOrBlank()
}

/** A point of the spread, in the screen's pixels. */
data class TarotOffset(val x: Float, val y: Float)

/** One card of the spread: its view, its card from the server, where it lies in the deck and in the spread. */
class TarotCardEntry(val view: com.dorsaza.tanuki.new_architercture.tarot.TarotCardView) {
    var model: com.dorsaza.tanuki.new_architercture.tarot.TarotCardModel? = null
    var initialPosition: TarotOffset? = null
    var initialRotation: Float = 0f
    var spreadPosition: TarotOffset? = null
}

/** What the tarot screen shows: loading, an error, or the server's state of the draw. */
data class TarotUiState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val model: com.dorsaza.tanuki.new_architercture.tarot.TarotModel? = null,
    val showNext: Boolean = false,
    val nextTime: Long? = null,
)

/** What the screen is asked to play once: the drawn cards laid out of the deck. */
enum class TarotAction { UNFOLD }

/**
 * The tarot screen's model: the state of the user's draw (v1/actions/taro) in [state]; [draw]
 * draws the cards (isFromInfoPage=1) and has the screen lay them out ([actions]).
 */
class TarotViewModel(private val api: com.dorsaza.tanuki.data.network.ApiInterface, private val cities: CitiesRepository) : BaseViewModel() {
    val state = kotlinx.coroutines.flow.MutableStateFlow(TarotUiState())
    val actions = kotlinx.coroutines.flow.MutableSharedFlow<TarotAction>(extraBufferCapacity = 1)

    fun load() = request(false)

    fun draw() = request(true)

    private fun request(draw: Boolean) {
        state.value = state.value.copy(isLoading = true, isError = false)
        launchScope().launch {
            val city = cities.getCityId() ?: 1
            val response = runCatching { (if (draw) api.getYourDestiny(city) else api.getTarotStatus(city)).await() }.getOrNull()
            val model = response?.body()
            state.value = if (response?.isSuccessful == true && model != null)
                TarotUiState(isLoading = false, model = model, nextTime = model.stateInfo.nextTaroDateTime)
            else TarotUiState(isLoading = false, isError = true)
            if (draw && model?.currentState == "taroPerformed") actions.tryEmit(TarotAction.UNFOLD)
        }
    }
}

/** Shows the state of the draw: the titles and rules, the deck before the draw, the drawn cards after it. */
fun com.dorsaza.tanuki.new_architercture.tarot.TarotFragment.render(state: TarotUiState) {
    binding.loading.isVisible = state.isLoading
    if (state.isLoading) return
    val model = state.model
    val previous = stateHolder?.model?.currentState
    binding.error.isVisible = state.isError || model == null || model.currentState == "outOfDate"
    if (state.isError || model == null) {
        binding.errorTitle.setText(R.string.tarot_went_wrong)
        binding.errorButton.setText(R.string.tarot_reload)
        binding.errorButton.setOnClickListener { viewModel.load() }
    } else if (model.currentState == "outOfDate") {
        binding.errorTitle.setText(R.string.tarot_out_of_date)
        binding.errorButton.setText(R.string.tarot_to_main)
        binding.errorButton.setOnClickListener { navigateBack() }
    } else {
        val info = model.stateInfo
        val performed = model.currentState == "taroPerformed"
        binding.title.text = info.title
        binding.titleBig.text = info.titleBigFont
        binding.layoutInfo.isVisible = !performed
        binding.desc.text = info.description?.let { android.text.Html.fromHtml(it, android.text.Html.FROM_HTML_MODE_LEGACY) }
        binding.badge.setTextOrGone(info.badgeText)
        binding.btnInfo.visibility = if (info.campaignInfo == null) View.INVISIBLE else View.VISIBLE
        binding.btnInfo.setOnClickListener {
            analytics.reportEvent("Taro rules view")
            info.campaignInfo?.let { GlobalContext.get().get<ScreenNavigator>().navigateTo(com.dorsaza.tanuki.core.model.ScreenProvider.MAIN_TAROT_INFO(it)) }
        }
        binding.deck.isVisible = !performed
        // a fresh draw starts in the deck, face down, and is laid out by TarotAction.UNFOLD; a
        // draw made before shows at once, face up
        val fresh = previous != null && previous != model.currentState
        cards.forEachIndexed { i, entry ->
            entry.model = info.cards?.getOrNull(i)
            entry.view.isVisible = performed && entry.model != null
            entry.model?.let { entry.view.bindCard(it) }
            val at = (if (fresh) entry.initialPosition else entry.spreadPosition) ?: return@forEachIndexed
            entry.view.x = at.x
            entry.view.y = at.y
            entry.view.faceDown = fresh
        }
        showNextTaroTime(state.nextTime)
    }
    stateHolder = state
}

/** Plays [action]: the drawn cards move from the deck to their places in the spread and turn face up. */
fun com.dorsaza.tanuki.new_architercture.tarot.TarotFragment.act(action: TarotAction) {
    if (action != TarotAction.UNFOLD) return
    cards.filter { it.model != null }.forEach { entry ->
        val to = entry.spreadPosition ?: return@forEach
        entry.view.animate().x(to.x).y(to.y).setDuration(animationDuration).withStateActions(Runnable { entry.view.faceDown = false }).start()
    }
}

/** The second half of a card's turn: the hidden side comes round from edge-on, and the card shows its face. */
fun flipSecondHalf(duration: Int, visible: View, hidden: View, card: com.dorsaza.tanuki.new_architercture.tarot.TarotCardView) = Runnable {
    card.faceDown = false
    visible.rotationY = 0f
    hidden.rotationY = -90f
    hidden.cameraDistance = 10000f
    hidden.animate().rotationY(0f).setDuration(duration / 2L).setInterpolator(android.view.animation.DecelerateInterpolator())
        .withEndAction { card.isRevealed = false }.start()
}

/** The screens that the tarot screen opens for the app's navigator: its rules sheet, the brand's menu. */
fun com.dorsaza.tanuki.new_architercture.tarot.TarotFragment.onTarotScreen(provider: com.dorsaza.tanuki.core.model.ScreenProvider?) {
    when (provider) {
        is com.dorsaza.tanuki.core.model.ScreenProvider.MAIN_TAROT_INFO ->
            findNavController().navigate(R.id.action_tarot_to_tarotInfoDialog, TarotInfoViewModel(provider.text).toBundle())
        is com.dorsaza.tanuki.core.model.ScreenProvider.BASKET_MENU -> findNavController().navigate(R.id.action_tarot_to_brand)
        else -> return
    }
    // handled: the navigator's ask is cleared, so that the screen's next view does not open it again
    GlobalContext.get().get<ScreenNavigator>().setSecondaryScreen(com.dorsaza.tanuki.core.model.ScreenProvider.DEFAULT)
}

/** The rules sheet's argument: the rules, in HTML. */
data class TarotInfoViewModel(val infoHtml: String) : androidx.navigation.NavArgs {
    fun toBundle(): android.os.Bundle = android.os.Bundle().apply { putString("infoHtml", infoHtml) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): TarotInfoViewModel = TarotInfoViewModel(bundle.getString("infoHtml").orEmpty())
    }
}
