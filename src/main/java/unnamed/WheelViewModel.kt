package unnamed

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.PromoItem
import com.dorsaza.tanuki.core.model.QuizModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import com.dorsaza.tanuki.ui.promo.special.quiz.answerResult.viewHolder.PromoItemActions
import com.dorsaza.tanuki.core.model.SpecialModel
import com.dorsaza.tanuki.core.model.WheelBackgroundStatus
import com.dorsaza.tanuki.core.model.WheelCell
import com.dorsaza.tanuki.core.model.WheelStatus
import com.dorsaza.tanuki.core.model.typeToWheelCell
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.ui.promo.special.wheel.WheelView
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

/**
 * The prize wheel's state from the backend: the wheel (open to a spin, or blocked with the prize already won), and
 * the prize that the backend draws on a spin.
 */
class WheelViewModel(private val api: ApiInterface, private val cities: CitiesRepository) : BaseViewModel() {
    val pendingModel = CacheMap<SpecialModel?>()
    val isAnimation = CacheMap(false)
    val statusLiveData = CacheMap<WheelStatus>()
    val backgroundLiveData = CacheMap<WheelBackgroundStatus>()
    /** The prize that the backend drew. */
    val extraFlow = CacheMap<SpecialModel?>()

    fun getModels() {
        viewModelScope().launch { load(false)?.let(::show) }
    }

    /** The backend draws the prize; [onDrawn] turns the wheel to its sector (key 0 for a prize). */
    fun spin(onDrawn: (Int, Int) -> Unit) {
        if (statusLiveData.value != WheelStatus.SPIN) return
        viewModelScope().launch {
            val prize = load(true) ?: return@launch
            extraFlow.value = prize
            val cell = prize.typeToWheelCell()
            onDrawn(cell.ordinal % WheelCell.NULL_CELL.ordinal, if (cell.ordinal < WheelCell.NULL_CELL.ordinal) 0 else 1)
            show(prize)
        }
    }

    /** After a spin the wheel stays blocked. */
    fun startWheel() {
        if (statusLiveData.value != WheelStatus.BLOCK) statusLiveData.value = WheelStatus.BLOCK
    }

    private fun show(model: SpecialModel) {
        val won = model.type != null
        statusLiveData.value = if (won) WheelStatus.BLOCK else WheelStatus.SPIN
        backgroundLiveData.value = if (won) WheelBackgroundStatus.SUCCESS else WheelBackgroundStatus.NORMAL
        pendingModel.value = model
    }

    private suspend fun load(spin: Boolean): SpecialModel? = try {
        val city = cities.getCityId() ?: 1
        val response = (if (spin) api.getGifts(city) else api.getWheel(city)).await()
        response.body() ?: throw IllegalStateException("wheel: ${response.code()}")
    } catch (e: Exception) {
        Timber.e(e)
        backgroundLiveData.value = WheelBackgroundStatus.ERROR
        null
    }
}

/** The promo codes of a special (the wheel's prize); kind 11 is the wheel's list. */
class PromoItemAdapter(private val withCopy: Boolean, private val kind: Int) : RecyclerView.Adapter<PromoItemAdapter.Holder>() {
    /** The quiz result's rows; a tap goes to [onAction]. */
    constructor(onAction: (PromoItemActions) -> Unit) : this(false, 0) {
        this.onAction = onAction
    }

    private var onAction: ((PromoItemActions) -> Unit)? = null
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var items: List<ItemModel> = emptyList()
    private var recycler: RecyclerView? = null

    fun setItems(list: List<ItemModel>) {
        items = list
        notifyDataSetChanged()
    }

    /** The screen's button: on the wheel the backend draws the prize and the wheel turns to it. */
    fun getClickByFirstSpecial() {
        val list = recycler ?: return
        val screen = FragmentManager.findFragment<Fragment>(list)
        screen.getViewModel<WheelViewModel>().spin { sector, key -> list.rootView.findViewById<WheelView>(R.id.wheelView).spin(sector, key) }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recycler = recyclerView
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position] as? PromoItem
        holder.text.text = listOfNotNull(item?.label, item?.promoCode).joinToString("\n")
        onAction?.let { action -> holder.text.setOnClickListener { item?.let { action(PromoItemActions.Click(it)) } } }
    }
}

fun getDrawableOrNull(resources: Resources, id: Int): Drawable? = runCatching { ResourcesCompat.getDrawable(resources, id, null) }.getOrNull()

/** The special's description as the page that its web view shows. */
fun String?.buildHtmlDocument(resources: Resources): String = orEmptyHtmlDocument(resources)
