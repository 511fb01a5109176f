/*
 * Shows the profile tab: it fills in the user's bonuses, phone, name and avatar, marks sections
 * with red dots, shows some sections only for "ru", and turns clicks into screen requests. The
 * lifecycle hooks split the work. onViewCreated adds the user, birthDate and gender observers, the
 * click listeners and the horizontal orders list, then asks for the last order. onFirstLayout
 * starts the profile, red-dot and referral loads and observes orders, products and bonuses.
 * onResume sets the status bar and the red dots. The profile and API view models come from the
 * activity, so other screens share them. The orders view model belongs to this fragment.
 */
package com.dorsaza.tanuki.ui.profile

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.ProfileRedDotNames
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.core.model.isBirthDayEmpty
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.AddressCallback
import unnamed.ApiViewModel
import unnamed.BaseLifecycleFragment
import unnamed.FragmentProfileBinding
import unnamed.ListItem
import unnamed.LocaleHelper
import unnamed.OrderViewModel
import unnamed.ProfileClickListener
import unnamed.ProfileObserver
import unnamed.ProfileViewModel4
import unnamed.QuantifierAdapter
import unnamed.ReferralInfoLoader
import unnamed.SettingsProvider
import unnamed.UserRepositoryImpl
import unnamed.formatPhone
import unnamed.NavigationHelper
import unnamed.ProfileDependencyLookup
import androidx.navigation.NavDirections
import unnamed.loadProfileData
import unnamed.refreshRedDots
import androidx.core.animation.doOnEnd
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.loadImage
import by.kirich1409.viewbindingdelegate.viewBinding

class ProfileFragment : BaseLifecycleFragment(R.layout.fragment_profile), AddressCallback<ListItem> {

    val views by viewBinding(FragmentProfileBinding::bind)

    /**
     * Typed as Lazy<Any>, so every read casts to ApiViewModel. NONE adds no locking, so this must
     * first be read on one thread.
     */
    val apiViewModelLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.NONE) { requireActivity().getViewModel<ApiViewModel>() }

    val profileViewModelLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.NONE) { requireActivity().getViewModel<ProfileViewModel4>() }

    /**
     * Its value is cast to SettingsProvider in bindUser, where only the avatar log line reads its
     * base URL.
     */
    val settingsProviderLazy = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ProfileDependencyLookup(this, 0)
    )

    /**
     * Fetched from the fragment rather than the activity, so the last order, the order list and
     * the selected id belong to this fragment instance.
     */
    val ordersViewModelLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.NONE) { getViewModel<OrderViewModel>() }

    /** The names that the screen's observer and click handler give its views and models. */
    val binding get() = views
    /**
     * The property's getter would otherwise compile to getProfileViewModel(), the same JVM
     * signature as the function below.
     */
    @get:JvmName("profileViewModelValue")
    val profileViewModel get() = getProfileViewModel()
    /**
     * navigator and getRouter() both return delegate, so either name reaches the same
     * secondaryScreen.
     */
    val navigator get() = delegate
    fun getRouter() = delegate

    /** Opens the screen that the navigator asked for, once: the request is then replaced by the default screen. */
    fun navigateTo(directions: NavDirections) {
        // The app's graph's screens (the log-out sheet, the language picker, the contact-us screen) open on its own
        // NavController when the profile stands in its host, whose graph does not hold them (NavigationHelper.navigate).
        NavigationHelper.navigate(this, directions)
        // secondaryScreen is observed with this fragment's lifecycle, and LiveData hands its
        // latest value to an observer that becomes active again. Without this reset, the request
        // would be delivered again on restart and the screen would open a second time.
        delegate.setSecondaryScreen(ScreenProvider.DEFAULT)
    }

    /** The host's own screens (the map, the restaurants) open from the graph that holds the profile. */
    fun navigateFromHost(directions: NavDirections) = navigateTo(directions)

    /** A screen that the profile does not open itself stays with the app's navigator. */
    fun fallbackNavigateTo() = Timber.d("profile: no destination for ${delegate.currentScreen.value?.screenName}")

    /**
     * Created with the fragment, not its view, and attached again in each onViewCreated. Passing
     * this as the AddressCallback routes item clicks to onItemClick.
     */
    val adapter = QuantifierAdapter(false, this, 5)


    companion object {
        // These are colour resource ids, not colour values, so callers resolve them with getColor,
        // as ProfilePromoForFriend does.
        val BACKGROUND_SECONDARY_COLOR =
            R.color.background_secondary
        val BACKGROUND_CELL_COLOR =
            R.color.background_cell


        // The extension ImageView.rotateView(listener) compiles to rotateView(ImageView,
        // Function1), the same signature as this function, so this one needs its own JVM name.
        @JvmName("rotateViewOf")
        fun rotateView(view: ImageView, listener: (Animator) -> Unit) = view.rotateView(listener)

        fun bindUser(fragment: ProfileFragment, user: UserModel?) = fragment.bindUser(user)

        /** The status bar colours of the profile's screens, under the names they read them by. */
        val backgroundSecondaryColor = BACKGROUND_SECONDARY_COLOR
        val statusBarColorRes = BACKGROUND_SECONDARY_COLOR
        val STATUS_BAR_COLOR = BACKGROUND_SECONDARY_COLOR
        val backgroundCellColor = BACKGROUND_CELL_COLOR
        val authStatusBarColor = BACKGROUND_CELL_COLOR

        // Spins the view one full turn, from 0 to 360 degrees, over 1500 ms, then calls listener
        // once. The animation does not repeat, and each call starts a new animator.
        fun ImageView.rotateView(listener: (Animator) -> Unit) {
            ObjectAnimator.ofFloat(
                this,
                "rotation",
                0f,
                360f
            ).apply {
                duration = 1500
                doOnEnd(listener)
                start()
            }
        }
    }

    fun getProfileViewModel(): ProfileViewModel4 =
        profileViewModelLazy.value as ProfileViewModel4


    /**
     * Bonuses are always written. With a null user this gives "0 " plus the plural for 0, and
     * points 5 gives "5 " plus the plural for 5. The phone is cleared first, so a logged-out or
     * null user leaves it blank, but name and avatar keep their earlier contents in that case.
     */
    fun bindUser(user: UserModel?) {
        val quantityString = resources.getQuantityString(
            R.plurals.bonuses,
            user?.points ?: 0
        )
        views.bonusesTextView.text = "${user?.points ?: 0} $quantityString"
        views.phoneTextView.text = ""
        // The bonuses container is shown only for a known user whose birthday is empty.
        views.bonusesContainer.visibility =
            if (user != null && user.isBirthDayEmpty()) View.VISIBLE else View.GONE

        if (getProfileViewModel().isUserAuthorized() && user != null) {
            // The phone comes from the repository's storage, not from the user model.
            views.phoneTextView.text = formatPhone(
                (getProfileViewModel().userRepository as UserRepositoryImpl).storage.getPhone()
            )
            val name = user.name
            // A null, empty or whitespace-only name shows the default name string.
            if (!name.isNullOrBlank()) {
                views.nameTextView.text = user.name
            } else {
                views.nameTextView.text = resources.getString(R.string.info_default_name)
            }

            val path = user.avatar?.path
            // The photo's tint is cleared so that a tint left from an earlier placeholder does not
            // colour the loaded image.
            if (path != null) {
                val settingsProvider = settingsProviderLazy.value as SettingsProvider
                Timber.d("avatar path: ${settingsProvider.preferences.getBaseUrl()}$path")
                views.avatarImageView.loadImage(path)
                views.avatarImageView.clearColorFilter()
            } else {
                views.avatarImageView.setImageResource(R.drawable.ic_profile_personal_data)
                val color = resources.getColor(
                    R.color.text_and_icons_quaternary,
                    context?.theme
                )
                // BlendModeColorFilter exists only from API 29 (Q). Older devices get the
                // PorterDuff form with the same SRC_ATOP mode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    views.avatarImageView.colorFilter =
                        BlendModeColorFilter(color, BlendMode.SRC_ATOP)
                } else {
                    views.avatarImageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                }
            }
        }
    }


    /**
     * Profile data loads only when the repository is authorized, while refreshUser and
     * observeProfile run either way. lastOrder and orders are observed with the fragment's
     * lifecycle, whereas productsInfo and bonusesInfo use the view's.
     */
    override fun onFirstLayout() {
        val profileViewModel = getProfileViewModel()
        if ((profileViewModel.userRepository as UserRepositoryImpl).isAuthorized()) {
            profileViewModel.scope().launch { profileViewModel.loadProfileData(false, false) }
        }

        getProfileViewModel().refreshUser()
        getProfileViewModel().observeProfile()

        (ordersViewModelLazy.value as OrderViewModel).lastOrder
            .observe(this, ProfileObserver(this, 0))
        (ordersViewModelLazy.value as OrderViewModel).orders
            .observe(this, ProfileObserver(this, 1))


        getProfileViewModel().productsInfo
            .observe(viewLifecycleOwner, ProfileObserver(this, 6))
        getProfileViewModel().bonusesInfo
            .observe(viewLifecycleOwner, ProfileObserver(this, 7))

        val redDotsViewModel = getProfileViewModel()
        redDotsViewModel.backgroundScope.launch { redDotsViewModel.refreshRedDots() }

        val apiViewModel = apiViewModelLazy.value as ApiViewModel
        // The loading flag is set before the referral load is launched on the API view model's own
        // scope, so that load outlives this fragment's view.
        apiViewModel.isLoading.setValue(true)
        apiViewModel.viewModelScope.launch { ReferralInfoLoader(apiViewModel).load() }
    }


    /**
     * The status bar is set again on every resume because other screens, such as
     * ProfilePromoForFriend, change it while they are open.
     */
    override fun onResume() {
        requireNotNull(requireActivity().window)
            .setStatusBarColor(
                requireContext().getColor(
                    R.color.primary3
                )
            )
        // Each dot reads the stored state as it stands now. The refresh launched after
        // super.onResume does not run these calls again here.
        updateRedDot(
            views.editIconRedDot,
            ProfileRedDotNames.PERSONAL_DATA
        )
        updateRedDot(
            views.promocodesIconRedDot,
            ProfileRedDotNames.PROMO_CODES
        )
        updateRedDot(
            views.promoForFriendIconRedDot,
            ProfileRedDotNames.PROMO_FOR_FRIEND
        )
        updateRedDot(
            views.addressIconRedDot,
            ProfileRedDotNames.ADDRESSES
        )
        updateRedDot(
            views.notificationsIconRedDot,
            ProfileRedDotNames.NOTIFICATIONS
        )

        super.onResume()

        val profileViewModel = getProfileViewModel()
        profileViewModel.backgroundScope.launch { profileViewModel.refreshRedDots() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        markStopped()

        // Tied to viewLifecycleOwner, so these observers go away with the view and a recreated
        // view does not add them twice.
        getProfileViewModel().user
            .observe(viewLifecycleOwner, ProfileObserver(this, 8))
        getProfileViewModel().birthDate
            .observe(viewLifecycleOwner, ProfileObserver(this, 9))
        getProfileViewModel().gender
            .observe(viewLifecycleOwner, ProfileObserver(this, 10))

        // The number selects the action inside ProfileClickListener, so two views share a number
        // only if they should do the same thing.
        views.chatContainer.setOnClickListener(ProfileClickListener(this, 17))
        views.avatarImageView.setOnClickListener(ProfileClickListener(this, 3))
        views.pointsContainer.setOnClickListener(ProfileClickListener(this, 4))
        views.profileSubscriptionLayout.setOnClickListener(ProfileClickListener(this, 5))
        views.profileSettingsContainer.setOnClickListener(ProfileClickListener(this, 6))
        views.ordersContainer.setOnClickListener(ProfileClickListener(this, 7))
        views.contactsContainer.setOnClickListener(ProfileClickListener(this, 8))
        views.accountContainer.setOnClickListener(ProfileClickListener(this, 9))
        views.franchiseDataContainer.setOnClickListener(ProfileClickListener(this, 10))
        views.logoutContainer.setOnClickListener(ProfileClickListener(this, 11))
        views.aboutContainer.setOnClickListener(ProfileClickListener(this, 18))
        views.helpContainer.setOnClickListener(ProfileClickListener(this, 0))
        views.languageContainer.setOnClickListener(ProfileClickListener(this, 1))
        views.privacyContainer.setOnClickListener(ProfileClickListener(this, 2))
        views.editDataContainer.setOnClickListener(ProfileClickListener(this, 12))
        views.promocodesDataContainer.setOnClickListener(ProfileClickListener(this, 13))
        views.promoForFriendContainer.setOnClickListener(ProfileClickListener(this, 14))
        views.addressDataContainer.setOnClickListener(ProfileClickListener(this, 15))
        views.notificationsContainer.setOnClickListener(ProfileClickListener(this, 16))
        // The saved cards, which the profile's navigation observer opens for PROFILE_CARDS_LIST.
        views.cardsContainer.setOnClickListener { getRouter().navigateTo(ScreenProvider.PROFILE_CARDS_LIST()) }

        // The list scrolls horizontally and is not reversed.
        with(views.ordersRecyclerView) {
            adapter = this@ProfileFragment.adapter

            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }

        (ordersViewModelLazy.value as OrderViewModel).clear()
        (ordersViewModelLazy.value as OrderViewModel).getLast(null)
    }

    /**
     * Only OrderModel items react; other ListItem types are ignored. The id is set before the
     * request, so it is in place when the detail screen is opened.
     */
    override fun onItemClick(data: ListItem) {
        if (data is OrderModel) {
            (ordersViewModelLazy.value as OrderViewModel).setId(data.id)
            getRouter().navigateTo(
                ScreenProvider.PROFILE_ORDER_DETAIL()
            )
        }
    }

    override fun onInitViews() {
        getProfileViewModel().subscriptionFreezeState
            .observe(this, ProfileObserver(this, 2))
    }

    /** The navigator's asks, observed once however often the screen starts again (each observer opened its own screen). */
    private val screenObserver = ProfileObserver(this, 11)

    /**
     * The same screenObserver instance and owner are passed every time. LiveData ignores adding an
     * observer it already holds for that owner, so repeated calls do not stack observers.
     */
    override fun onRefresh() {
        delegate.secondaryScreen
            .observe(this, screenObserver)
    }

    /**
     * The view model's country wins, and the locale's country is used only when it is null. The
     * match is exact: "ru" shows franchise, subscription and promo codes, while "RU" or any other
     * value hides them.
     */
    override fun onSetupListeners() {
        val countryId =
            getProfileViewModel().countryId
                ?: LocaleHelper.country(
                    requireContext()
                )

        with(views) {
            franchiseDataContainer.visibility =
                when (countryId) {
                    "ru" -> View.VISIBLE
                    else -> View.GONE
                }
            profileSubscriptionLayout.visibility =
                when (countryId) {
                    "ru" -> View.VISIBLE
                    else -> View.GONE
                }

            promocodesDataContainer.visibility =
                when (countryId) {
                    "ru" -> View.VISIBLE
                    else -> View.GONE
                }

            // The drawable id is read once here, so later changes to redDotFlow do not update this
            // icon from this call.
            iconImageView.setImageResource(
                getProfileViewModel().redDotFlow.value
            )
        }
    }

    /**
     * Shows the red dot when the configured version differs from the one already seen.
     **/
    fun updateRedDot(
        view: View,
        redDotType: ProfileRedDotNames
    ) {
        // Seen 2 with configured 3 shows the dot. Nothing seen with configured 1 also shows it,
        // since null differs from 1. Configured 0, or no configured entry, hides the dot whatever
        // was seen.
        val profileViewModel = getProfileViewModel()

        val seenRedDot =
            profileViewModel.redDotStorage.readRedDots.value
                .firstOrNull { it.type == redDotType }
        val configuredRedDot =
            profileViewModel.settingsStore.preferences.getAppConfig()?.profileRedDotArray
                ?.firstOrNull { it.type == redDotType }

        // Two missing entries compare as null == null, which counts as the same version.
        val isReadVersionSame = seenRedDot?.version == configuredRedDot?.version

        view.setVisibility(
            when (!isReadVersionSame && (configuredRedDot?.version ?: 0) > 0) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        )
    }
}
