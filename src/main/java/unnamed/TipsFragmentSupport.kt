package unnamed

import androidx.navigation.fragment.findNavController

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.response.TipsTagResponse
import com.dorsaza.tanuki.ui.tips.TipsFragment
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import org.koin.core.context.GlobalContext
import timber.log.Timber

// What the feedback and tips screen (TipsFragment) uses: its lookups, listeners, list adapter,
// photo helper and the collectors of its view model's data and events.

/** The app's screen navigation that the tips screen follows: a screen set on it (TIPS_MAIN) opens the order's feedback. */
fun TipsFragment.activityViewModel(): ScreenNavigator = GlobalContext.get().get()


/** Screens that leave the tips screen as it is. */
object HandledScreens {
    val all = listOf<ScreenProvider>(ScreenProvider.DEFAULT, ScreenProvider.TIPS_PAYCARD(), ScreenProvider.TIPS_CONTACT_US())
}

/** The screen's lookups: 0 its view model, 1 analytics, 2 the app's preferences, 3 the activity (owner of shared view models). */
inline fun <reified T : Any> DependencyInitializer(fragment: Fragment, kind: Int): () -> T = {
    if (kind == 3) fragment.requireActivity() as T else GlobalContext.get().get(T::class)
}

/** Hands each value of a LiveData to [callback]. */
class EventObserver(private val kind: Int, private val callback: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}

/** A photo of the feedback; the one without [image] is the "add" cell. */
data class TipsTagItem(val image: Bitmap?)

/** Holds nothing the screen reads yet. */
class DataHelper

object FragmentUi {
    /** Shows or hides the screen's error view. */
    fun setErrorVisible(fragment: Fragment, visible: Boolean) {
        fragment.view?.findViewById<View>(R.id.errorView)?.isVisible = visible
    }
}

/** The camera photo of the feedback: the capture intent and the file it writes to. */
class LifecycleHelper(private val fragment: Fragment) {
    var currentPhotoPath = ""

    fun createCaptureIntent(): Intent {
        val context = fragment.requireContext()
        val file = File.createTempFile("feedback_", ".jpg", context.cacheDir)
        currentPhotoPath = file.absolutePath
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.packageName, file))
    }

    fun createIntent(): Intent = createCaptureIntent()
}

/** Picks photos from the gallery (several at once). */
class VisualMediaContract : ActivityResultContract<Any, Any?>() {
    private val pick = ActivityResultContracts.PickMultipleVisualMedia()

    override fun createIntent(context: Context, input: Any): Intent =
        pick.createIntent(context, input as? PickVisualMediaRequest ?: PickVisualMediaRequest())

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = pick.parseResult(resultCode, intent)
}

/** What the screen's lists hand back: [kind] 4 a product's rating (like toggled), 3 a photo cell. */
class AdapterListenerReference(
    arity: Int, private val receiver: TipsFragment, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when {
            kind == 4 && item is OrderItemModel -> receiver.updateRating(item.id, receiver.ratings[item.id]?.not() ?: true)
            item is TipsTagItem && item.image == null -> TipsClickListener(receiver, 0).onClick(null)
            item is TipsTagItem -> {
                receiver.photos.remove(item)
                receiver.updatePhotosVisibility()
            }
        }
    }
}

/** The order's products (title and whether it is liked) or the feedback photos, one row each. */
class ActionsAdapter(private val listener: (Any?) -> Unit, private val style: Byte = 1) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<Any> = emptyList()

    fun submitList(list: List<OrderItemModel>) = setItems(list)

    @Suppress("NotifyDataSetChanged")
    fun setItems(list: List<Any>) {
        items = list.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(if (viewType == 0) TextView(parent.context) else ImageView(parent.context)) {}

    override fun getItemViewType(position: Int) = if (items[position] is TipsTagItem) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (val view = holder.itemView) {
            is TextView -> (item as OrderItemModel).let { view.text = (it.productModel?.title ?: "") + if (it.isLiked == true) " +" else "" }
            is ImageView -> (item as TipsTagItem).image?.let(view::setImageBitmap) ?: view.setImageResource(R.drawable.button_feedback_tag_background)
        }
        holder.itemView.setOnClickListener { listener(item) }
    }
}

/** A rating button: [position] 0..4 gives the rating 1..5; the comment, tags and tips link follow it. */
class RatingClickListener(private val fragment: TipsFragment, private val position: Int, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.categoryId = position + 1
        fragment.views.applyButton.isVisible = true
        fragment.order?.let { fragment.getAnalyticsTracker().trackFeedbackRatingClick(fragment.categoryId, it.omsId, it.brand?.title, it.restaurant?.id, it.restaurant?.title, it.deliveryType?.title) }
        // Title and tags show only for ratings below 5.
        fragment.views.rateTitle.isVisible = fragment.categoryId < 5
        fragment.views.rateTagsContainer.isVisible = fragment.categoryId < 5
        fragment.views.openTipsLink.isVisible = fragment.getTipsUrl() != null
        fragment.views.rateAdditionalView.isVisible = true
        fragment.views.bonusesView.isVisible = false
        fragment.ratingButtons.forEachIndexed { index, button -> button.isSelected = index < fragment.categoryId }
        fragment.renderTags(true)
    }
}

/** A feedback tag: selects or unselects it. */
class TagClickListener(private val fragment: TipsFragment, private val kind: Int, private val tag: TipsTagResponse) : View.OnClickListener {
    override fun onClick(view: View) {
        if (tag in fragment.selectedTags) {
            view.isSelected = false
            fragment.selectedTags.removeIf { it.id == tag.id }
        } else {
            fragment.order?.let {
                fragment.getAnalyticsTracker().trackFeedbackCategorySelect(tag.name ?: "", fragment.categoryId > 3, it.omsId, it.brand?.title, it.restaurant?.id, it.restaurant?.title, it.deliveryType?.title)
            }
            view.isSelected = true
            fragment.selectedTags.add(tag)
        }
    }
}

/** Keeps the typed comment. */
class CommentWatcher(private val fragment: TipsFragment, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.comment = s?.toString() ?: ""
    }
}

/** Lays the tags' row out again once its size is known. */
class LayoutChangeHandler(private val view: View, private val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
        if (b - t != ob - ot) view.post { view.requestLayout() }
    }
}

/** The camera is asked for once the screen resumes: photos can be taken only where it is there. */
class CameraProviderListener(private val fragment: TipsFragment, private val kind: Int, private val future: ListenableFuture<*>) : Runnable {
    override fun run() {
        val available = runCatching { future.get() }.onFailure { Timber.w(it, "no camera") }.isSuccess
        fragment.isLoadInProgress = false
        fragment.views.emptyPhotosView.isEnabled = available || fragment.context != null
    }
}

/** Loads the orders (the screen finds its order among them) and shows the feedback tags as they come. */
class TipsDataCollector(private val fragment: TipsFragment, private val unused: Any?) {
    suspend fun run() {
        fragment.helper.load(null)
        fragment.helper.orders.observe(fragment.viewLifecycleOwner) {
            // the loaded orders decide again whether the order's feedback was already given
            fragment.shouldNavigateBack = false
            TipsFragmentCallback(fragment, 2).invoke(fragment.viewModel.feedbackOrderId.value)
        }
        fragment.viewModel.tagsByCategory.collect { fragment.renderTags(false) }
    }
}

/** Shows the view model's events: a sent feedback closes the screen (with a thank-you where asked), an error is shown. */
class TipsEventsCollector(private val fragment: TipsFragment, private val unused: Any?) {
    suspend fun run() {
        fragment.viewModel.events.collect { event ->
            when (event) {
                is TipsViewEvents.FeedbackSent -> {
                    // Feedback sent with the apply button is thanked for on the thank-you sheet, in the tips sheet's place
                    val sheet = fragment.findParentDialog()
                    if (event.showToast && sheet != null) sheet.findNavController().navigate(R.id.action_tipsNavHostContainer_to_tipsThankYouDialog, TipsThankYouDialogArgs(fragment.viewModel.hasFeedbackBonusApplied).toBundle())
                    else sheet?.dismiss()
                }
                is TipsViewEvents.Error -> Toast.makeText(fragment.requireContext(), event.message, Toast.LENGTH_LONG).show()
                // the camera once its permission is granted; the gallery's pictures
                OpenCamera -> TipsFragmentCallback(fragment, 1).invoke(arrayOf(android.Manifest.permission.CAMERA))
                OpenGallery -> fragment.pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        }
    }
}

private object TipsFragmentCalls : ApiCallHelper()

/** Sends the products' ratings of an order; a refusal is shown as the view model's error. */
class RateProductsTask(private val viewModel: TipsViewModel, private val orderId: Int, private val body: HashMap<String, Any>, private val unused: Any?) {
    suspend fun run() {
        val result = TipsFragmentCalls.safeApiCallNoBody { viewModel.api.postOrderProductsRating(orderId, body).await() }
        if (result is Result.Error && result.code != 204) viewModel.eventFlow.emit(TipsViewEvents.Error(result.error.exceptionMessage))
    }
}

/** Loads the feedback tags of the order's kind (delivery or pick-up), by rating. */
class TipsTypeRequest(private val viewModel: TipsViewModel, private val type: String, private val unused: Any?) {
    suspend fun run() {
        val tags = runCatching { viewModel.api.getFeedbackTags(type).body() }.onFailure { Timber.e(it) }.getOrNull() ?: return
        viewModel.tagsByCategory.value = tags
    }
}

/** [dp] in pixels of the view's screen. */
fun View.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()
