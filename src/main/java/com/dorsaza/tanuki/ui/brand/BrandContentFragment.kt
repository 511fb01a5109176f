/*
 * Builds the brand content screen, which has a horizontal stories strip above a vertical content
 * list. onCreate passes the config's stories probability to the content model, and onStart asks
 * the stories model for data and brands. initView sets up the stories look and tags, the skeleton
 * placeholders, both lists and the signed-in user, then starts the content load. onFirstLayout
 * registers observers that pass the model streams to indexed callbacks. While stories load, a
 * skeleton row takes their place until updateStoriesVisibility swaps the two.
 */
package com.dorsaza.tanuki.ui.brand

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.location.LocationServices
import com.inappstory.sdk.AppearanceManager
import com.inappstory.sdk.InAppStoryManager
import com.inappstory.sdk.stories.ui.reader.StoriesGradientObject
import com.inappstory.sdk.stories.utils.Sizes
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.databinding.FragmentBrandContentBinding
import timber.log.Timber
import unnamed.AppConfigHolder
import unnamed.AppStateViewModel
import unnamed.BaseLifecycleFragment
import unnamed.BrandContentCallback
import unnamed.BrandContentDependencies
import unnamed.BrandContentOverlay
import unnamed.BrandContentViewModel
import unnamed.BrandScreenViewModel
import unnamed.BrandViewModel
import unnamed.DescriptorLambda
import unnamed.FeedbackViewModel
import unnamed.ItemSpacingDecoration
import unnamed.LocationPermissionHelper
import unnamed.BannerSectionsAdapter
import unnamed.OrderListCallback
import unnamed.PermissionHelper
import unnamed.AppPreferences
import unnamed.ScreenNavigator
import unnamed.TipsViewModel
import unnamed.SkeletonAdapter
import unnamed.StoriesListCallback
import unnamed.StoryListItemHolder
import unnamed.ProfileViewModel
import unnamed.isAuthorized
import unnamed.ViewModelInitializer
import by.kirich1409.viewbindingdelegate.viewBinding

class BrandContentFragment : BaseLifecycleFragment(R.layout.fragment_brand_content) {

    /**
     * Set in initView from two flags; it decides whether the stories container and its skeletons
     * show at all.
     */
    var storiesEnabled = false
    var storiesLoaded = false
    val views by viewBinding(FragmentBrandContentBinding::bind)
    private val spanCount = 7
    /**
     * These view models are created through ViewModelInitializer and the rest directly from
     * BrandContentDependencies; in each case the index picks which object is built.
     */
    val storiesViewModel: BrandScreenViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 23, BrandContentDependencies(this, 0)))
    val feedViewModel: FeedbackViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 24, BrandContentDependencies(this, 10)))
    val brandContentViewModel: BrandContentViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, BrandContentDependencies(this, 1))
    val homeViewModel: AppPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED, BrandContentDependencies(this, 2))
    private val locationPermissionHelper: LocationPermissionHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED, BrandContentDependencies(this, 3))
    val sharedViewModel: AppStateViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, BrandContentDependencies(this, 4))
    val ratingViewModel: TipsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, BrandContentDependencies(this, 5))
    val mainViewModel: BrandContentViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, BrandContentDependencies(this, 6))
    val brandViewModel: BrandViewModel by lazy(LazyThreadSafetyMode.NONE, BrandContentDependencies(this, 11))
    val popupViewModel: ProfileViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 26, BrandContentDependencies(this, 12)))
    private val appConfigHolder: AppConfigHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED, BrandContentDependencies(this, 7))
    val settingsViewModel: BrandScreenViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, BrandContentDependencies(this, 8))
    val profileViewModel: ScreenNavigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED, BrandContentDependencies(this, 9))

    val adapter = BannerSectionsAdapter()
    var lastPosition = -1
    var loaded = false
    val emptyItemsCount = 3

    /**
     * Hands a BrandContentCallback to withSelectedCategory, which supplies the selected category.
     */
    fun updateSelectedCategory() {
        brandContentViewModel.withSelectedCategory(BrandContentCallback(this, 1))
    }

    /**
     * Most observers use the fragment as owner, so they stay registered while the view is
     * destroyed and recreated; the orders and tips observers use viewLifecycleOwner and end with
     * the view.
     */
    override fun onFirstLayout() {
        brandViewModel.brandState.observe(
            this,
            DescriptorLambda(
                8,
                BrandContentCallback(this, 0)
            )
        )
        sharedViewModel.addressEvent.observe(
            this,
            DescriptorLambda(
                8,
                BrandContentCallback(this, 3)
            )
        )
        brandContentViewModel.categoryMap.observe(
            this,
            DescriptorLambda(
                8,
                BrandContentCallback(this, 4)
            )
        )
        brandContentViewModel.contentItems.observe(
            this,
            DescriptorLambda(
                8,
                BrandContentCallback(this, 5)
            )
        )
        storiesViewModel.selectedBrand.observe(
            this,
            DescriptorLambda(
                8,
                BrandContentCallback(this, 6)
            )
        )
        // Both day thresholds are read once, when the observer is registered. A missing config or
        // field falls back to the OrderModel constant, and later config changes do not reach this
        // callback.
        feedViewModel.lastOrders.observe(
            viewLifecycleOwner,
            DescriptorLambda(
                8,
                OrderListCallback(this, (appConfigHolder.configStore.getConfig()?.feedbackDaysToSend ?: OrderModel.FEEDBACK_DAYS_TO_SEND), (appConfigHolder.configStore.getConfig()?.feedbackDaysToShowPopup ?: OrderModel.FEEDBACK_DAYS_TO_SHOW_POP_UP), 0)
            )
        )
        ratingViewModel.tipsState.observe(
            viewLifecycleOwner,
            DescriptorLambda(
                8,
                BrandContentCallback(this, 7)
            )
        )
        storiesViewModel.brandEvents.observe(
            this,
            DescriptorLambda(
                8,
                BrandContentCallback(this, 8)
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the config or its probability is missing, 0.5f is used, so the content model always
        // gets a value before any view exists.
        val vm = brandContentViewModel
        val prob = appConfigHolder.configStore.getConfig()?.showStoriesProbability
        vm.updateStoriesProbability(prob ?: 0.5f)
    }

    override fun onStart() {
        // Runs on every start, so returning to the fragment fetches stories data and brands again.
        super.onStart()
        storiesViewModel.getData()
        storiesViewModel.getBrands()
    }

    // Instantiates the location client bound to the host activity.
    override fun initActivityServices() {
        val activity = requireActivity()
        LocationServices.getFusedLocationProviderClient(activity)
    }

    private fun requestLocation() {
        locationPermissionHelper.requestLocationIfGranted(this)
    }

    override fun initView(view: View) {
        // The look is built up and registered as the common instance before loadStories runs
        // below, so the list is created with these settings.
        val appearance = AppearanceManager()
        val gradient = StoriesGradientObject().csColors(
            listOf(
                Color.parseColor("#4D000000"),
                Color.parseColor("#00000000")
            )
        )
        appearance.csListItemMargin(Sizes.dpToPxExt(6, context)).csTimerGradientEnable(true).csTimerGradient(gradient)
            .csStoryReaderPresentationStyle(0).csCloseIcon(R.drawable.ic_close_white).csStoryReaderAnimation(3)
            .csListItemInterface(StoryListItemHolder(requireContext(), 1, false))
        AppearanceManager.setCommonInstance(appearance)

        // If no address has been set yet, the city title is null and that null goes into the tag
        // list beside the brand tag.
        val cityTitle = sharedViewModel.addressEvent.value?.city?.title
        val inApp = InAppStoryManager.getInstance()
        inApp.setTags(arrayListOf(cityTitle, storiesViewModel.getBrandTag()))
        inApp.soundOn(true)

        // Five placeholders fill the skeleton row that stands in for the stories list while it
        // loads.
        val skeletonAdapter = SkeletonAdapter()
        repeat(5) {
            skeletonAdapter.addPlaceholder()
        }
        views.storiesListSkeletons.adapter = skeletonAdapter

        // initView can run again on a new view, so every old decoration is removed first. Removing
        // index 0 count times clears them all: with 2 decorations, two removals at index 0 leave
        // none. Without this, spacing would build up.
        if (views.storiesList.itemDecorationCount > 0) {
            repeat(views.storiesList.itemDecorationCount) {
                views.storiesList.removeItemDecorationAt(0)
            }
        }
        views.storiesList.addItemDecoration(ItemSpacingDecoration(1))
        views.storiesList.setCallback(StoriesListCallback(this, 13))
        views.storiesList.loadStories()

        // True only when both values are exactly true; a null LiveData value or a missing config
        // counts as false.
        storiesEnabled = brandContentViewModel.showStories.value == true &&
                appConfigHolder.configStore.getConfig()?.showStoriesFlag == true

        views.storiesListSkeletons.isVisible = storiesEnabled
        // The real list always starts hidden and only appears once updateStoriesVisibility gets a
        // count other than zero.
        views.storiesList.isGone = true
        views.storiesContainer.isVisible = storiesEnabled

        // The skeleton row runs horizontally but cannot be scrolled, so the placeholders stay
        // fixed.
        views.storiesListSkeletons.layoutManager = object : LinearLayoutManager(views.storiesListSkeletons.context, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally() = false
        }
        views.contentList.adapter = adapter
        views.contentList.layoutManager = LinearLayoutManager(views.contentList.context)

        brandContentViewModel.loadContent()

        // The request flag is used once. A thrown exception is only logged, and the flag is reset
        // to false whether or not the request ran, so a later initView does not ask again.
        val shouldRefresh = storiesViewModel.shouldRequestLocation.value ?: false
        if (shouldRefresh) {
            try {
                requestLocation()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        storiesViewModel.shouldRequestLocation.value = false

        // A signed-in user's data is observed with the view's lifecycle. With no user and stories
        // on, the stories SDK gets an empty user id; with stories off, nothing is set.
        if (popupViewModel.isAuthorized()) {
            popupViewModel.userLiveData.observe(viewLifecycleOwner, DescriptorLambda(8, BrandContentCallback(this, 9)))
        } else if (storiesEnabled) {
            InAppStoryManager.getInstance().setUserId("")
        }

        // The e-mail card of subscribeContainer (callback 9 hides it for a signed-in user who has an e-mail); no first-commit line hands it its listener
        view.findViewById<SubscribeView>(R.id.subscribeView).setSelectListener {}

        views.composeView.setContent {
            BrandContentOverlay(this)
        }
    }

    companion object {
        // Shows the skeleton row while the count is zero, otherwise the stories list.
        fun updateStoriesVisibility(fragment: BrandContentFragment, loadedCount: Int) {
            // Does nothing unless isFragmentReady passes. For example, loadedCount 0 shows the
            // skeletons and hides the list, while loadedCount 4 hides the skeletons and shows the
            // list.
            if (PermissionHelper.isFragmentReady(fragment)) {
                val show = loadedCount == 0
                fragment.views.storiesListSkeletons.isVisible = show
                fragment.views.storiesList.isGone = show
            }
        }
    }
}
