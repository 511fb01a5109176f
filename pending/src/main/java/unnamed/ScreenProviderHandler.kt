/*
 * Implements one-argument callbacks as a single function object: the integer mode fixed at
 * construction picks the branch, and both the host and the payload are cast to whatever that
 * branch expects. Most branches are screen-navigation handlers for a fragment or dialog host. Such
 * a branch ignores any provider listed in ScreenRegistry.providers, pushes or stores the host's
 * own provider and then resets the delegate to ScreenProvider.DEFAULT, and otherwise navigates,
 * refreshes or closes. The remaining branches handle Result values, build serialization
 * descriptors, compare orders, set inspector data or launch coroutines. Passing a payload or host
 * of the wrong type for the mode makes the cast throw.
 */
package unnamed

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ModelState
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.name
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.feature.barrierlogout.ProfileBarrierLogoutFragment
import com.dorsaza.tanuki.feature.restaurantslist.MainRestaurantListFragment
import com.dorsaza.tanuki.new_architercture.loyalty.qr.LoyaltyQrFragment
import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.NotEnoughMoneyDeliveryDialog
import com.dorsaza.tanuki.ui.communication_channels.ProfileAddEmailFragment
import com.dorsaza.tanuki.ui.map.MapFragment
import com.dorsaza.tanuki.ui.profile.MainEditSuccessFragment
import com.dorsaza.tanuki.ui.profile.OrderCancellationDialog
import com.dorsaza.tanuki.ui.profile.ProfileAboutServiceFragment
import com.dorsaza.tanuki.ui.profile.ProfileDialogPromoForFriend
import com.dorsaza.tanuki.ui.profile.ProfileEditSuccessFragment
import com.dorsaza.tanuki.ui.profile.ProfileNavHostContainerDialog
import com.dorsaza.tanuki.ui.profile.ProfilePromoForFriend
import com.dorsaza.tanuki.ui.profile.ProfilePromoForFriendInfo
import com.dorsaza.tanuki.ui.profile.address.ProfileAddressesListFragment
import com.dorsaza.tanuki.ui.profile.orders.ProfileOrdersListFragment
import com.dorsaza.tanuki.ui.tips.PaymentTipsFragment
import timber.log.Timber

/**
 * Single function object whose behaviour is selected by [mode]; each mode is the
 * callback for one kind of [host] object.
 */
class ScreenProviderHandler(
    val host: Any?,
    val mode: Int
) : (Any?) -> Any? {

    /**
     * Binds an OrderCheckoutPresenter as host with mode 15, the branch that hides loading and
     * reacts to the checkout Result, so callers never pass that mode number themselves.
     */
    constructor(host: OrderCheckoutPresenter, tag: OrderResultTag) : this(host, 15)

    /**
     * The payload's type depends on mode: a ScreenProvider for navigation modes, a Result for 3, 9
     * and 15, an Int index for 5 and 17, and a builder for 10, 13 and 18. Modes 5, 12, 17 and 26
     * return a computed value; every other branch returns Unit.
     */
    override fun invoke(payload: Any?): Any? {
        // Each branch ends in a return, so no branch falls through into another; any mode outside
        // 0 to 28, negative values included, reaches the final else branch.
        when (mode) {
            0 -> {
                // Callback for LoyaltyQrFragment: handles LoyaltyQr push, or forwards to current screen refresh.
                val screenProvider = payload as ScreenProvider
                LoyaltyQrFragment.properties
                // Providers already in the shared ScreenRegistry.providers collection are skipped
                // here and in most navigation modes below, so only unlisted providers can reach
                // the fragment.
                if (!ScreenRegistry.providers.contains(screenProvider)) {
                    val fragment = host as LoyaltyQrFragment
                    // Only the LOYALTY_QR provider is pushed to the fragment's delegate; any other
                    // unlisted provider just triggers a refresh of the fragment.
                    if (screenProvider is ScreenProvider.LOYALTY_QR) {
                        // The push comes before setCurrent(DEFAULT), so the delegate receives the
                        // provider while its current value is still unchanged; the same order is
                        // used in every push branch below.
                        fragment.delegate.push(screenProvider)
                        fragment.delegate.setCurrent(ScreenProvider.DEFAULT)
                    } else {
                        NavigationHelper.refreshScreen(fragment)
                    }
                }
                return Unit
            }
            1 -> {
                // Callback for MainEditSuccessFragment: stores the success provider, navigates to the brand screen, or closes dialog.
                val screenProvider = payload as ScreenProvider
                if (!ScreenRegistry.providers.contains(screenProvider)) {
                    val fragment = host as MainEditSuccessFragment
                    if (screenProvider is ScreenProvider.MAIN_EDIT_SUCCESS) {
                        // Unlike the other modes, this branch stores the provider rather than
                        // pushing it, and then resets current to DEFAULT as well.
                        fragment.delegate.store(screenProvider)
                        fragment.delegate.setCurrent(ScreenProvider.DEFAULT)
                    } else if (screenProvider is ScreenProvider.PROFILE_ADDRESS_LIST) {
                        // A PROFILE_ADDRESS_LIST request from this screen leads to the brand
                        // screen through the dialog navigator, not to the address list.
                        DialogNavigator.navigate(fragment, NavActionById(R.id.action_profileEditSuccessFragment_to_brandFragment))
                    } else {
                        DialogNavigator.close(fragment)
                    }
                }
                return Unit
            }
            2 -> {
                // Callback for MainRestaurantListFragment: delegates to restaurant list dialog/push or closes.
                val screenProvider = payload as ScreenProvider
                if (!ScreenRegistry.providers.contains(screenProvider)) {
                    val fragment = host as MainRestaurantListFragment
                    // Only the restaurant-list dialog provider is pushed; every other unlisted
                    // provider closes this fragment.
                    if (screenProvider is ScreenProvider.MAIN_RESTAURANT_LIST_DIALOG) {
                        fragment.delegate.push(screenProvider)
                        fragment.delegate.setCurrent(ScreenProvider.DEFAULT)
                    } else {
                        DialogNavigator.close(fragment)
                    }
                }
                return Unit
            }
            3 -> {
                // Callback: logs the error message and wraps it as a reportable error state.
                val result = payload as Result.Error
                // For example, an error whose exceptionMessage is "timeout" is logged once at
                // debug level and then passed as a lazy string to the shared reporter.
                val message = result.error.exceptionMessage
                Timber.d(message)
                ErrorReporter2.reporter.report(CurrencyCodeMapper.wrapAsLazyString(message))
                return Unit
            }
            4 -> {
                // Callback for MapFragment: handles map, brand, basket, address-change, city, and geo-permission providers.
                val screenProvider = payload as ScreenProvider
                MapFragment.firstLaunch
                if (!ScreenRegistry.providers.contains(screenProvider)) {
                    val fragment = host as MapFragment
                    // Branches in order: MAIN_MAP and MAIN_MAP_WITH_CLEAR_BACKSTACK push and
                    // update firstLaunch; MAIN_BRAND, BASKED_ONE_STEP and BASKET_MENU open the
                    // brand screen; then address change, cities and the geo-permission dialog. Any
                    // other unlisted provider does nothing.
                    if (screenProvider !is ScreenProvider.MAIN_MAP && screenProvider !is ScreenProvider.MAIN_MAP_WITH_CLEAR_BACKSTACK) {
                        if (screenProvider !is ScreenProvider.MAIN_BRAND && screenProvider !is ScreenProvider.BASKED_ONE_STEP && screenProvider !is ScreenProvider.BASKET_MENU) {
                            if (screenProvider is ScreenProvider.MAIN_ADDRESS_CHANGE) {
                                NavigationHelper.navigateTo(fragment, NavActionById(R.id.action_mapFragment_to_findAddressWithChangeAddressFragment))
                                // Current is reset only after the address-change navigation; the
                                // brand, cities and geo-permission branches leave the delegate's
                                // current untouched.
                                fragment.delegate.setCurrent(ScreenProvider.DEFAULT)
                            } else if (screenProvider is ScreenProvider.MAIN_CITIES) {
                                // Both the cities and the geo-permission branches test the same
                                // two back-stack tags, so neither screen opens while either of
                                // them is already in the back stack.
                                if (!DelayScheduler.isInBackStack(fragment, "CitiesFragment") && !DelayScheduler.isInBackStack(fragment, "RequestGeoPermissionDialog")) {
                                    NavigationHelper.navigateTo(fragment, NavActionById(R.id.action_global_citiesFragment))
                                }
                            } else if (screenProvider is ScreenProvider.REQUEST_GEO_PERMISSION_DIALOG) {
                                if (!DelayScheduler.isInBackStack(fragment, "CitiesFragment") && !DelayScheduler.isInBackStack(fragment, "RequestGeoPermissionDialog")) {
                                    NavigationHelper.navigateTo(fragment, NavActionById(R.id.action_global_requestGeoPermissionFragment))
                                }
                            }
                        } else {
                            NavigationHelper.navigateTo(fragment, NavActionById(R.id.action_mapFragment_to_brandFragment))
                        }
                    } else {
                        fragment.delegate.push(screenProvider)
                        // Current is read after the push, so the comparisons below see the
                        // delegate state as it stands after this provider was added.
                        val current = fragment.delegate.current
                        // Only the basket-change comparison is used; the other results are discarded.
                        current.name == ScreenProvider.MAIN_ADDRESS_CHANGE().name
                        // The match compares names of newly built instances, not identity. If
                        // current is named like BASKET_CHANGE_ADDRESS, firstLaunch becomes false;
                        // for any other name, such as MAIN_MAP, it becomes true.
                        MapFragment.firstLaunch = current.name != ScreenProvider.BASKET_CHANGE_ADDRESS().name
                        current.name == ScreenProvider.PROFILE_MAIN().name
                        // This reset runs after current has been read; if it came first, the
                        // comparison would see DEFAULT.
                        fragment.delegate.setCurrent(ScreenProvider.DEFAULT)
                    }
                }
                return Unit
            }
            5 -> {
                // Lambda: returns the match group at the given index.
                val groupIndex = payload as Int
                // The index comes straight from the caller and is passed on unchecked; the result
                // is whatever getMatchGroup returns for it.
                return (host as GroupCollection).getMatchGroup(groupIndex)
            }
            6 -> {
                // Lambda: unconditionally delegates the ModelState to the captured sub-handler.
                (host as StateConsumer).invoke(payload as ModelState)
                return Unit
            }
            7 -> {
                // Lambda: passes the ModelState to the captured handler.
                (host as StateConsumerAlt).invoke(payload as ModelState)
                return Unit
            }
            8 -> {
                // Callback for NotEnoughMoneyDeliveryDialog: closes dialog for any provider not in the registry.
                val screenProvider = payload as ScreenProvider
                NotEnoughMoneyDeliveryDialog.delegatedProperties
                // Every unlisted provider closes the dialog, with no type test at all, so even a
                // request for this dialog's own screen dismisses it.
                if (!ScreenRegistry.providers.contains(screenProvider)) {
                    DialogNavigator.close(host as NotEnoughMoneyDeliveryDialog)
                }
                return Unit
            }
            9 -> {
                // Transform lambda: when Success, updates mutable list data in ListPresenter.
                val result = payload as Result<*>
                // Success replaces the presenter's list data; Error changes nothing; any other
                // Result subtype throws NoWhenBranchMatchedException.
                when (result) {
                    is Result.Success -> {
                        // The success data is cast to a list of unknown element type, so a success
                        // carrying a non-list value throws here before any data is set.
                        val items = result.data as List<*>
                        val presenter = host as ListPresenter
                        presenter.mutableData.setValue(items)
                    }
                    is Result.Error -> {
                        // Error: no-op in this transform context.
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            10 -> {
                // Descriptor builder lambda: copies the serializer's annotations onto the builder.
                val builder = payload as SerialDescriptorBuilder
                val annotations = (host as AnnotatedSerializer).annotations
                // Assignment replaces the builder's annotations with the serializer's list;
                // nothing already on the builder is merged in.
                builder.annotations = annotations
                return Unit
            }
            11 -> {
                // Callback for OrderCancellationDialog: stores the received value in the dialog.
                val pointerState = payload as Int?
                (host as OrderCancellationDialog).savedStatusBarColor = pointerState
                return Unit
            }
            12 -> {
                // Lambda: checks if this OrderModel's id matches the captured target order id.
                val candidate = payload as OrderModel
                // The equality uses == on the ids, so it follows the id type's equals and is true
                // only when the candidate has the same id as the captured order.
                return candidate.id == (host as OrderModel).id
            }
            13 -> {
                // Configuration: names the info node "padding" and adds the "paddingValues" property.
                val infoNode = payload as PaddingModifierBuilder
                // The fixed name "padding" and the property label "paddingValues" are what the
                // inspector shows for this node; the captured PaddingSpec is the value stored
                // under that label.
                infoNode.name = "padding"
                infoNode.inspector.set(host as PaddingSpec, "paddingValues")
                return Unit
            }
            14 -> {
                // Callback for PaymentTipsFragment: refreshes the screen for any provider not in the registry.
                val screenProvider = payload as ScreenProvider
                PaymentTipsFragment.properties
                // Like mode 8, but any unlisted provider refreshes the fragment instead of closing
                // it, and no provider is pushed.
                if (!ScreenRegistry.providers.contains(screenProvider)) {
                    NavigationHelper.refreshScreen(host as PaymentTipsFragment)
                }
                return Unit
            }
            15 -> {
                // Result handler: hides loading and either shows error popup or passes the pending order on.
                val result = payload as Result<*>
                val presenter = host as OrderCheckoutPresenter
                // Loading is hidden before the result is checked, so both success and error leave
                // the loading state cleared.
                presenter.hideLoading()
                when (result) {
                    is Result.Success -> {
                        Timber.b("end order")
                        // The pending order is read from shared presenter state, not from the
                        // Result, so a success arriving when nothing is pending only logs "end
                        // order - is null".
                        val orderValue = presenter.orderState.get()
                        val order = orderValue as OrderModel?
                        if (order != null) {
                            val menuViewModel = presenter.menuViewModel
                            menuViewModel.sendOrderAnalytics(order)
                            // Clearing the order after the analytics call means a second Success
                            // finds null and sends no second analytics event for the same order.
                            presenter.orderState.set(null)
                        } else {
                            Timber.b("end order - is null")
                        }
                    }
                    is Result.Error -> {
                        // The error message goes to the presenter's popup together with
                        // ErrorCallback(6); the stored order is left as it was.
                        presenter.showError(result.error.exceptionMessage, ErrorCallback(6))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            16 -> {
                // Callback for ChatImageFragment: handles image chat push/delegate or dismisses fragment on non-image navigation.
                val screenProvider = payload as ScreenProvider
                ChatImageFragment.delegatedProperties
                if (!ScreenRegistry.providers.contains(screenProvider)) {
                    val fragment = host as ChatImageFragment
                    if (screenProvider is ScreenProvider.CHAT_IMAGE) {
                        // onViewCreated is run again with the existing root only when the fragment
                        // currently has a view; the push and reset that follow happen either way.
                        val root = fragment.view
                        if (root != null) {
                            fragment.onViewCreated(root)
                        }
                        fragment.delegate.push(screenProvider)
                        fragment.delegate.setCurrent(ScreenProvider.DEFAULT)
                    } else {
                        DialogNavigator.close(fragment)
                    }
                }
                return Unit
            }
            17 -> {
                // Transform lambda: formats an element as "name: descriptor type name".
                val index = payload as Int
                val serializer = host as NamedElementDescriptor
                // Example: if names[1] is "id", the result is "id: " followed by the type name of
                // element 1's descriptor. The index is trusted to be valid for both names and
                // getElementDescriptor.
                return "${serializer.names[index]}: ${serializer.getElementDescriptor(index).typeName()}"
            }
            18 -> {
                // Configuration lambda: adds the "type" and "value" elements to the descriptor and copies the annotations.
                val builder = payload as SerialDescriptorBuilder
                SerializerLookup.serializerOf(SerializerKey.INSTANCE)
                // "type" is added before "value", so they are elements 0 and 1 of the descriptor
                // in that order.
                builder.element("type", TypeElementSerializer.descriptor)
                val descriptor = host as PolymorphicContext
                val nestedDescriptor = descriptor.kClass as KClassRef
                // The value element's name wraps the class name; for a class named Shape it reads
                // "kotlinx.serialization.Polymorphic<Shape>".
                val elementName = "kotlinx.serialization.Polymorphic<${nestedDescriptor.className()}>"
                builder.element(
                    "value",
                    DescriptorBuilder.createDescriptor(
                        elementName,
                        DescriptorKind.ENABLED,
                        arrayOf<SerialAnnotation>()
                    )
                )
                val annotations = descriptor.annotations
                // The context's annotations are set last and replace whatever the builder held.
                builder.annotations = annotations
                return Unit
            }
            19 -> {
                // Callback for ProfileAboutServiceFragment: handles about-service push or delegates to current screen.
                val screenProvider = payload as ScreenProvider
                ProfileAboutServiceFragment.delegatedProperties
                if (!ScreenRegistry.providers.contains(screenProvider)) {
                    val fragment = host as ProfileAboutServiceFragment
                    // Two providers, AUTH_ABOUT and PROFILE_ABOUT_SERVICE, lead to the same push;
                    // any other unlisted provider refreshes the fragment.
                    if (screenProvider is ScreenProvider.AUTH_ABOUT || screenProvider is ScreenProvider.PROFILE_ABOUT_SERVICE) {
                        fragment.delegate.push(screenProvider)
                        fragment.delegate.setCurrent(ScreenProvider.DEFAULT)
                    } else {
                        NavigationHelper.refreshScreen(fragment)
                    }
                }
                return Unit
            }
            20 -> {
                // Callback: handles ProfileAddEmailFragment push/delegate or forwards to enabled-flag toggle.
                val screenProvider = payload as ScreenProvider
                ProfileAddEmailFragment.delegatedProperties
                if (!ScreenRegistry.providers.contains(screenProvider)) {
                    val fragment = host as ProfileAddEmailFragment
                    if (screenProvider is ScreenProvider.PROFILE_ADD_EMAIL) {
                        fragment.delegate.push(screenProvider)
                        fragment.delegate.setCurrent(ScreenProvider.DEFAULT)
                    } else {
                        // Here an unlisted provider that is not PROFILE_ADD_EMAIL toggles the
                        // fragment's enabled flag rather than navigating or closing.
                        fragment.toggleEnabledFlag()
                    }
                }
                return Unit
            }
            21 -> {
                // Callback: navigates between profile address screens or refreshes current screen.
                val screenProvider = payload as ScreenProvider
                ProfileAddressesListFragment.delegatedProperties
                if (!ScreenRegistry.providers.contains(screenProvider)) {
                    val fragment = host as ProfileAddressesListFragment
                    // The address list pushes its own provider, opens the add-address screen for
                    // PROFILE_ADDRESS_CHANGE, goes to the map add-address action through the
                    // cleanup navigation for MAIN_MAP_ADD_ADDRESS, and refreshes for anything
                    // else.
                    if (screenProvider is ScreenProvider.PROFILE_ADDRESS_LIST) {
                        fragment.delegate.push(screenProvider)
                        fragment.delegate.setCurrent(ScreenProvider.DEFAULT)
                    } else if (screenProvider is ScreenProvider.PROFILE_ADDRESS_CHANGE) {
                        NavigationHelper.navigateTo(fragment, NavActionById(R.id.action_profileAddressesListFragment_to_profileAddAddressFragmentProfile))
                    } else if (screenProvider is ScreenProvider.MAIN_MAP_ADD_ADDRESS) {
                        NavigationHelper.navigateWithCleanup(fragment, MapAddAddressAction(0))
                    } else {
                        NavigationHelper.refreshScreen(fragment)
                    }
                }
                return Unit
            }
            22 -> {
                // Callback for ProfileBarrierLogoutFragment: handles the logout dialog push or closes the dialog.
                val screenProvider = payload as ScreenProvider
                if (!ScreenRegistry.providers.contains(screenProvider)) {
                    val fragment = host as ProfileBarrierLogoutFragment
                    // Only the logout dialog provider is pushed; any other unlisted provider
                    // closes this fragment.
                    if (screenProvider is ScreenProvider.PROFILE_BARRIER_LOGOUT_DIALOG) {
                        fragment.delegate.push(screenProvider)
                        fragment.delegate.setCurrent(ScreenProvider.DEFAULT)
                    } else {
                        DialogNavigator.close(fragment)
                    }
                }
                return Unit
            }
            23 -> {
                // Callback for ProfileDialogPromoForFriend: handles the promo dialog push or closes the dialog.
                val screenProvider = payload as ScreenProvider
                ProfileDialogPromoForFriend.PROMO_VERSION
                if (!ScreenRegistry.providers.contains(screenProvider)) {
                    val fragment = host as ProfileDialogPromoForFriend
                    // Only the friend-promo dialog provider is pushed; any other unlisted provider
                    // closes this dialog.
                    if (screenProvider is ScreenProvider.PROFILE_PROMO_CODE_FRIEND_DIALOG) {
                        fragment.delegate.push(screenProvider)
                        fragment.delegate.setCurrent(ScreenProvider.DEFAULT)
                    } else {
                        DialogNavigator.close(fragment)
                    }
                }
                return Unit
            }
            24 -> {
                // Callback for ProfileEditSuccessFragment: navigates to profile, address list, or refreshes current screen.
                val screenProvider = payload as ScreenProvider
                if (!ScreenRegistry.providers.contains(screenProvider)) {
                    val fragment = host as ProfileEditSuccessFragment
                    if (screenProvider is ScreenProvider.PROFILE_EDIT_SUCCESS) {
                        fragment.delegate.push(screenProvider)
                        // The delegate's current is copied into the fragment after the push but
                        // before the reset, so the fragment keeps the value that
                        // setCurrent(DEFAULT) is about to replace.
                        fragment.screenProvider = fragment.delegate.current
                        fragment.delegate.setCurrent(ScreenProvider.DEFAULT)
                    } else if (screenProvider is ScreenProvider.PROFILE_MAIN) {
                        // PROFILE_MAIN and PROFILE_ADDRESS_LIST each navigate from this screen to
                        // their own destination; other unlisted providers refresh it.
                        NavigationHelper.navigateTo(fragment, NavActionById(R.id.action_profileEditSuccessProfileFragment_to_profileFragment))
                    } else if (screenProvider is ScreenProvider.PROFILE_ADDRESS_LIST) {
                        NavigationHelper.navigateTo(fragment, NavActionById(R.id.action_profileEditSuccessProfileFragment_to_profileAddressesListFragment))
                    } else {
                        NavigationHelper.refreshScreen(fragment)
                    }
                }
                return Unit
            }
            25 -> {
                // Callback for ProfileNavHostContainerDialog: launches coroutine when screen is BASKED_ONE_STEP.
                val screenProvider = payload as ScreenProvider
                ProfileNavHostContainerDialog.delegatedProperties
                // This branch has no registry check: only BASKED_ONE_STEP acts, and each such call
                // creates a fresh scope from the factory and launches the coroutine bound to the
                // host dialog.
                if (screenProvider is ScreenProvider.BASKED_ONE_STEP) {
                    val scope = CoroutineScopeFactory.create()
                    CoroutineLauncher.launch(scope, null, null, ProfileNavHostCoroutine(host as ProfileNavHostContainerDialog, null), 3)
                }
                return Unit
            }
            26 -> {
                // Callback: launches ErrorHandlingCoroutine on the view model scope.
                val throwable = payload as Throwable
                val viewModel = host as ErrorHandlerViewModel
                val scope = BaseShape.viewModelScope(viewModel)
                // Unlike most branches, this returns the launcher's result instead of Unit; the
                // coroutine receives both the throwable and the view model.
                return CoroutineLauncher.launch(scope, null, null, ErrorHandlingCoroutine(throwable, viewModel, null), 3)
            }
            27 -> {
                // Callback for ProfileOrdersListFragment: handles push/delegate, order detail navigation, or refresh.
                val screenProvider = payload as ScreenProvider
                ProfileOrdersListFragment.delegatedProperties
                if (!ScreenRegistry.providers.contains(screenProvider)) {
                    val fragment = host as ProfileOrdersListFragment
                    if (screenProvider is ScreenProvider.PROFILE_ORDER_LIST) {
                        fragment.delegate.push(screenProvider)
                        fragment.delegate.setCurrent(ScreenProvider.DEFAULT)
                    } else if (screenProvider is ScreenProvider.PROFILE_ORDER_DETAIL || screenProvider is ScreenProvider.PROFILE_ORDER_DETAIL_AFTER_PAY) {
                        NavigationHelper.navigateTo(fragment, NavActionById(R.id.action_profileOrdersListFragment_to_profileOrderDetailsFragment))
                    } else {
                        NavigationHelper.refreshScreen(fragment)
                    }
                }
                return Unit
            }
            28 -> {
                // Callback for ProfilePromoForFriend: handles the friend fragment push, friend info navigation, or closes.
                val screenProvider = payload as ScreenProvider
                ProfilePromoForFriend.delegates
                if (!ScreenRegistry.providers.contains(screenProvider)) {
                    val fragment = host as ProfilePromoForFriend
                    if (screenProvider is ScreenProvider.PROFILE_PROMO_CODE_FRIEND_FRAGMENT) {
                        fragment.delegate.push(screenProvider)
                        fragment.delegate.setCurrent(ScreenProvider.DEFAULT)
                    } else if (screenProvider is ScreenProvider.PROFILE_PROMO_CODE_FRIEND_INFO) {
                        // The share title and text are read from the fragment at the moment of the
                        // call and passed as arguments to the info screen.
                        val title = fragment.shareTitle
                        val text = fragment.shareText
                        DialogNavigator.navigate(fragment, PromoInfoDirections(title, text))
                    } else {
                        DialogNavigator.close(fragment)
                    }
                }
                return Unit
            }
            else -> {
                // Callback: closes dialog for unmatched screen provider in ProfilePromoForFriendInfo.
                val screenProvider = payload as ScreenProvider
                ProfilePromoForFriendInfo.delegatedProperties
                if (!ScreenRegistry.providers.contains(screenProvider)) {
                    val fragment = host as ProfilePromoForFriendInfo
                    // Despite the branch's existing comment, the info screen's own provider is
                    // pushed and current reset; only other unlisted providers close the fragment.
                    if (screenProvider is ScreenProvider.PROFILE_PROMO_CODE_FRIEND_INFO) {
                        fragment.delegate.push(screenProvider)
                        fragment.delegate.setCurrent(ScreenProvider.DEFAULT)
                    } else {
                        DialogNavigator.close(fragment)
                    }
                }
                return Unit
            }
        }
    }
}
