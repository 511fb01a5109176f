/*
 * Packs many small zero-argument callbacks into one class: the integer kind picks which body
 * invoke runs, and the two captured values are cast to whatever that body expects. Most bodies
 * obtain a ViewModelStoreOwner through the captured provider, take creation extras and a scope
 * from the captured fragment, and pass all three with a view model class to
 * ViewModelResolver.resolveViewModel, returning its result. The other bodies do one of several
 * jobs: snap an anchored drag state to a value, forward a key or motion event to
 * AndroidComposeView, update accessibility state after a scroll, call a factory, or read the next
 * entry of a group. No state is kept between calls except in the captured objects, which some
 * bodies change.
 */
package unnamed

import android.view.KeyEvent
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.ViewModelStoreOwner
import com.dorsaza.tanuki.feature.auth.code.AuthVerificationCodeFragment
import com.dorsaza.tanuki.feature.auth.phonenumber.AuthPhoneFragment
import com.dorsaza.tanuki.feature.basket.presentation.BasketFragment
import com.dorsaza.tanuki.feature.basket.presentation.BasketNavHostContainer
import com.dorsaza.tanuki.new_architercture.loyalty.bonuses_history.BonusesHistoryFragment
import com.dorsaza.tanuki.new_architercture.profile.add_family_member.AddFamilyMemberFragment
import com.dorsaza.tanuki.ui.brand.BrandBottomFragment
import com.dorsaza.tanuki.ui.brand.BrandContentFragment
import com.dorsaza.tanuki.ui.brand.BrandFragment
import com.dorsaza.tanuki.ui.profile.AuthSignInFragment
import com.dorsaza.tanuki.ui.profile.address.AddAddressMap2gisFragment
import com.dorsaza.tanuki.ui.profile.address.ProfileAddAddressBaseFragment

/**
 * Zero-argument lambda whose body is chosen by [kind].
 *
 * Most kinds resolve a view model for a fragment from the view-model store of an
 * owner supplied by [provider].
 *
 * @param receiver first captured value
 * @param kind     selects the body to run
 * @param provider second captured value
 */
class ViewModelDispatchLambda(
    @JvmField val receiver: Any?,
    @JvmField val kind: Int,
    @JvmField val provider: Any?,
) : LambdaBase(0), Function0<Any?> {
    /**
     * Every branch casts receiver and provider with as, so a kind paired with captured values of
     * other types throws rather than returning null. Bodies that only have side effects return
     * Unit, so a caller that needs a result must know which kind it holds.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // The provider is invoked on each call, and its result must be a ViewModelStoreOwner.
            // The store comes from that owner, while extras and scope come from the receiver
            // fragment, so the view model can live in a store other than the fragment's own.
            val viewModelStore = ((provider as AddressMapOwnerLambda).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = receiver as AddAddressMap2gisFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            // Every resolving branch passes the same null arguments in the same positions, so only
            // the class, store, extras and scope differ between kinds. Kinds 0 and 1 differ only
            // in the class requested.
            ViewModelResolver.resolveViewModel(ProfileViewModel2::class, viewModelStore, null, extras, null, scope, null)
        }
        1 -> {
            val viewModelStore = ((provider as AddressMapOwnerLambda).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = receiver as AddAddressMap2gisFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            ViewModelResolver.resolveViewModel(ProfileViewModel4::class, viewModelStore, null, extras, null, scope, null)
        }
        2 -> {
            // Kind 2 requests the same class as kind 0 but takes its owner from a different
            // provider type and fragment type.
            val viewModelStore = ((provider as FragmentOwnerLambda).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = receiver as ProfileAddAddressBaseFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            ViewModelResolver.resolveViewModel(ProfileViewModel2::class, viewModelStore, null, extras, null, scope, null)
        }
        3 -> {
            val viewModelStore = ((provider as FamilyMemberOwnerLambda).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = receiver as AddFamilyMemberFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            ViewModelResolver.resolveViewModel(FamilyMembersViewModel::class, viewModelStore, null, extras, null, scope, null)
        }
        4 -> {
            // Kinds 3 and 4 invoke the same provider type, so both view models come from one
            // owner's store whenever the provider returns the same owner each time.
            val viewModelStore = ((provider as FamilyMemberOwnerLambda).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = receiver as AddFamilyMemberFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            ViewModelResolver.resolveViewModel(ProfileViewModel4::class, viewModelStore, null, extras, null, scope, null)
        }
        5 -> {
            // Snaps the drag state to the value held in provider. Its anchor position is looked up
            // first, and a NaN result means the value has no anchor.
            val state = receiver as AnchorDragState
            val dragScope = state.dragScope
            val position = state.anchors().positionOf(provider)
            // Only a real position moves the offset. For example, a value anchored at 300f sets
            // the offset to 300f, zeroes the velocity so no leftover motion carries on, and clears
            // the drag target. With NaN, the offset, velocity and target stay as they were.
            if (!position.isNaN()) {
                val scopeState = dragScope.state
                (scopeState.offsetState as MutableFloatHolder).setFloatValue(position)
                (scopeState.velocityState as MutableFloatHolder).setFloatValue(0.0f)
                state.setDragTarget(null)
            }
            // The current value is set in both cases, so it changes even when no offset was
            // written.
            state.setCurrentValue(provider)
            Unit
        }
        // Forwards the captured key event to the static method on AndroidComposeView, view first,
        // and returns its result unchanged.
        6 -> AndroidComposeView.c(receiver as AndroidComposeView, provider as KeyEvent)
        7 -> {
            val view = receiver as AndroidComposeView
            // Here the motion event is passed first and the view second, the reverse of kind 6.
            AndroidComposeView.b(provider as MotionEvent, view)
        }
        8 -> {
            // Reacts to a scroll observation by comparing each range's current value with the
            // value recorded on the previous run.
            val observation = receiver as ScrollObservation
            val horizontalRange = observation.horizontalRange
            val verticalRange = observation.verticalRange
            val oldXValue = observation.oldXValue
            val oldYValue = observation.oldYValue
            // A delta is computed only when both the range and its previous value exist. For
            // example, an old value of 10f and a current value of 25f give 15f, while a missing
            // range, or a first run with no recorded value, gives 0f.
            val deltaX = if (horizontalRange != null && oldXValue != null) (horizontalRange.value.invoke() as Number).toFloat() - oldXValue else 0.0f
            val deltaY = if (verticalRange != null && oldYValue != null) (verticalRange.value.invoke() as Number).toFloat() - oldYValue else 0.0f
            // With no movement on either axis the helper is never touched, and only the recorded
            // values are refreshed below.
            if (deltaX != 0.0f || deltaY != 0.0f) {
                val helper = provider as ComposeAccessibilityHelper
                // The semantics node id is mapped to the helper's virtual view id before it is
                // looked up in the current node map.
                val virtualViewId = helper.toVirtualViewId(observation.semanticsNodeId)
                val focusedNode = helper.currentNodes().get(helper.focusedViewId) as AdjustedSemanticsNode?
                if (focusedNode != null) {
                    // boundsInScreen may throw IllegalStateException. The catch keeps a failed
                    // bounds read from ending the scroll handling, so the rest of the body still
                    // runs.
                    try {
                        val focusedInfo = helper.focusedNodeInfo
                        if (focusedInfo != null) {
                            val rect = helper.boundsInScreen(focusedNode)
                            focusedInfo.info.setBoundsInScreen(rect)
                        }
                    } catch (e: IllegalStateException) {
                        // bounds are not available; leave the node info as it is
                    }
                }
                // The accessibility-focused node is refreshed the same way but separately from the
                // input-focused one, since the two ids can point at different nodes.
                val accessibilityFocusedNode = helper.currentNodes().get(helper.accessibilityFocusedViewId) as AdjustedSemanticsNode?
                if (accessibilityFocusedNode != null) {
                    try {
                        val accessibilityFocusedInfo = helper.accessibilityFocusedNodeInfo
                        if (accessibilityFocusedInfo != null) {
                            val rect = helper.boundsInScreen(accessibilityFocusedNode)
                            accessibilityFocusedInfo.info.setBoundsInScreen(rect)
                        }
                    } catch (e: IllegalStateException) {
                        // bounds are not available; leave the node info as it is
                    }
                }
                // The view is invalidated whenever either delta is non-zero, even if neither
                // focused node was found.
                helper.view.invalidate()
                val scrolledNode = helper.currentNodes().get(virtualViewId) as AdjustedSemanticsNode?
                val layoutNode = scrolledNode?.node?.layoutNode
                // Pending scrolls are recorded and the subtree change is reported only when the
                // scrolled node is still present and has a layout node. Otherwise this scroll is
                // not reported.
                if (layoutNode != null) {
                    if (horizontalRange != null) {
                        helper.pendingHorizontalScrolls.set(virtualViewId, horizontalRange)
                    }
                    if (verticalRange != null) {
                        helper.pendingVerticalScrolls.set(virtualViewId, verticalRange)
                    }
                    helper.notifySubtreeChanged(layoutNode)
                }
            }
            // Old values are stored after the comparison whether or not anything was reported, so
            // the next run measures only movement since this one. The ranges are read again here,
            // so a value that changed since the delta was taken is what gets stored.
            if (horizontalRange != null) {
                observation.oldXValue = horizontalRange.value.invoke() as Float?
            }
            if (verticalRange != null) {
                observation.oldYValue = verticalRange.value.invoke() as Float?
            }
            Unit
        }
        // Passes the factory and the request to the static create on ExtrasViewModelFactory and
        // returns the object it creates.
        9 -> ExtrasViewModelFactory.create(receiver as ExtrasViewModelFactory, provider as FactoryRequest)
        10 -> {
            // Unlike the kinds that invoke the provider, this reads the provider's fragment field
            // directly, so the store is that fragment's own rather than an owner the provider
            // computes.
            val viewModelStore = (provider as AuthPhoneOwnerLambda).fragment.viewModelStore
            val fragment = receiver as AuthPhoneFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            ViewModelResolver.resolveViewModel(AuthPhoneViewModel::class, viewModelStore, null, extras, null, scope, null)
        }
        11 -> {
            // The provider's fragment must itself be an AuthSignInFragment, and the store is taken
            // from it.
            val viewModelStore = ((provider as FragmentOwnerLambda).fragment as AuthSignInFragment).viewModelStore
            val fragment = receiver as AuthSignInFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            ViewModelResolver.resolveViewModel(ProfileViewModel4::class, viewModelStore, null, extras, null, scope, null)
        }
        12 -> {
            // Kinds 12 to 14 share the provider and fragment types and differ only in the class
            // resolved.
            val viewModelStore = ((provider as VerificationCodeOwnerLambda).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = receiver as AuthVerificationCodeFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            ViewModelResolver.resolveViewModel(SmsCodeViewModel::class, viewModelStore, null, extras, null, scope, null)
        }
        13 -> {
            val viewModelStore = ((provider as VerificationCodeOwnerLambda).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = receiver as AuthVerificationCodeFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            ViewModelResolver.resolveViewModel(CryptoCache::class, viewModelStore, null, extras, null, scope, null)
        }
        14 -> {
            val viewModelStore = ((provider as VerificationCodeOwnerLambda).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = receiver as AuthVerificationCodeFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            ViewModelResolver.resolveViewModel(ProfileViewModel2::class, viewModelStore, null, extras, null, scope, null)
        }
        15 -> {
            // Kind 15 reads the provider's fragment field instead of invoking the provider, so its
            // view model can come from a different store than kinds 12 to 14.
            val viewModelStore = (provider as VerificationCodeOwnerLambda).fragment.viewModelStore
            val fragment = receiver as AuthVerificationCodeFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            ViewModelResolver.resolveViewModel(AuthViewModel::class, viewModelStore, null, extras, null, scope, null)
        }
        16 -> {
            // Returns the value of the first GroupEntry at or after the counter's index, skipping
            // any other items.
            val counter = receiver as IntCounter
            val group = provider as Group
            // advance to the next entry at or after the current index
            while (counter.value < group.items().size && group.items()[counter.value] !is GroupEntry) {
                counter.value++
            }
            (group.items().getOrNull(counter.value) as? GroupEntry)?.value
        }
        17 -> {
            // Kinds 17 and 18 differ in both class and store source: kind 17 invokes the provider,
            // while kind 18 reads the provider's fragment field.
            val viewModelStore = ((provider as ProvidedFragmentOwnerLambda).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = receiver as ProvidedFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            ViewModelResolver.resolveViewModel(ViewModelBinding::class, viewModelStore, null, extras, null, scope, null)
        }
        18 -> {
            val viewModelStore = (provider as ProvidedFragmentOwnerLambda).fragment.viewModelStore
            val fragment = receiver as ProvidedFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            ViewModelResolver.resolveViewModel(FragmentViewModel::class, viewModelStore, null, extras, null, scope, null)
        }
        19 -> {
            val viewModelStore = ((provider as BasketOwnerLambda).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = receiver as BasketFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            ViewModelResolver.resolveViewModel(ProfileViewModel4::class, viewModelStore, null, extras, null, scope, null)
        }
        20 -> {
            // The store is taken from the provider's fragment field, while extras and scope come
            // from the container fragment passed as receiver.
            val viewModelStore = (provider as BasketNavHostOwnerLambda).fragment.viewModelStore
            val fragment = receiver as BasketNavHostContainer
            val extras = fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            ViewModelResolver.resolveViewModel(BasketViewModel::class, viewModelStore, null, extras, null, scope, null)
        }
        21 -> {
            // The provider's fragment must itself be a BonusesHistoryFragment, and its store is
            // used.
            val viewModelStore = ((provider as FragmentOwnerLambda).fragment as BonusesHistoryFragment).viewModelStore
            val fragment = receiver as BonusesHistoryFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            ViewModelResolver.resolveViewModel(BonusesHistoryViewModel::class, viewModelStore, null, extras, null, scope, null)
        }
        22 -> {
            val viewModelStore = ((provider as BrandBottomOwnerLambda).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = receiver as BrandBottomFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            ViewModelResolver.resolveViewModel(ProfileViewModel2::class, viewModelStore, null, extras, null, scope, null)
        }
        23 -> {
            // The owner is kept in a variable because it is used twice: for its store and, when it
            // is a ComponentActivity, for its creation extras.
            val owner = (provider as BrandContentOwnerLambda).invoke() as ViewModelStoreOwner
            val viewModelStore = owner.viewModelStore
            val fragment = receiver as BrandContentFragment
            // If the owner is an activity, its extras are used; any other owner falls back to the
            // fragment's extras. Kinds 24 to 26 always use the fragment's extras.
            val defaultCreationExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            ViewModelResolver.resolveViewModel(ProductUiState::class, viewModelStore, null, defaultCreationExtras, null, scope, null)
        }
        24 -> {
            // Kinds 24 to 26 invoke the same provider type on each call and differ only in the
            // class resolved.
            val viewModelStore = ((provider as BrandContentOwnerLambda).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = receiver as BrandContentFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            ViewModelResolver.resolveViewModel(CryptoCache::class, viewModelStore, null, extras, null, scope, null)
        }
        25 -> {
            val viewModelStore = ((provider as BrandContentOwnerLambda).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = receiver as BrandContentFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            ViewModelResolver.resolveViewModel(ProfileViewModel2::class, viewModelStore, null, extras, null, scope, null)
        }
        26 -> {
            val viewModelStore = ((provider as BrandContentOwnerLambda).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = receiver as BrandContentFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            ViewModelResolver.resolveViewModel(ProfileViewModel4::class, viewModelStore, null, extras, null, scope, null)
        }
        27 -> {
            // Uses the same activity-first choice of extras as kind 23, here with the brand
            // fragment.
            val owner = (provider as BrandOwnerLambda).invoke() as ViewModelStoreOwner
            val viewModelStore = owner.viewModelStore
            val fragment = receiver as BrandFragment
            val defaultCreationExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            ViewModelResolver.resolveViewModel(ProductUiState::class, viewModelStore, null, defaultCreationExtras, null, scope, null)
        }
        28 -> {
            // Unlike kind 27, this uses the fragment's extras even when the owner is an activity.
            val viewModelStore = ((provider as BrandOwnerLambda).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = receiver as BrandFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            ViewModelResolver.resolveViewModel(ProfileViewModel4::class, viewModelStore, null, extras, null, scope, null)
        }
        else -> {
            // Any kind not matched above, including negative values and values above 28, lands
            // here. Such a kind resolves CryptoCache from the brand owner and throws on the casts
            // when the captured values are of other types.
            val viewModelStore = ((provider as BrandOwnerLambda).invoke() as ViewModelStoreOwner).viewModelStore
            val fragment = receiver as BrandFragment
            val extras = fragment.defaultViewModelCreationExtras
            val scope = ComponentScopes.scopeOf(fragment)
            ViewModelResolver.resolveViewModel(CryptoCache::class, viewModelStore, null, extras, null, scope, null)
        }
    }
}
