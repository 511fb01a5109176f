package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.CardsModel

/** A place on a sheet that shows a spinner while the sheet's data loads. */
class LoadingStateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val progress = ProgressBar(context).also { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)) }

    init {
        progress.visibility = GONE
    }

    fun showProgress() {
        progress.visibility = VISIBLE
    }

    fun hideProgress() {
        progress.visibility = GONE
    }
}

/** The profile's saved cards, one row each with the masked number; out of [changeMode] a tap picks one. */
class CardListAdapter(private val changeMode: Boolean) : RecyclerView.Adapter<CardListAdapter.Holder>() {
    private var cards: List<CardsModel> = emptyList()
    var selectedId: Int? = null

    fun setItems(list: List<CardsModel>) {
        cards = list.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(TextView(parent.context).apply { setPadding(24, 24, 24, 24); setBackgroundResource(R.drawable.button_feedback_tag_background) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val card = cards[position]
        holder.text.text = listOfNotNull(card.cardType, card.maskPan).joinToString(" ")
        holder.text.isSelected = !changeMode && card.id == selectedId
        holder.text.setOnClickListener {
            if (!changeMode) {
                selectedId = card.id
                notifyDataSetChanged()
            }
        }
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}

/** What the saved-card sheet observes: the cards that it is shown and the result of adding one. */
class SavedCardsViewModel : BaseViewModel() {
    val cardsEvent = MutableLiveData<List<CardsModel>>()
    val addCardResult = MutableLiveData<Boolean>()

}
