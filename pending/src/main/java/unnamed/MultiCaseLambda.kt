/*
 * Holds a receiver and a fixed case number, and on each call casts the receiver and the argument
 * to the types that case expects, then runs that case's handler. Most cases react to observed
 * values: screen values drive navigation and dialog closing, network results update view model
 * state and errors, and basket, user or auth models feed analytics, storage and promo lists. Case
 * 24 builds a border drawing for a draw scope and caches paths, a bitmap and a canvas on the
 * receiver between calls. Because caseIndex is a val, each instance always takes the same branch,
 * and a receiver or argument of the wrong type fails with a cast exception when the callback runs.
 * Cases 0 and 2 return strings, 19 and 24 return built objects, and the rest return Unit.
 */
package unnamed

import android.view.View
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.application.App
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.AuthInfoModel
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.ModelState
import com.dorsaza.tanuki.core.model.OrderState
import com.dorsaza.tanuki.core.model.PromoModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.TanukiNotificationEvent
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.response.AuthResponse
import com.dorsaza.tanuki.data.network.model.response.UserResponse
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.dorsaza.tanuki.feature.basket.presentation.BasketNavHostContainer
import com.dorsaza.tanuki.feature.menu.presentation.AgeConfirmationDialog
import com.dorsaza.tanuki.new_architercture.cities.view.CitiesFragment
import com.dorsaza.tanuki.new_architercture.profile.add_family_member.AddFamilyMemberFragment
import com.dorsaza.tanuki.ui.birthday_picker.BirthdayPickerDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.CancelDiscountDialog
import com.dorsaza.tanuki.ui.payment.CancelPaymentDialog
import com.dorsaza.tanuki.ui.profile.AuthSignInFragment
import com.dorsaza.tanuki.ui.profile.address.AddAddressMapFragment
import com.dorsaza.tanuki.ui.profile.address.ProfileAddAddressBaseFragment
import kotlin.math.ceil

/**
 * Single-argument callback that runs one of several handlers, chosen by [caseIndex], against [receiver].
 */
class MultiCaseLambda(
    @JvmField val receiver: Any?,
    @JvmField val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Dispatches on caseIndex. Any index other than 0 to 28 falls into the final cities branch, so
     * an unexpected index does not fail on the index itself, only on the casts there.
     */
    override fun invoke(p1: Any?): Any {
        return when (caseIndex) {
            0 -> {
                // Renders one collection element for a string join. Only the very same instance as
                // the receiver is replaced by the placeholder, so a collection that contains
                // itself does not render itself again. A null element renders as null through
                // Kotlin's Any?.toString.
                if (p1 === receiver as BaseCollection) "(this Collection)" else p1.toString()
            }

            1 -> {
                val node = p1 as TreeNode
                val outer = receiver as TreeWriter
                // Writes the node under the innermost open tag. last() throws if tagStack is
                // empty, so at least one tag must be pushed before this case runs.
                outer.putElement(node, outer.tagStack.last())
                Unit
            }

            2 -> {
                val entry = p1 as Map.Entry<*, *>
                val map = receiver as MapWrapper
                // The placeholder is chosen by identity, not equals, so an equal but distinct map
                // still prints its contents. For example, an entry whose value is the receiver
                // renders as key=(this Map).
                val keyValue = if (entry.key === map) "(this Map)" else entry.key.toString()
                val valueValue = if (entry.value !== map) entry.value.toString() else "(this Map)"
                "$keyValue=$valueValue"
            }

            3 -> {
                // A null user skips setUser entirely, so analytics is only told about non-null
                // users.
                val userModel = p1 as UserModel?
                if (userModel != null) {
                    val obj = receiver as PermissionsProfileSync
                    obj.analyticsReporter.setUser(userModel)
                }
                Unit
            }

            4 -> {
                val screenProvider = p1 as ScreenProvider?
                val fragment = receiver as AddAddressMapFragment
                // Screens in the registry are not routed. Their only effect is that window flags
                // are applied with 0 when the class-level currentScreen is DEFAULT. Among other
                // screens, the checks run in order and the first matching type wins.
                if (screenProvider in ScreenRegistry.screens) {
                    if (AddAddressMapFragment.currentScreen is ScreenProvider.DEFAULT) {
                        ActivityHelper.applyWindowFlags(fragment.requireActivity(), 0L)
                    }
                } else if (screenProvider is ScreenProvider.MAIN_MAP_CHANGE_ADDRESS || screenProvider is ScreenProvider.MAIN_MAP_ADD_ADDRESS) {
                    // For the two map screens, the screen is marked opened, the last opened screen
                    // is saved in currentScreen, and the observed value is reset to DEFAULT.
                    fragment.getScreenViewModel().onScreenOpened(screenProvider)
                    // currentScreen is stored on the fragment class rather than on the instance,
                    // so every AddAddressMapFragment reads the value written here, including in
                    // the registry branch above.
                    AddAddressMapFragment.currentScreen = fragment.getScreenViewModel().lastOpenedScreen()
                    fragment.getScreenViewModel().openScreen(ScreenProvider.DEFAULT)
                } else if (screenProvider is ScreenProvider.MAIN_ADD_NEW_ADDRESS) {
                    fragment.navigateTo(
                        NavActionById(R.id.action_profileAddAddressMapFragment_to_profileAddAddressFragmentMain)
                    )
                } else if (screenProvider is ScreenProvider.PROFILE_ADDRESS_LIST) {
                    fragment.refreshScreen()
                } else if (screenProvider is ScreenProvider.BASKET_MENU || screenProvider is ScreenProvider.BASKET_DELIVERY_PAYMENT) {
                    fragment.navigateTo(
                        NavActionById(R.id.action_profileAddAddressMapFragment_to_brandFragment)
                    )
                } else if (screenProvider is ScreenProvider.MAIN_ADDRESS_CHANGE) {
                    fragment.navigateTo(
                        NavActionById(R.id.action_profileAddAddressMapFragment_to_findAddressWithChangeAddressFragment)
                    )
                    // Unlike the other navigation branches, this one also resets the screen to
                    // DEFAULT after navigating.
                    fragment.getScreenViewModel().openScreen(ScreenProvider.DEFAULT)
                } else if (screenProvider is ScreenProvider.MAIN_CITIES) {
                    // Navigation is skipped while either named screen is already present, so
                    // repeated MAIN_CITIES values do not open a second cities or permission
                    // screen.
                    if (!fragment.hasScreenNamed("CitiesFragment") && !fragment.hasScreenNamed("RequestGeoPermissionDialog")) {
                        fragment.navigateTo(
                            NavActionById(R.id.action_global_citiesFragment)
                        )
                    }
                } else if (screenProvider is ScreenProvider.REQUEST_GEO_PERMISSION_DIALOG) {
                    // Uses the same guard as the cities branch, so the cities screen and the
                    // permission dialog keep each other from opening.
                    if (!fragment.hasScreenNamed("CitiesFragment") && !fragment.hasScreenNamed("RequestGeoPermissionDialog")) {
                        fragment.navigateTo(
                            NavActionById(R.id.action_global_requestGeoPermissionFragment)
                        )
                    }
                } else {
                    // Any screen value not matched above falls back to a refresh, the same as
                    // PROFILE_ADDRESS_LIST.
                    fragment.refreshScreen()
                }
                Unit
            }

            5 -> {
                val userAddressModel = p1 as UserAddressModel?
                if (userAddressModel != null) {
                    // The address is stored on the fragment first, and the input fields are then
                    // filled from tempAddress rather than from the argument.
                    val fragment = receiver as ProfileAddAddressBaseFragment
                    fragment.tempAddress = userAddressModel
                    // An address with an id shows the remove button, and a new address with a null
                    // id hides it.
                    if (userAddressModel.id != null) {
                        fragment.binding.removeAddressButton.visibility = View.VISIBLE
                    } else {
                        fragment.binding.removeAddressButton.visibility = View.GONE
                    }
                    val address = fragment.tempAddress
                    fragment.binding.addressInput.setText(address.address)
                    fragment.binding.apartmentsInput.setText(address.apartments)
                    fragment.binding.entranceInput.setText(address.entrance)
                    fragment.binding.floorInput.setText(address.floor)
                    fragment.binding.intercomInput.setText(address.intercom)
                }
                Unit
            }

            6 -> {
                val screenProvider = p1 as ScreenProvider?
                if (screenProvider !in ScreenRegistry.screens) {
                    // Only screens outside the registry reach this point. Registry screens are
                    // ignored entirely in this case.
                    val fragment = receiver as AddFamilyMemberFragment
                    if (screenProvider is ScreenProvider.ADD_FAMILY_MEMBER) {
                        // Marking the screen opened and then requesting DEFAULT acknowledges the
                        // value. Cases 9 and 22 and the final branch use the same pattern.
                        fragment.getFormViewModel().onScreenOpened(screenProvider)
                        fragment.getFormViewModel().openScreen(ScreenProvider.DEFAULT)
                    } else if (screenProvider is ScreenProvider.BIRTHDAY_PICKER_DIALOG_PROFILE_EDIT) {
                        fragment.getFormViewModel().onScreenOpened(screenProvider)
                        fragment.getFormViewModel().openScreen(ScreenProvider.DEFAULT)
                        val viewModel = fragment.getViewModel()
                        // The picked date becomes the self member's birthday in year-month-day
                        // form; for example, 5 March 1990 becomes 1990-03-05.
                        val time = screenProvider.date.time
                        val member = viewModel.getSelfMember().copy(
                            birthday = DateFormatter.format("yyyy-MM-dd", time)
                        )
                        // Compare-and-set loops replace the state flow values atomically.
                        do {
                            val current = viewModel.memberState.value
                        } while (!viewModel.memberState.compareAndSet(current, member))
                        do {
                            // The members state is set to UiStateNone before the refresh is
                            // launched, so any earlier loaded or error state is cleared before new
                            // data arrives.
                            val currentState = viewModel.membersFlow.value
                        } while (!viewModel.membersFlow.compareAndSet(currentState, UiStateNone))
                        val refreshViewModel = fragment.getViewModel()
                        // The refresh runs in the view model's scope, so its lifetime follows that
                        // view model rather than the fragment.
                        CoroutineLauncher.launch(
                            ScopeUtils.viewModelScope(refreshViewModel), null, null,
                            RefreshCoroutine(refreshViewModel, null), 3
                        )
                    } else if (screenProvider is ScreenProvider.PROFILE_EDIT_BIRTHDAY_PICKER_DIALOG) {
                        DialogNavigator.show(fragment, BirthdayDialogArgs())
                    } else if (screenProvider is ScreenProvider.DELETE_FAMILY_MEMBER_DIALOG) {
                        val name = fragment.getViewModel().getSelfMember().name
                        val id = fragment.getViewModel().getSelfMember().id
                        // The delete dialog gets the self member's name and id, while the error
                        // dialog below gets only whether the member is a child.
                        DialogNavigator.show(fragment, DeleteMemberArgs(name, id))
                    } else if (screenProvider is ScreenProvider.FAMILY_MEMBER_ERROR_DIALOG) {
                        val child = fragment.getViewModel().getSelfMember().isChild
                        DialogNavigator.show(fragment, FamilyErrorArgs(child))
                    } else {
                        // Any other unregistered screen calls DialogNavigator.close for this
                        // fragment.
                        DialogNavigator.close(fragment)
                    }
                }
                Unit
            }

            7 -> {
                // Result is handled as two outcomes. Success stores the members parsed from a
                // UserResponse and sets Loaded. Error shows the message and sets Error. Anything
                // else, including null, throws NoWhenBranchMatchedException.
                val result = p1 as Result<*>?
                val viewModel = receiver as FamilyMembersViewModel
                val membersFlow = viewModel.membersFlow
                if (result is Result.Success) {
                    // members is written before the state switches to Loaded, so code that reacts
                    // to Loaded reads the new list.
                    viewModel.members = (result.data as UserResponse).toModel().familyMembers
                    do {
                        val current = membersFlow.value
                    } while (!membersFlow.compareAndSet(current, UiStateLoaded))
                } else {
                    if (result !is Result.Error) {
                        throw NoWhenBranchMatchedException()
                    }
                    // The error message is shown before the state changes to Error.
                    viewModel.showError(result.error.exceptionMessage, null)
                    do {
                        val current = membersFlow.value
                    } while (!membersFlow.compareAndSet(current, UiStateError))
                }
                Unit
            }

            8 -> {
                val contextMenuBuilder = p1 as ContextMenuBuilder
                val holder = receiver as DelegatingHolder
                // Forwards the menu builder to the holder's delegate, together with the value
                // looked up for the holder under ContextKeys.key.
                holder.delegate.invoke(contextMenuBuilder, ContextKeyHolder.get(holder, ContextKeys.key))
                Unit
            }

            9 -> {
                val screenProvider = p1 as ScreenProvider?
                if (screenProvider !in ScreenRegistry.screens) {
                    val dialog = receiver as AgeConfirmationDialog
                    // Outside the registry, only the basket age confirmation screen keeps the
                    // dialog open; every other value closes it.
                    if (screenProvider is ScreenProvider.BASKET_AGE_CONFIRMATION_DIALOG) {
                        dialog.getFormViewModel().onScreenOpened(screenProvider)
                        dialog.getFormViewModel().openScreen(ScreenProvider.DEFAULT)
                    } else {
                        DialogNavigator.close(dialog)
                    }
                }
                Unit
            }

            10 -> {
                // Passes the receiver cache and the raw, uncast argument to the tracker.
                AmplitudeTracker.trackScreenChange(receiver as CacheMap<ScreenProvider?>, p1)
                Unit
            }

            11 -> {
                val semanticsConfiguration = p1 as SemanticsConfiguration
                val key = HandleSemantics.handleInfoKey
                val position = (receiver as CursorHandleState).position()
                // Publishes a cursor handle at the receiver's current position, anchored in the
                // middle, into the semantics configuration.
                semanticsConfiguration.k(key, HandleInfo(HandleType.Cursor, position, HandleAnchor.Middle, true))
                Unit
            }

            12 -> {
                // The receiver is not used here, and the argument goes to the tracker without a
                // cast.
                NotificationEvents.trackNotificationEvent(p1)
                Unit
            }

            13 -> {
                val authInfoModel = p1 as AuthInfoModel?
                if (authInfoModel != null) {
                    // Saves the token and secret in the holder's view model scope, and a null auth
                    // info does nothing. The interactor must be an AuthInteractorImpl, or the cast
                    // throws.
                    val holder = receiver as AuthInfoSaverHolder
                    (holder.authInteractor as AuthInteractorImpl).authStorage.saveAuthInfo(
                        authInfoModel.token,
                        authInfoModel.secret, ScopeUtils.viewModelScope(holder)
                    )
                }
                Unit
            }

            // Passes the argument uncast to the fragment's handleScreen.
            14 -> {
                (receiver as AuthSignInFragment).handleScreen(p1)
                Unit
            }

            15 -> {
                val result = p1 as Result<*>?
                val session = receiver as AuthSessionHolder
                // On success, the credentials are saved in a background scope only when both token
                // and secret are present. The fetch continuation launches in the session's scope
                // for every success, receiving token and secret as they are.
                if (result is Result.Success) {
                    val token = (result.data as AuthResponse).token
                    val secret = (result.data as AuthResponse).secret
                    val phoneHolder = session.phoneHolder
                    if (token != null && secret != null) {
                        // Both the interactor and the phone holder are cast to concrete classes,
                        // and these casts throw for any other implementation.
                        val authRepository = (session.authInteractor as AuthInteractorImpl).authRepository
                        val phoneNumber = (phoneHolder as CheckoutStore).phoneNumber
                        CoroutineLauncher.launch(
                            Scopes.create(AppDispatchers.background), null, null,
                            AuthInfoSaver(token, secret, authRepository, phoneNumber, null), 3
                        )
                    }
                    // The phone number is read again here because the save branch above runs only
                    // when both credentials are non-null.
                    val phoneNumber = (phoneHolder as CheckoutStore).phoneNumber
                    CoroutineLauncher.launch(
                        ScopeUtils.viewModelScope(session), null, null,
                        FetchContinuation(session, phoneNumber, token, secret, null), 3
                    )
                } else {
                    if (result !is Result.Error) {
                        throw NoWhenBranchMatchedException()
                    }
                    // Loading is turned off first. postValue hands the value to the main thread,
                    // so this line works from a background callback.
                    session.authState.loading.postValue(false)
                    // Worked example: with a response field of "x" and an empty exception message,
                    // the message is "x". A non-empty exception message replaces it. If both are
                    // empty, message stays null and no dialog or error is shown.
                    var message = result.error.response?.field?.takeIf { it.isNotEmpty() }
                    // A non-empty exception message takes priority over the response field
                    val exceptionMessage = result.error.exceptionMessage
                    if (exceptionMessage.isNotEmpty()) {
                        message = exceptionMessage
                    }
                    if (message != null) {
                        session.errorDialog.postValue(ErrorDialogState(message, IndexedAction(12)))
                        session.showError(message, null)
                    }
                }
                // hideLoading runs after both outcomes, including a success whose launched work is
                // still running.
                session.hideLoading()
                Unit
            }

            16 -> {
                // The list is submitted only when the adapter is an ItemsAdapter. With any other
                // adapter, or none, the safe cast makes this case do nothing.
                val recyclerView = p1 as RecyclerView
                (recyclerView.adapter as? ItemsAdapter)?.submitItems(receiver as List<*>)
                Unit
            }

            17 -> {
                val basketModel = p1 as BasketModel?
                if (basketModel != null) {
                    val recommendation = receiver as PromoRecommendation
                    // A null recommendation list becomes an empty list, so the emitted value is
                    // never null.
                    val items = recommendation.recommendationRouter.getRecommendations(basketModel) ?: emptyList()
                    recommendation.promoState.tryEmit(items)
                }
                Unit
            }

            18 -> {
                // The argument must be a non-null Boolean: true shows the view model's loading
                // indicator and false hides it.
                val isLoading = p1 as Boolean
                val viewModel = receiver as BaseViewModel
                if (isLoading) {
                    viewModel.showLoading()
                } else {
                    viewModel.hideLoading()
                }
                Unit
            }

            19 -> {
                // The argument is cast only to check its type. The returned runner is built from
                // the receiver alone.
                p1 as SlotRequest
                val fn = receiver as ComposeStateHolder
                ActionRunner(fn, 3)
            }

            20 -> {
                // Only the order-detail-after-pay screen triggers work: a navigation coroutine on
                // a main scope with the basket container. All other values do nothing.
                if (p1 as ScreenProvider? is ScreenProvider.PROFILE_ORDER_DETAIL_AFTER_PAY) {
                    val scope = Scopes.main()
                    CoroutineLauncher.launch(scope, null, null, NavigateAfterPayLambda(receiver as BasketNavHostContainer, null), 3)
                }
                Unit
            }

            21 -> {
                // Unlike cases 7 and 15, the result is cast as non-null here, so a null argument
                // throws before any branch runs.
                val result = p1 as Result<*>
                val repository = receiver as BasketsRepository
                if (result is Result.Success) {
                    repository.items.postValue(result.data as List<*>)
                } else {
                    if (result !is Result.Error) {
                        throw NoWhenBranchMatchedException()
                    }
                    val message = result.error.response?.message
                    // A dialog is posted to the shared event log only when the response message
                    // passes hasText; otherwise an error leaves no trace.
                    if (StringChecks.hasText(message)) {
                        val dialogState = if (message != null) ContentFormats.toErrorDialog(message) else null
                        EventLogHolder.events.postValue(dialogState)
                    }
                }
                Unit
            }

            22 -> {
                val screenProvider = p1 as ScreenProvider?
                if (screenProvider !in ScreenRegistry.screens) {
                    val dialog = receiver as BirthdayPickerDialog
                    if (screenProvider is ScreenProvider.PROFILE_EDIT_BIRTHDAY_PICKER_DIALOG) {
                        val date = screenProvider.date
                        val today = dialog.today
                        // Without a date, default to January 1st twenty years ago; never go past today
                        val selected = if (date == null) {
                            CalendarUtils.copy(today).also {
                                it.set(5, 1)
                                it.set(2, 0)
                                it.add(1, -20)
                            }
                        } else if (date.time.compareTo(today.time) > 0) {
                            CalendarUtils.copy(today)
                        } else {
                            date
                        }
                        dialog.selectedDate = selected
                        // The index passed is the selected year plus 80 minus today's year. With
                        // the default date twenty years back, it is 60; for a date in the current
                        // year, it is 80.
                        dialog.onYearSelected(selected.get(1) + 80 - today.get(1))
                        dialog.getFormViewModel().onScreenOpened(screenProvider)
                        dialog.getFormViewModel().openScreen(ScreenProvider.DEFAULT)
                    } else {
                        DialogNavigator.close(dialog)
                    }
                }
                Unit
            }

            23 -> {
                // Hands the booking settings unchanged to the fragment's listener.
                val bookingSettingsModel = p1 as BookingSettingsModel
                (receiver as BookingListFragment).listener.invoke(bookingSettingsModel)
                Unit
            }

            24 -> {
                val drawScope = p1 as BorderDrawScope
                val border = receiver as PainterHolder
                val borderWidth = border.width
                val result: DrawOutcome
                // The border is built only when the scaled width is non-negative and the cached
                // size has a positive shortest side. Otherwise the fallback draw action at the end
                // is used.
                if (drawScope.density * borderWidth >= 0.0f && SizeUtils.minDimension(drawScope.cacheParams.size()) > 0.0f) {
                    // A width equal to zero still draws a 1 px stroke. Otherwise the width in
                    // pixels is rounded up; for example, 1.2 at density 2 gives 3.
                    val strokeWidthPx = if (DpUtils.isEqual(border.width, 0.0f)) {
                        1.0f
                    } else {
                        ceil(drawScope.density * border.width)
                    }
                    val minDimension = SizeUtils.minDimension(drawScope.cacheParams.size())
                    // The stroke is capped at half the shortest side, rounded up. For example, a 3
                    // px stroke on a 4 by 10 box becomes min(3, 2) = 2.
                    val strokeWidth = minOf(strokeWidthPx, ceil(minDimension / 2))
                    // Half the stroke is the inset that keeps a centered stroke inside the bounds;
                    // for example, a 2 px stroke gives an inset of 1.
                    val halfStroke = strokeWidth / 2
                    // Two floats packed into one long: first value in the high 32 bits
                    val topLeft = (halfStroke.toRawBits().toLong() shl 32) or (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // The size is packed the same way, with width in the high 32 bits and height
                    // in the low bits. Subtracting the stroke gives the inner size; for example,
                    // 100 by 40 with a 2 px stroke gives 98 by 38.
                    val insetWidth = Float.fromBits((drawScope.cacheParams.size() shr 32).toInt()) - strokeWidth
                    val insetHeight = Float.fromBits((drawScope.cacheParams.size() and 0xffffffffL).toInt()) - strokeWidth
                    val borderSize = (insetWidth.toRawBits().toLong() shl 32) or (insetHeight.toRawBits().toLong() and 0xffffffffL)
                    val doubleStroke = strokeWidth * 2
                    // When twice the stroke exceeds the shortest side, the shape is filled instead
                    // of stroked. For example, a shortest side of 5 gives a stroke of 3, and 6 >
                    // 5.
                    val fillArea = doubleStroke > SizeUtils.minDimension(drawScope.cacheParams.size())
                    // The outline's type picks the drawing path. Generic outlines are drawn
                    // through an offscreen bitmap, rounded ones through a stroke or a path, and
                    // rectangles through a plain rect. Any other outline throws.
                    val outline = border.shape.createOutline(
                        drawScope.cacheParams.size(),
                        drawScope.cacheParams.layoutDirection,
                        drawScope
                    )
                    if (outline is GenericOutline) {
                        val brush = border.brush
                        if (fillArea) {
                            // With fillArea set, the whole generic path is drawn directly and no
                            // bitmap is built.
                            result = drawScope.onDrawWithContent(PathDrawLambda(outline, 6, brush))
                        } else {
                            val colorFilter: TintColorFilter?
                            val config: Int
                            // With a brush, a tint filter is made from its color at full alpha and
                            // config is 1. Without a brush, there is no filter and config is 0.
                            if (brush != null) {
                                colorFilter = TintColorFilter(ColorValue.copy(brush.color, 1.0f), 5)
                                config = 1
                            } else {
                                config = 0
                                colorFilter = null
                            }
                            val outlinePath = outline.path
                            val bounds = outlinePath.bounds()
                            // Cache objects live on the receiver and are created lazily, so later
                            // draws reuse the same path, bitmap and canvas.
                            if (border.cache == null) {
                                border.cache = BorderCache()
                            }
                            val pathCache = border.cache!!
                            var borderPath = pathCache.borderPath
                            if (borderPath == null) {
                                borderPath = PathFactory.create()
                                pathCache.borderPath = borderPath
                            }
                            borderPath.reset()
                            PathImpl.addRect(borderPath, bounds)
                            // borderPath starts as the outline's bounding rectangle. The op then
                            // combines it with the outline path and stores the result back in
                            // borderPath.
                            borderPath.op(borderPath, outlinePath, 0)
                            val bitmapRef = ValueRef(0)
                            val left = bounds.left
                            val pixelWidth = ceil(bounds.right - left).toInt()
                            val top = bounds.top
                            // The bitmap size packs the rounded-up bounds, width high and height
                            // low. For example, bounds 10.2 wide and 5 tall give 11 by 5.
                            val bitmapSize = (ceil(bounds.bottom - top).toInt().toLong() and 0xffffffffL) or (pixelWidth.toLong() shl 32)
                            val bitmapCache = border.cache!!
                            var imageBitmap = bitmapCache.imageBitmap
                            var canvas = bitmapCache.canvas
                            val currentConfig = if (imageBitmap != null) BitmapConfig(imageBitmap.config()) else null
                            // configMatches is true when the cached bitmap's config equals 0 or
                            // equals the config chosen above. With no cached bitmap it is false,
                            // which forces a new bitmap.
                            val configMatches = if (currentConfig == null || !BitmapConfig.isEqual(currentConfig.value, 0)) {
                                val cachedConfig = if (imageBitmap != null) BitmapConfig(imageBitmap.config()) else null
                                cachedConfig != null && config == cachedConfig.value
                            } else {
                                true
                            }
                            // Reuse the cached bitmap only while it is large enough and has a fitting config
                            if (imageBitmap == null || canvas == null
                                || Float.fromBits((drawScope.cacheParams.size() shr 32).toInt()) > imageBitmap.bitmap.width
                                || Float.fromBits((drawScope.cacheParams.size() and 0xffffffffL).toInt()) > imageBitmap.bitmap.height
                                || !configMatches
                            ) {
                                // A new bitmap always comes with a new canvas, so the cached
                                // bitmap and canvas stay paired.
                                imageBitmap = ImageBitmaps.create((bitmapSize shr 32).toInt(), (bitmapSize and 0xffffffffL).toInt(), config)
                                bitmapCache.imageBitmap = imageBitmap
                                canvas = CanvasFactory.create(imageBitmap)
                                bitmapCache.canvas = canvas
                            }
                            var canvasDrawer = bitmapCache.canvasDrawer
                            if (canvasDrawer == null) {
                                canvasDrawer = CanvasDrawer()
                                bitmapCache.canvasDrawer = canvasDrawer
                            }
                            val size = IntSizeUtils.toSize(bitmapSize)
                            val layoutDirection = drawScope.cacheParams.layoutDirection
                            // The drawer's density, layout direction, canvas and size are saved
                            // and pointed at the offscreen bitmap. They are restored after
                            // drawing, leaving the cached drawer as it was.
                            val drawParams = canvasDrawer.drawParams
                            val previousDensity = drawParams.density
                            val previousLayoutDirection = drawParams.layoutDirection
                            val previousCanvas = drawParams.canvas
                            val previousSize = drawParams.size
                            drawParams.density = drawScope
                            drawParams.layoutDirection = layoutDirection
                            drawParams.canvas = canvas
                            drawParams.size = size
                            canvas.save()
                            // Fills the whole bitmap area with black before the border is drawn.
                            DrawHelpers.drawRect(canvasDrawer, ColorValue.BLACK, size, 0.0f, 58)
                            // Translating by the negative bounds origin moves the outline's
                            // top-left to the bitmap origin; for example, bounds starting at 3,4
                            // draw at 0,0.
                            val translateX = -left
                            val translateY = -top
                            val drawContext = canvasDrawer.drawContext
                            (drawContext.transform as DrawTransformImpl).translate(translateX, translateY)
                            try {
                                // The outline is stroked at doubleStroke, twice the computed
                                // width.
                                DrawHelpers.drawPath(
                                    canvasDrawer, outline.path, brush, 0.0f,
                                    StrokeStyle(doubleStroke, 0.0f, 0, 0, 30), 52
                                )
                                val drawWidth = Float.fromBits((canvasDrawer.size() shr 32).toInt())
                                val extra = 1f
                                // Each axis is scaled up by one extra pixel around the center; for
                                // example, a 100 px wide bitmap scales by 1.01.
                                val scaleX = (drawWidth + extra) / Float.fromBits((canvasDrawer.size() shr 32).toInt())
                                val scaleY = (Float.fromBits((canvasDrawer.size() and 0xffffffffL).toInt()) + extra) /
                                    Float.fromBits((canvasDrawer.size() and 0xffffffffL).toInt())
                                val pivot = canvasDrawer.center()
                                val savedSize = drawContext.size()
                                drawContext.canvas().save()
                                try {
                                    (drawContext.transform as DrawTransformImpl).scale(scaleX, scaleY, pivot)
                                    // The combined border path is drawn under that scale. The
                                    // finally blocks undo the scale and then the translation, even
                                    // if drawing throws.
                                    DrawHelpers.drawPath(canvasDrawer, borderPath, brush, 0.0f, null, 28)
                                } finally {
                                    drawContext.canvas().restore()
                                    drawContext.setSize(savedSize)
                                }
                            } finally {
                                (drawContext.transform as DrawTransformImpl).translate(-translateX, -translateY)
                            }
                            // After the canvas and drawer settings are restored, the bitmap is
                            // prepared and stored in bitmapRef, where the cached draw action reads
                            // it.
                            canvas.restore()
                            drawParams.density = previousDensity
                            drawParams.layoutDirection = previousLayoutDirection
                            drawParams.canvas = previousCanvas
                            drawParams.size = previousSize
                            imageBitmap.bitmap.prepareToDraw()
                            bitmapRef.value = imageBitmap
                            // The draw action gets the bounds, the bitmap reference, the packed
                            // size and the optional tint filter.
                            result = drawScope.onDrawWithContent(CachedBorderDraw(bounds, bitmapRef, bitmapSize, colorFilter))
                        }
                    } else if (outline is RoundedOutline) {
                        val brush = border.brush
                        val roundRect = outline.roundRect
                        // When RoundRects.isSimple holds, a single stroke with the top-left radius
                        // draws the border. Otherwise a path is built from all four radii.
                        if (RoundRects.isSimple(roundRect)) {
                            val stroke = StrokeStyle(strokeWidth, 0.0f, 0, 0, 30)
                            val cornerRadius = roundRect.topLeftRadius
                            result = drawScope.onDrawWithContent(
                                RoundedBorderDraw(fillArea, brush, cornerRadius, halfStroke, strokeWidth, topLeft, borderSize, stroke)
                            )
                        } else {
                            if (border.cache == null) {
                                border.cache = BorderCache()
                            }
                            val pathCache = border.cache!!
                            var borderPath = pathCache.borderPath
                            if (borderPath == null) {
                                borderPath = PathFactory.create()
                                pathCache.borderPath = borderPath
                            }
                            borderPath.reset()
                            PathImpl.addRoundRect(borderPath, roundRect)
                            // Without fillArea, an inner round rect inset by the stroke on every
                            // side is combined with the outer path by op. Each radius is shrunk by
                            // the stroke. For example, 100 by 40 with a 2 px stroke gives 2,2 to
                            // 98,38.
                            if (!fillArea) {
                                val innerPath = PathFactory.create()
                                val right = roundRect.width() - strokeWidth
                                val bottom = roundRect.height() - strokeWidth
                                val topLeftRadius = CornerRadii.shrink(roundRect.topLeftRadius, strokeWidth)
                                val topRightRadius = CornerRadii.shrink(roundRect.topRightRadius, strokeWidth)
                                val bottomLeftRadius = CornerRadii.shrink(roundRect.bottomLeftRadius, strokeWidth)
                                val bottomRightRadius = CornerRadii.shrink(roundRect.bottomRightRadius, strokeWidth)
                                PathImpl.addRoundRect(
                                    innerPath,
                                    RoundedRect(
                                        strokeWidth, strokeWidth, right, bottom,
                                        topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius
                                    )
                                )
                                borderPath.op(borderPath, innerPath, 0)
                            }
                            result = drawScope.onDrawWithContent(PathDrawLambda(borderPath, 5, brush))
                        }
                    } else {
                        if (outline !is RectangleOutline) {
                            throw NoWhenBranchMatchedException()
                        }
                        val brush = border.brush
                        // A filled rectangle uses the full size at zero offset. A stroked one uses
                        // the half-stroke offset and the reduced size so the stroke stays inside;
                        // for example, offset 1,1 and size 98 by 38 for 100 by 40 with a 2 px
                        // stroke.
                        val offset = if (fillArea) 0L else topLeft
                        val rectSize = if (fillArea) drawScope.cacheParams.size() else borderSize
                        val style: DrawStyleBase = if (fillArea) DrawStyles.fill else StrokeStyle(strokeWidth, 0.0f, 0, 0, 30)
                        result = drawScope.onDrawWithContent(RectBorderDraw(brush, offset, rectSize, style))
                    }
                } else {
                    // When the checks at the top fail, a separate indexed draw action is used in
                    // place of any border.
                    result = drawScope.onDrawWithContent(IndexedDrawAction(24))
                }
                result
            }

            25 -> {
                val screenProvider = p1 as ScreenProvider?
                if (screenProvider !in ScreenRegistry.screens) {
                    // Any unregistered screen closes the cancel discount dialog, while registry
                    // screens leave it open.
                    DialogNavigator.close(receiver as CancelDiscountDialog)
                }
                Unit
            }

            26 -> {
                // Created or Cancel order states dismiss the payment dialog with confirmation.
                // Other states and null do nothing.
                val orderState = p1 as OrderState?
                if (orderState is OrderState.Created || orderState is OrderState.Cancel) {
                    (receiver as CancelPaymentDialog).dismissWithConfirmation()
                }
                Unit
            }

            27 -> {
                val basketModel = p1 as BasketModel?
                val promoViewModel = receiver as PromoActionsViewModel
                // A null basket, or one with no available actions, falls through to the empty emit
                // at the end. A filled list returns early after updateState.
                if (basketModel != null) {
                    val availablePromoActions = basketModel.availablePromoActions
                    if (availablePromoActions != null && availablePromoActions.isNotEmpty()) {
                        val recommendations = promoViewModel.basketRecommendations.getRecommendations(basketModel)
                        val items = availablePromoActions.map { action ->
                            val progress = action.progress
                            // An action counts as completed when it has no progress or is at
                            // exactly 100 percent. It is visible when completed or when its
                            // promotion id is below 100; for example, id 150 at 40 percent is
                            // hidden.
                            val completed = progress == null || progress.percent == 100
                            val visible = completed || action.promotionId < 100
                            val title = action.title
                            val message = action.message
                            val textColor = action.textColor
                            val color = textColor?.toColorValue()
                            val promoProgress = if (progress == null) {
                                null
                            } else {
                                val segments = progress.segments ?: emptyList()
                                val percent = progress.percent.toFloat()
                                val iconPath = action.icon?.path
                                // An icon url is built only for a non-empty path, by joining it to
                                // the configured image base url.
                                val iconUrl = if (iconPath != null && iconPath.isNotEmpty()) {
                                    val baseUrl = promoViewModel.appConfig.urls.imageBaseUrl()
                                    UrlUtils.concat(baseUrl, action.icon?.path)
                                } else {
                                    null
                                }
                                PromoProgress(segments, percent, iconUrl)
                            }
                            // applied is true when the action's promotion id is among the basket's
                            // applied ids. A missing list counts as none applied.
                            val appliedPromotionIds = basketModel.appliedPromotionIds ?: emptyList()
                            val applied = appliedPromotionIds.contains(action.promotionId)
                            // The last flag is true only for an unfinished action while the basket
                            // recommendations have items.
                            PromoActionItem(
                                visible, title, message, color, promoProgress, applied,
                                action.promotionId, action.bannerId,
                                !completed && TimeFormatUtils.hasItems(recommendations)
                            )
                        }
                        // The filled list goes through updateState, while the empty fallback below
                        // uses tryEmit.
                        promoViewModel.promoActions.updateState(null, items)
                        return Unit
                    }
                }
                promoViewModel.promoActions.tryEmit(emptyList<PromoActionItem>())
                Unit
            }

            28 -> {
                // Passes the model state unchanged to the receiver's handler.
                val modelState = p1 as ModelState
                (receiver as ModelStateHandler).invoke(modelState)
                Unit
            }

            else -> {
                val screenProvider = p1 as ScreenProvider?
                if (screenProvider !in ScreenRegistry.screens) {
                    val fragment = receiver as CitiesFragment
                    if (screenProvider is ScreenProvider.MAIN_CITIES) {
                        // The current screen is saved as previousScreen before MAIN_CITIES is
                        // marked opened and reset to DEFAULT, so the earlier screen is still known
                        // afterwards.
                        fragment.getViewModel().previousScreen = fragment.getFormViewModel().screen.value as ScreenProvider?
                        fragment.getFormViewModel().onScreenOpened(screenProvider)
                        fragment.getFormViewModel().openScreen(ScreenProvider.DEFAULT)
                    } else {
                        DialogNavigator.close(fragment)
                        // Other unregistered screens close the fragment and forward the screen
                        // value. The !! throws if a null value reaches this line.
                        fragment.getFormViewModel().forwardScreen(screenProvider!!)
                    }
                }
                Unit
            }
        }
    }
}
