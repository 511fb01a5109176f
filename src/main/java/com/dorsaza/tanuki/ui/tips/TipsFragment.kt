/*
 * Collects feedback on a finished order: a five-button rating row, category tags, a comment,
 * photos and per-product like or dislike ratings. The user's choices build up in fragment fields
 * (ratings, selectedTags, categoryId, comment, photos), not in the views. setupViews wires the
 * listeners and launches collectors that push view-model state back into the screen, and
 * renderTags redraws the tag chips for the current category. createFeedbackModel turns these
 * fields into a request with Base64 JPEG images, and submitRatings sends product ratings through a
 * view-model job that can be cancelled. setupViews must run before the photo methods, because it
 * adds the trailing empty photo slot they rely on.
 */
package com.dorsaza.tanuki.ui.tips

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.camera.lifecycle.ProcessCameraProvider
import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.FlexboxLayout.LayoutParams as FlexboxLayoutParams
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.data.network.model.request.FeedbackDeliveryModel
import com.dorsaza.tanuki.data.network.model.response.TipsTagResponse

import java.io.ByteArrayOutputStream

import unnamed.ActionsAdapter
import unnamed.AdapterListenerReference
import unnamed.AnalyticsReporter
import unnamed.AppPreferences
import unnamed.OrderCancellationViewModel
import unnamed.TipsClickListener
import unnamed.TipsFragmentCallback
import unnamed.TipsResultListener
import unnamed.activityViewModel
import unnamed.findParentDialog
import unnamed.BaseDialogFragment
import unnamed.BaseFragment
import unnamed.BindingFactory
import unnamed.CameraProviderListener
import unnamed.ColorResources
import unnamed.CommentEditorActionListener
import unnamed.CommentWatcher
import unnamed.DataHelper
import unnamed.DependencyInitializer
import unnamed.EventObserver
import unnamed.FragmentTipsBinding
import unnamed.FragmentUi
import unnamed.LayoutChangeHandler
import unnamed.LifecycleHelper
import unnamed.RateProductsTask
import unnamed.RatingClickListener
import unnamed.ResultContract
import unnamed.TagClickListener
import unnamed.TipsDataCollector
import unnamed.TipsEventsCollector
import unnamed.TipsTagItem
import unnamed.TipsViewModel
import unnamed.ViewBindingDelegates
import unnamed.ViewModelInitializer
import unnamed.VisualMediaContract
import unnamed.dpToPx

class TipsFragment : BaseFragment(R.layout.fragment_tips) {
    val views: FragmentTipsBinding by ViewBindingDelegates.viewBinding(this, BindingFactory(1, 28))
    val viewModel: TipsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyInitializer(this, 0))
    /**
     * NONE skips Kotlin's lazy locking, so this value must only be first read from one thread,
     * such as the main thread.
     */
    val helper: OrderCancellationViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 7, DependencyInitializer(this, 3)))
    private val analyticsHandler: AnalyticsReporter by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyInitializer(this, 1))
    private val sharedPreferencesHelper: AppPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyInitializer(this, 2))
    val lifeCycleHelper: LifecycleHelper = LifecycleHelper(this)

    /**
     * Filled in setupViews. The array index of each button is the index handed to its click
     * listener.
     */
    var ratingButtons = emptyArray<ImageButton>()
    var order: OrderModel? = null
    var isReloading = false
    var dataHelper: DataHelper? = null
    var shouldNavigateBack = false
    var isLoadInProgress = false
    var rateEnabled = false
    var justResumed = false
    var skipNextLoad = false

    /**
     * Holds the tags the user picked. renderTags marks a chip selected when its tag equals an
     * entry here, and createFeedbackModel sends only their ids.
     */
    var selectedTags: ArrayList<TipsTagResponse> = arrayListOf()
    var categoryId: Int = 6
    var comment: String = ""

    val listAdapter = ActionsAdapter(
        AdapterListenerReference(
            1,
            this,
            TipsFragment::class.java,
            "listenerForAdapter",
            "listenerForAdapter(Lcom/dorsaza/tanuki/ui/adapter/Actions;)V",
            0,
            4,
        ),
        0.toByte(),
    )

    val photoAdapter = ActionsAdapter(
        AdapterListenerReference(
            1,
            this,
            TipsFragment::class.java,
            "listenerForPhotoAdapter",
            "listenerForPhotoAdapter(Lcom/dorsaza/tanuki/ui/adapter/Actions;)V",
            0,
            3,
        ),
    )

    /**
     * Maps an order item id to like (true) or dislike (false). A LinkedHashMap keeps the order in
     * which items were first rated, and submitRatings sends them in that order.
     */
    val ratings = linkedMapOf<Int, Boolean>()
    /**
     * Always ends with one item whose image is null, the "add photo" slot, until ten real photos
     * are present. addPhoto inserts in front of that slot.
     */
    val photos = arrayListOf<TipsTagItem>()

    /**
     * AndroidX requires activity-result launchers to be registered before the fragment is created,
     * which is why these are field initializers and not set up in setupViews.
     */
    val cameraLauncher = registerForActivityResult(
        ResultContract<Intent>(3),
        TipsResultListener(this, 0),
    )

    val galleryLauncher = registerForActivityResult(
        ResultContract<Array<String>>(1),
        TipsResultListener(this, 1),
    )

    val pickMediaLauncher = registerForActivityResult(
        VisualMediaContract(),
        TipsResultListener(this, 2),
    )

    val permissionLauncher = registerForActivityResult(
        ResultContract<Any>(0),
        TipsResultListener(this, 3),
    )

    /**
     * With no order, the restaurant and order ids fall back to 0. The empty photo slot has no
     * image, so mapNotNull leaves it out of the images list.
     */
    fun createFeedbackModel(): FeedbackDeliveryModel {
        val restaurantId = order?.restaurant?.id ?: 0
        val orderId = order?.id ?: 0
        val tagIds = selectedTags.map { it.id }
        val images = photos.mapNotNull { item ->
            item.image?.let { bitmap ->
                val stream = ByteArrayOutputStream()
                val format = Bitmap.CompressFormat.JPEG
                bitmap.compress(format, 100, stream)
                // size in megabytes; recompressed with lower quality when above 1.5
                val sizeMb = (stream.toByteArray().size.toLong() / 1048576f).toDouble()
                if (sizeMb > 1.5) {
                    // Clears the first, full-quality output so that only the recompressed bytes
                    // get encoded.
                    stream.reset()
                    bitmap.compress(format, (100 * (1.5 / sizeMb)).toInt(), stream)
                }
                Base64.encodeToString(stream.toByteArray(), 0)
            }
        }
        return FeedbackDeliveryModel(
            "online_order",
            "completed",
            comment,
            restaurantId,
            categoryId,
            orderId,
            tagIds,
            images,
        )
    }

    /**
     * Null until the view model has published a tips state. setupViews uses this to hide the tips
     * link.
     */
    fun getTipsUrl(): String? = viewModel.tipsState.value?.url

    /**
     * A null choice clears the item's rating. Rating an item again replaces its value but keeps
     * its first position in the map.
     */
    fun updateRating(itemId: Int, isLike: Boolean?) {
        if (isLike != null) {
            ratings[itemId] = isLike
        } else {
            ratings.remove(itemId)
        }
    }

    /**
     * Visibility is set from the list size before the slot is adjusted. A size of 1 means only the
     * empty slot exists, so the empty-state view shows instead of the grid.
     */
    fun updatePhotosVisibility() {
        views.emptyPhotosView.isVisible = photos.size == 1
        views.photosRecyclerView.isVisible = photos.size > 1
        // After the tenth photo is inserted the list holds 11 items (10 photos plus the slot), so
        // the slot is dropped and no more photos can be added. Otherwise a slot is added back if
        // it is missing.
        if (photos.size > 10) {
            photos.removeIf { it.image == null }
        } else if (photos.none { it.image == null }) {
            // keep one empty item at the end of the list
            photos.add(TipsTagItem(null))
        }
        photoAdapter.setItems(photos)
    }

    /**
     * Needs the empty slot to exist: with an empty list, size - 1 is -1 and the insert throws.
     */
    fun addPhoto(uri: Uri) {
        var bitmap: Bitmap? = null
        try {
            val stream = context?.contentResolver?.openInputStream(uri)
            // decodeStream returns null for data it cannot decode, so such an image is ignored
            // like a failed read.
            bitmap = stream?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            // an unreadable image is skipped
        }
        if (bitmap != null) {
            photos.add(photos.size - 1, TipsTagItem(bitmap))
            updatePhotosVisibility()
        }
    }

    override fun observeViewModel() {
        activityViewModel().secondaryScreen.observe(
            this,
            EventObserver(19, TipsFragmentCallback(this, 0)),
        )
    }

    override fun setupViews(view: View) {
        super.setupViews(view)
        views.productsRecyclerView.adapter = listAdapter
        views.photosRecyclerView.adapter = photoAdapter
        // Adds the slot only when the list is empty. When the view is rebuilt, photos picked
        // earlier and their slot are kept.
        if (photos.size == 0) photos.add(TipsTagItem(null))
        FragmentUi.setErrorVisible(this, false)
        ratingButtons = arrayOf(
            views.rateButton1,
            views.rateButton2,
            views.rateButton3,
            views.rateButton4,
            views.rateButton5,
        )
        var i = 0
        val length = ratingButtons.size
        while (i < length) {
            ratingButtons[i].setOnClickListener(RatingClickListener(this, i, 1))
            i++
        }
        views.openTipsLink.isVisible = getTipsUrl() != null
        views.commentField.imeOptions = 6
        views.commentField.setRawInputType(1)
        views.commentField.addTextChangedListener(CommentWatcher(this, 6))
        views.commentField.setOnEditorActionListener(CommentEditorActionListener(this))
        views.openTipsLink.setOnClickListener(TipsClickListener(this, 2))
        views.emptyPhotosView.setOnClickListener(TipsClickListener(this, 0))
        views.applyButton.setOnClickListener(TipsClickListener(this, 1))
        views.photosRecyclerView.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = photoAdapter
        }
        // Reports that the feedback prompt was skipped, but only when an order is loaded at the
        // moment the dialog closes.
        val dismissAction = { order?.let { getAnalyticsTracker().trackFeedbackPromptSkip(it.omsId, it.brand?.title, it.restaurant?.title, it.deliveryType?.title, it.restaurant?.id) } }
        val parent = findParentDialog()
        // This skip tracking is installed only when the parent dialog is a BaseDialogFragment
        // whose dialog already exists. Otherwise dismissal is not reported.
        if (parent is BaseDialogFragment) {
            val dismissFunction = { _: DialogInterface -> dismissAction() }
            val dialog = parent.dialog
            if (dialog != null) {
                dialog.setOnDismissListener(
                    DialogInterface.OnDismissListener { dismissFunction(it) }
                )
            }
        }
        viewModel.feedbackOrderId.observe(
            this,
            EventObserver(19, TipsFragmentCallback(this, 2)),
        )
        viewLifecycleOwner.lifecycleScope.launch { TipsDataCollector(this@TipsFragment, null).run() }
        // Reads rateAdditionalView as it is right now. onResume may later show that view without
        // updating bonusesView.
        views.bonusesView.isVisible = viewModel.hasFeedbackBonus && !views.rateAdditionalView.isVisible
        views.bonusesLabel.isVisible = viewModel.hasFeedbackBonus
        views.bonusesDescription.text = getString(R.string.feedback_bonuses_description, viewModel.feedbackBonus)
        val bonuses = viewModel.feedbackBonus.toString()
        views.bonusesHeaderValue.text = "+ " + bonuses
        views.photoBonusesValue.text = "+ " + bonuses
        viewLifecycleOwner.lifecycleScope.launch { TipsEventsCollector(this@TipsFragment, null).run() }
    }

    /**
     * Does nothing when no order is loaded. The body has the shape {"rateData": [{"id": itemId,
     * "isLike": bool}, ...]}.
     */
    fun submitRatings() {

        val ratingData = ratings.map { entry ->
            val id = entry.key
            val isLike = entry.value
            mapOf("id" to id, "isLike" to isLike)
        }

        val body = HashMap<String, Any>()
        body["rateData"] = ratingData
        order?.let { order ->
            val orderId = order.id

            ratings.forEach { rating ->
                this.order?.orderItems?.first { it.id == rating.key }?.productModel
                    ?.let {
                        getAnalyticsTracker()
                            .trackRateProductClick(
                                it.title,
                                orderId,
                                rating.key,
                                rating.value,
                            )
                    }
            }

            val viewModel = viewModel
            // Cancels any earlier submission still running, so that only the latest set of ratings
            // is sent.
            viewModel.rateJob?.cancel(null)
            viewModel.rateJob = viewModel.launchScope().launch {
                RateProductsTask(viewModel, orderId, body, null).run()
            }
        }
    }

    /**
     * Rebuilds the chips from scratch on every call. With reset true the selection is cleared
     * first. If the current category has no tag list, the container is left empty.
     */
    fun renderTags(reset: Boolean) {
        views.rateTagsContainer.removeAllViews()

        if (reset) {
            selectedTags = arrayListOf()
        }

        // Tags are keyed by the category id as a string, so categoryId 6 looks up "6".
        val hashtags = viewModel.tagsByCategory.value[categoryId.toString()] ?: return
        val layout = FlexboxLayout(requireContext())
        layout.flexDirection = 0
        layout.flexWrap = 1
        layout.clipToOutline = false
        layout.clipToPadding = false
        layout.clipChildren = false
        val containerParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        val marginDp = 4f
        // Converts 4 dp to pixels. At a density of 2.0 this gives 8 px. The same value is used as
        // the top and start margin of each chip.
        containerParams.bottomMargin = (resources.displayMetrics.density * marginDp).toInt()
        containerParams.gravity = Gravity.START
        layout.layoutParams = containerParams

        hashtags.forEach { tag ->
            val newTagButton = Button(
                context,
                null,
                android.R.attr.borderlessButtonStyle,
            )
            newTagButton.text = tag.name
            newTagButton.textAlignment = View.TEXT_ALIGNMENT_CENTER
            newTagButton.setTextAppearance(R.style.DefaultTheme_BodyMedium)
            newTagButton.setBackgroundResource(R.drawable.button_feedback_tag_background)
            newTagButton.setPadding(
                newTagButton.dpToPx(12),
                newTagButton.dpToPx(14),
                newTagButton.dpToPx(12),
                newTagButton.dpToPx(14)
            )
            newTagButton.setTextColor(
                ColorResources.getColorStateList(
                    newTagButton.context,
                    R.color.tag_button_text_color
                )
            )
            newTagButton.isAllCaps = false
            newTagButton.elevation = 0f
            newTagButton.clipToOutline = true
            val layoutParams =
                FlexboxLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(
                (resources.displayMetrics.density * marginDp).toInt(),
                (resources.displayMetrics.density * marginDp).toInt(),
                0,
                0
            )
            newTagButton.layoutParams = layoutParams
            newTagButton.isSelected = (selectedTags as Iterable<Any?>).contains(newTagButton.tag)
            // This overwrites the value set on the previous line, so only membership of the tag
            // object in selectedTags decides the state.
            newTagButton.isSelected = selectedTags.contains(tag)
            newTagButton.setOnClickListener(TagClickListener(this, 4, tag))
            layout.addView(newTagButton)
        }
        layout.addOnLayoutChangeListener(LayoutChangeHandler(layout, 2))
        views.rateTagsContainer.addView(layout)
    }

    /**
     * Runs on every resume, not only the first one. The flags below decide whether the camera
     * provider is fetched again.
     */
    override fun onResume() {
        super.onResume()
        // Only ever shows the extra rating section here, based on rateEnabled, and hides the title
        // at the same time. Once visible, it is left unchanged.
        if (!views.rateAdditionalView.isVisible) {
            views.rateAdditionalView.isVisible = rateEnabled
            views.rateTitle.isVisible = false
            views.applyButton.isVisible = rateEnabled
        }
        if (shouldNavigateBack) {
            findParentDialog()?.dismiss()
        } else if (!isLoadInProgress && !skipNextLoad) {
            // getInstance returns a future. Its listener runs on the main thread once the provider
            // is ready, and isLoadInProgress stops later resumes from requesting it again.
            val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

            cameraProviderFuture.addListener(
                CameraProviderListener(this, 27, cameraProviderFuture),
                ContextCompat.getMainExecutor(requireContext()),
            )

            isLoadInProgress = true
        }

        // skipNextLoad skips the load for one resume only, then resets itself.
        if (skipNextLoad) skipNextLoad = false

        justResumed = false
    }

    fun getAnalyticsTracker(): AnalyticsReporter = analyticsHandler

}
