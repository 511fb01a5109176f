/*
 * Runs many small, unrelated behaviors through one function object, chosen by caseIndex and fed by
 * the captured capturedTarget and argument values. The one-argument invoke(o) handles dialog
 * reactions to a ScreenProvider, equality predicates, a serializer descriptor, type-projection
 * text and address-load status. The zero-argument invoke() handles ViewModel resolution, Gson
 * conversions, a semantics walk, a lookahead pass, analytics config checks and a DataStore file
 * path. The two overloads read caseIndex independently, so the same index means different work
 * depending on which one is called. In cases 0, 3 and 8 of invoke(o), a provider already in
 * ScreenRegistry.providers is ignored; any other provider reaches the dialog's view model (cases 0
 * and 3, for their one expected type) or closes the dialog.
 */
package unnamed

import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.core.model.UserAddressesLoadStatus
import com.dorsaza.tanuki.data.network.model.response.TipsTagResponse
import com.dorsaza.tanuki.ui.bottomsheetdialog.profile.TipsThankYouDialog
import com.dorsaza.tanuki.ui.timepicker.TimePickerDialog
import com.dorsaza.tanuki.ui.variations.VariationsDialog
import java.util.UUID
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsConfiguration
import cloud.mindbox.mobile_sdk.MindboxConfiguration
import cloud.mindbox.mobile_sdk.models.Configuration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorsaza.tanuki.feature.locale.pickerdialog.LocalePickerFragment
import com.dorsaza.tanuki.feature.repeatorder.FastRepeatOrderFragment
import com.dorsaza.tanuki.new_architercture.loyalty.program.LoyaltyProgramFragment
import com.dorsaza.tanuki.new_architercture.loyalty.qr.LoyaltyQrFragment
import com.dorsaza.tanuki.ui.map.MapFragment2GIS
import com.dorsaza.tanuki.ui.onboards.NativeOnboardsFragment
import com.dorsaza.tanuki.ui.payment.PaymentCardFragment
import com.dorsaza.tanuki.ui.product.ProductFragment
import com.dorsaza.tanuki.ui.profile.OrderCancellationDialog
import com.dorsaza.tanuki.ui.profile.ProfileAboutServiceFragment
import java.io.File

/**
 * One instance is both a one-argument and a zero-argument function, so it serves whichever arity
 * its caller invokes; a null argument that reaches a case casting it to a non-null type throws.
 */
class MultiCaseFunction(
    @JvmField val capturedTarget: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val argument: Any? = null,
) : ArityLambda(0), (Any?) -> Any?, Function0<Any?> {
    /**
     * Indexes 0 to 8 have their own handlers and every other index goes to the Long branch; the
     * result is Unit for the side-effect cases, a Boolean for cases 1 and 2, a String for case 6
     * and a ConsumerCallback for case 4.
     */
    override fun invoke(o: Any?): Any? = when (caseIndex) {
        0 -> {
            val provider = o as ScreenProvider
            // A provider already present in ScreenRegistry.providers is left alone and the case
            // still returns Unit; only unregistered providers reach the dialog.
            if (!ScreenRegistry.providers.contains(provider)) {
                val fr = capturedTarget as TimePickerDialog
                // Only the PAYMENT_TIME_PICKER provider reconfigures the picker; any other
                // unregistered provider closes the dialog instead.
                if (provider is ScreenProvider.PAYMENT_TIME_PICKER) {
                    // Both calendars have roundMinutesUpToMultiple applied with the dialog's
                    // minuteStep before the comparison below reads their times.
                    val calendarDefault =
                        provider.calendarDefault.apply { roundMinutesUpToMultiple(fr.minuteStep) }
                    val calendarCurrent =
                        provider.calendarCurrent.apply { roundMinutesUpToMultiple(fr.minuteStep) }
                    // When the current time is earlier than the default, mCalendarCurrent takes
                    // the default instead, so it is never earlier than mCalendarDefault after this
                    // step.
                    val isCurrentValid = calendarCurrent.time >= calendarDefault.time
                    fr.mCalendarDefault = calendarDefault.copy()
                    fr.mCalendarCurrent =
                        if (isCurrentValid) calendarCurrent.copy() else calendarDefault.copy()
                    val dateAdapter = fr.mDateAdapter
                    // The date adapter is rebased on the default calendar and reset to offset 0
                    // before the offset for the current date is computed against that new base.
                    dateAdapter.baseCalendar = fr.mCalendarDefault
                    dateAdapter.setOffset(0)
                    val currentAdapter = fr.mDateAdapter
                    val current = fr.mCalendarCurrent
                    // For example, a base at 30 days plus 5 hours after the epoch and a current
                    // time at 32 days plus 1 hour give 32 − 30 = 2 after the integer division, so
                    // the offset is 2.
                    if (current.time >= currentAdapter.baseCalendar.time) {
                        // whole days between the base date and the current date
                        val diff = current.time.time / 86_400_000L -
                            currentAdapter.baseCalendar.time.time / 86_400_000L
                        currentAdapter.setOffset(diff.toInt())
                    } else {
                        currentAdapter.setOffset(0)
                    }
                    fr.views.wheelView.setAdapter(fr.mDateAdapter.adapter)
                    fr.updateHours()
                    // The provider goes to the view model first, and the view model is then reset
                    // to ScreenProvider.DEFAULT; case 3 uses the same order.
                    fr.viewModel.handle(provider)
                    fr.viewModel.reset(ScreenProvider.DEFAULT)
                } else {
                    DialogNavigator.close(fr)
                }
            }
            Unit
        }
        // Predicate that is true when the photo's uuid equals the captured UUID; a null
        // capturedTarget matches no photo that has a non-null uuid.
        1 -> {
            val it = o as FeedbackPhotoData
            it.uuid == (capturedTarget as UUID?)
        }
        // Predicate comparing tag ids only, so two TipsTagResponse objects with equal ids still
        // match when their other fields differ.
        2 -> {
            val it = o as TipsTagResponse
            it.id == (capturedTarget as TipsTagResponse).id
        }
        // Same registry check as case 0, but only FAMILY_MEMBER_ERROR_DIALOG is passed to the
        // thank-you dialog's view model; every other unregistered provider closes the dialog.
        3 -> {
            val provider = o as ScreenProvider
            if (!ScreenRegistry.providers.contains(provider)) {
                val fr = capturedTarget as TipsThankYouDialog
                if (provider is ScreenProvider.FAMILY_MEMBER_ERROR_DIALOG) {
                    fr.viewModel.handle(provider)
                    fr.viewModel.reset(ScreenProvider.DEFAULT)
                } else {
                    DialogNavigator.close(fr)
                }
            }
            Unit
        }
        // The SlotRequest is only cast, which rejects other input types; the result is a new
        // ConsumerCallback built from the captured ConsumerSource and the number 9.
        4 -> {
            o as SlotRequest
            ConsumerCallback(capturedTarget as ConsumerSource, 9)
        }
        // Declares the three elements of the triple descriptor in the order first, second, third,
        // each with the descriptor of the matching serializer held by the captured
        // TripleValueSerializer.
        5 -> {
            val e = o as ClassDescriptorBuilder
            val ob = capturedTarget as TripleValueSerializer<*, *, *>
            e.element("first", ob.firstSerializer.descriptor)
            e.element("second", ob.secondSerializer.descriptor)
            e.element("third", ob.thirdSerializer.descriptor)
            Unit
        }
        // Turns one type projection into text. A null variance gives the star projection "*".
        // Otherwise the type text gets an "in " or "out " prefix according to its variance, so an
        // OUT projection becomes "out " followed by the type's text.
        6 -> {
            val it = o as KTypeProjection
            if (it.variance == null) {
                "*"
            } else {
                val type = it.type
                // A RenderableType renders itself through asString(true); any other type falls
                // back to toString().
                val typeString = (type as? RenderableType)?.asString(true) ?: type.toString()
                when (it.variance) {
                    KVariance.INVARIANT -> typeString
                    KVariance.IN -> "in ".plus(typeString)
                    KVariance.OUT -> "out ".plus(typeString)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        // A non-null address publishes FILLED. A null address triggers loadAddresses when the
        // repository reports members, and publishes EMPTY when it does not.
        7 -> {
            val it = o as UserAddressModel?
            val ef = capturedTarget as ProfileViewModel2
            if (it == null) {
                if ((ef.addressSource as UserDataRepository).hasMembers()) {
                    ef.loadAddresses()
                } else {
                    ef.addressesLoadStatus.publish(UserAddressesLoadStatus.EMPTY)
                }
            } else {
                ef.addressesLoadStatus.publish(UserAddressesLoadStatus.FILLED)
            }
            Unit
        }
        // Unlike cases 0 and 3, any unregistered provider closes the variations dialog, and none
        // is forwarded to a view model.
        8 -> {
            val provider = o as ScreenProvider
            if (!ScreenRegistry.providers.contains(provider)) {
                val fr = capturedTarget as VariationsDialog
                DialogNavigator.close(fr)
            }
            Unit
        }
        else -> {
            // Every caseIndex outside 0 to 8 lands here: the input must be a Long, and the
            // captured SwitchedCallable is invoked with no arguments.
            o as Long
            (capturedTarget as SwitchedCallable).invoke()
            Unit
        }
    }

    // The zero-argument cases (invoke()), each with its own table of caseIndex; [argument] is their
    // second captured value.


    /**
     * Builds caseIndex 24, whose invoke adds the listener to the registry.
     */
    constructor(registry: ComponentRegistry, listener: ComponentListener, flag: Boolean) :
        this(registry, 24, listener)

    /**
     * Each caseIndex casts capturedTarget and argument to its own types, and a mismatch throws
     * ClassCastException. Every caseIndex above 28 falls through to the else branch.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // The ViewModel is resolved in the store of the owner reached through the
                // argument, not in the capturedTarget's own store. The capturedTarget fragment supplies only the
                // creation extras and the scope. The other ViewModel kinds follow the same pattern
                // with other owners and classes.
                val viewModelOwner =
                    ((argument as SwitchFunction0).owner as FastRepeatOrderFragment).viewModelStore
                val viewModel = capturedTarget as FastRepeatOrderFragment
                val extras = viewModel.getDefaultViewModelCreationExtras()
                val scope = ViewJsonUtils.resolveScope(viewModel)
                return NavigationFallback.resolveViewModel(
                    ReflectionHelper.getKotlinClass(
                        OrderViewModel::class.java
                    ),
                    viewModelOwner,
                    null,
                    extras,
                    null,
                    scope,
                    null
                )
            }

            // Cases 1, 2 and 3 share the ChangeAddressFragment target and get the owner by
            // invoking the DependencyLambda; they differ only in the ViewModel class they resolve.
            1 -> {
                val viewModelOwner =
                    ((argument as DependencyLambda).invoke() as ViewModelOwner).viewModelStore
                val viewModel = capturedTarget as ChangeAddressFragment
                val extras = viewModel.getDefaultViewModelCreationExtras()
                val scope = ViewJsonUtils.resolveScope(viewModel)
                return NavigationFallback.resolveViewModel(
                    ReflectionHelper.getKotlinClass(
                        CityMapViewModel::class.java
                    ),
                    viewModelOwner,
                    null,
                    extras,
                    null,
                    scope,
                    null
                )
            }

            2 -> {
                val viewModelOwner =
                    ((argument as DependencyLambda).invoke() as ViewModelOwner).viewModelStore
                val viewModel = capturedTarget as ChangeAddressFragment
                val extras = viewModel.getDefaultViewModelCreationExtras()
                val scope = ViewJsonUtils.resolveScope(viewModel)
                return NavigationFallback.resolveViewModel(
                    ReflectionHelper.getKotlinClass(
                        ProfileViewModel2::class.java
                    ),
                    viewModelOwner,
                    null,
                    extras,
                    null,
                    scope,
                    null
                )
            }

            3 -> {
                val viewModelOwner =
                    ((argument as DependencyLambda).invoke() as ViewModelOwner).viewModelStore
                val viewModel = capturedTarget as ChangeAddressFragment
                val extras = viewModel.getDefaultViewModelCreationExtras()
                val scope = ViewJsonUtils.resolveScope(viewModel)
                return NavigationFallback.resolveViewModel(
                    ReflectionHelper.getKotlinClass(
                        ViewModelBinding::class.java
                    ),
                    viewModelOwner,
                    null,
                    extras,
                    null,
                    scope,
                    null
                )
            }

            4 -> {
                // Copies the state read from the argument into the capturedTarget's index.
                val value = (argument as TextReader).readState()
                (capturedTarget as Action3).index = value
                return kotlin.Unit
            }

            // Parses geo data from the captured JSON string with the Gson held by the
            // ResultAdapter in argument; malformed JSON makes fromJson throw.
            5 -> {
                val input = capturedTarget as String
                val geo: InAppGeoData
                // An empty input never reaches Gson and yields an InAppGeoData of three empty
                // strings.
                if (input.length == 0) {
                    geo = InAppGeoData("", "", "")
                } else {
                    val gson = (argument as ResultAdapter).target as Gson
                    geo = gson.fromJson(input, InAppGeoData::class.java)
                }
                return geo
            }

            // The reverse of case 5, with the roles swapped: here the ResultAdapter is the
            // capturedTarget and the InAppGeoData is the argument.
            6 -> {
                val gson = (capturedTarget as ResultAdapter).target as Gson
                val `object` = argument as InAppGeoData
                val json: String = gson.toJson(`object`)
                return json
            }

            7 -> {
                (capturedTarget as GeoStore).register(argument as BaseLifecycleObserver)
                return kotlin.Unit
            }

            // Looks up the segmentation set stored under the argument key in session storage; a
            // missing key or a null value returns an empty set rather than null.
            8 -> {
                val segmentations =
                    (capturedTarget as SegmentationFetcher).sessionStorageManager.segmentations[argument as String] as Set<String>?
                if (segmentations != null) return segmentations else return emptySet<String>()
            }

            9 -> {
                val helper = capturedTarget as DivBackgroundHelper
                // The anonymous TypeToken subclass keeps the LinkedHashSet<String> generic type at
                // runtime, and passing it to toJson lets Gson serialize with the element type
                // instead of the erased class.
                val typeToken = object : TypeToken<LinkedHashSet<String>>() {}.type
                val `object` = argument as LinkedHashSet<String>
                val gson = helper.delegate as Gson
                val json: String = gson.toJson(`object`, typeToken)
                return json
            }

            // Walks the modifier chain from its head through parent links. For every node whose
            // kindSet has the 8 bit, it visits that node and its 8-bit delegates, building the
            // SemanticsConfiguration held in the argument's index.
            10 -> {
                val node = (capturedTarget as CacheStore2).modifierChain
                val tail = node.tail as BaseLifecycleObserver
                // When the tail's aggregateChildKindSet lacks the 8 bit, the walk is skipped
                // entirely and the case returns Unit.
                if ((tail.aggregateChildKindSet and 8) != 0) {
                    var current: BaseLifecycleObserver? = node.head as BaseLifecycleObserver?
                    while (current != null) {
                        if ((current.kindSet and 8) != 0) {
                            var pending: BaseLifecycleObserver? = current
                            var branching: Counter? = null
                            // pending is the node being visited. branching is a stack created
                            // lazily from a 16-slot array, used only when a delegator has two or
                            // more matching delegates.
                            while (pending != null) {
                                when {
                                    // A semantics node first starts a fresh configuration marked e
                                    // = true when it merges descendants. It then sets d = true
                                    // when it clears descendants. Finally it applies itself to
                                    // whatever configuration the argument's index holds at that
                                    // point.
                                    pending is SemanticsProvidingNode -> {
                                        val node = pending as SemanticsProvidingNode
                                        val mergesDescendants = node.mergesDescendants()
                                        val result = argument as Action3
                                        if (mergesDescendants) {
                                            val configuration = SemanticsConfiguration()
                                            result.index = configuration
                                            configuration.e = true
                                        }

                                        if (node.clearsDescendants()) {
                                            (result.index as SemanticsConfiguration).d = true
                                        }

                                        node.applyTo(result.index as SemanticsConfiguration)
                                    }

                                    (pending.kindSet and 8) != 0 && pending is DelegatingModifierNode -> {
                                        val delegator = pending as DelegatingModifierNode
                                        var delegate: BaseLifecycleObserver? = delegator.delegate
                                        var delegateDepth = 0
                                        // Scans the delegates through child links, counting those
                                        // with the 8 bit. The first match becomes pending
                                        // directly; from the second match on, the earlier pending
                                        // node and each further match are pushed on the stack.
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 8) != 0) {
                                                val localDelegateDepth = delegateDepth
                                                delegateDepth = localDelegateDepth + 1
                                                // For example, with delegates A, B and C where only
                                                // A and C carry the 8 bit: A becomes pending, then
                                                // at C the stack is created, A is pushed and pending
                                                // cleared, C is pushed, and delegateDepth ends at 2.
                                                if (localDelegateDepth == 0) {
                                                    pending = delegate
                                                } else {
                                                    if (branching == null) {
                                                        branching = Counter(arrayOfNulls<BaseLifecycleObserver>(16))
                                                    }

                                                    // Clearing pending after the push keeps the first
                                                    // match from being pushed again when a third or
                                                    // later match arrives.
                                                    if (pending != null) {
                                                        branching!!.push(pending)
                                                        pending = null
                                                    }

                                                    branching!!.push(delegate)
                                                }
                                            }

                                            delegate = delegate.child
                                        }

                                        // A single matching delegate is visited directly without the stack.
                                        if (delegateDepth == 1) {
                                            continue
                                        }
                                    }
                                }

                                // In every other outcome the next node comes from HexUtil.pop on
                                // the stack, and the inner loop for this chain node ends once that
                                // yields null.
                                pending = HexUtil.pop(branching)
                            }
                        }
                        // The walk moves to the parent even when this node lacked the 8 bit, so
                        // each node reached from the head through parent links is checked.
                        current = current.parent
                    }
                }

                return kotlin.Unit
            }

            // Cases 11, 13 and 14 follow case 0 exactly: each reads the store through
            // SwitchFunction0.owner, cast to the same fragment type as the target.
            11 -> {
                val viewModelOwner =
                    ((argument as SwitchFunction0).owner as LocalePickerFragment).viewModelStore
                val viewModel = capturedTarget as LocalePickerFragment
                val extras = viewModel.getDefaultViewModelCreationExtras()
                val scope = ViewJsonUtils.resolveScope(viewModel)
                return NavigationFallback.resolveViewModel(
                    ReflectionHelper.getKotlinClass(
                        LocalePickerViewModel::class.java
                    ),
                    viewModelOwner,
                    null,
                    extras,
                    null,
                    scope,
                    null
                )
            }

            // Runs one lookahead pass over the root's children in a fixed order. It snapshots each
            // child's pass and clears pending flags, resets the scope from argument, then compares
            // the passes and commits the flags.
            12 -> {
                val node = capturedTarget as LayoutNodeMeasuring
                val scope = node.scopeState
                // Each child's old curPass is moved to prevPass and curPass is set to the
                // Int.MAX_VALUE sentinel; a child still holding the sentinel after reset() counts
                // as changed below.
                scope.generation = 0
                var childVector = scope.root.childList()
                var items = childVector.items
                var count = childVector.size
                // The !! makes any child without a lookahead throw NullPointerException.
                for (index in 0 until count) {
                    val lookahead = (items[index] as CacheStore2).layoutDelegate().lookahead!!
                    lookahead.prevPass = lookahead.curPass
                    lookahead.curPass = Int.MAX_VALUE
                    // A child whose usage is InLayoutBlock is downgraded to NotUsed before the
                    // pass.
                    if (lookahead.usage == MeasureUsage.InLayoutBlock) {
                        lookahead.usage = MeasureUsage.NotUsed
                    }
                }

                // The child list is fetched anew before each loop, so the loops after reset() see
                // the list as it stands at that point.
                childVector = scope.root.childList()
                items = childVector.items
                count = childVector.size
                for (index in 0 until count) {
                    val lookahead = (items[index] as CacheStore2).layoutDelegate().lookahead!!
                    lookahead.handler.pending = false
                }

                // When a job state is present, each child's lookahead delegate takes that state's
                // active flag for the duration of reset(). The flag is set back to false
                // afterwards if the job state is still present.
                val lookaheadResultPending = node.node().jobState
                val root = scope.root
                if (lookaheadResultPending != null) {
                    val newLookaheadResult = lookaheadResultPending.active
                    val children = root.childrenList()
                    val childCount = children.size
                    for (childIndex in 0 until childCount) {
                        val element = children.get(childIndex) as CacheStore2
                        val lookaheadDelegate =
                            (element.modifierChain.outer as NodeLink).getLookaheadDelegate()
                        if (lookaheadDelegate != null) {
                            lookaheadDelegate.active = newLookaheadResult
                        }
                    }
                }

                (argument as LookaheadPlaceableNode).lookaheadScope().reset()
                if (node.node().jobState != null) {
                    val children = root.childrenList()
                    val childCount = children.size
                    for (childIndex in 0 until childCount) {
                        val element = children.get(childIndex) as CacheStore2
                        val lookaheadDelegate =
                            (element.modifierChain.outer as NodeLink).getLookaheadDelegate()
                        if (lookaheadDelegate != null) {
                            lookaheadDelegate.active = false
                        }
                    }
                }

                childVector = root.childList()
                items = childVector.items
                count = childVector.size
                for (index in 0 until count) {
                    val lookahead = (items[index] as CacheStore2).layoutDelegate().lookahead!!
                    val oldPass = lookahead.prevPass
                    val newPass = lookahead.curPass
                    // A child whose pass changed and whose curPass is still the sentinel gets
                    // onPassChanged(true). For example, prevPass 4 with curPass left at
                    // Int.MAX_VALUE fires it, while a child whose curPass became 7 does not, and
                    // neither does one whose prevPass was already the sentinel.
                    if (oldPass != newPass && newPass == Int.MAX_VALUE) {
                        lookahead.onPassChanged(true)
                    }
                }

                childVector = root.childList()
                items = childVector.items
                count = childVector.size
                // Last, each handler's committed flag copies pending, so committed is false unless
                // pending was set again after the clearing loop above.
                for (index in 0 until count) {
                    val lookahead = (items[index] as CacheStore2).layoutDelegate().lookahead!!
                    val handler = lookahead.handler
                    handler.committed = handler.pending
                }

                return kotlin.Unit
            }

            13 -> {
                val viewModelOwner =
                    ((argument as SwitchFunction0).owner as LoyaltyProgramFragment).viewModelStore
                val viewModel = capturedTarget as LoyaltyProgramFragment
                val extras = viewModel.getDefaultViewModelCreationExtras()
                val scope = ViewJsonUtils.resolveScope(viewModel)
                return NavigationFallback.resolveViewModel(
                    ReflectionHelper.getKotlinClass(
                        LoyaltyViewModel::class.java
                    ),
                    viewModelOwner,
                    null,
                    extras,
                    null,
                    scope,
                    null
                )
            }

            14 -> {
                val viewModelOwner =
                    ((argument as SwitchFunction0).owner as LoyaltyQrFragment).viewModelStore
                val viewModel = capturedTarget as LoyaltyQrFragment
                val extras = viewModel.getDefaultViewModelCreationExtras()
                val scope = ViewJsonUtils.resolveScope(viewModel)
                return NavigationFallback.resolveViewModel(
                    ReflectionHelper.getKotlinClass(
                        LoyaltyQrViewModel::class.java
                    ),
                    viewModelOwner,
                    null,
                    extras,
                    null,
                    scope,
                    null
                )
            }

            // Cases 15 and 16 share the MapFragment2GIS target and take the owner from the
            // FragmentActivityProvider; they resolve ProfileViewModel4 and ProfileViewModel2.
            15 -> {
                val viewModelOwner =
                    ((argument as FragmentActivityProvider).invoke() as ViewModelOwner).viewModelStore
                val viewModel = capturedTarget as MapFragment2GIS
                val extras = viewModel.getDefaultViewModelCreationExtras()
                val scope = ViewJsonUtils.resolveScope(viewModel)
                return NavigationFallback.resolveViewModel(
                    ReflectionHelper.getKotlinClass(
                        ProfileViewModel4::class.java
                    ),
                    viewModelOwner,
                    null,
                    extras,
                    null,
                    scope,
                    null
                )
            }

            16 -> {
                val viewModelOwner =
                    ((argument as FragmentActivityProvider).invoke() as ViewModelOwner).viewModelStore
                val viewModel = capturedTarget as MapFragment2GIS
                val extras = viewModel.getDefaultViewModelCreationExtras()
                val scope = ViewJsonUtils.resolveScope(viewModel)
                return NavigationFallback.resolveViewModel(
                    ReflectionHelper.getKotlinClass(
                        ProfileViewModel2::class.java
                    ),
                    viewModelOwner,
                    null,
                    extras,
                    null,
                    scope,
                    null
                )
            }

            // Logs the migration name against the captured MigrationRunner, then launches a
            // PushTokenUpdateTask built from the migration's source on AnalyticsTracker.scope.
            17 -> {
                val migration = argument as PushTokenMigration
                LogExtensions.logInfo(
                    capturedTarget as MigrationRunner,
                    "Run migration 'Updates the push notification token to resolve an issue with the push notification provider.'"
                )
                CoroutineLauncher.launch(
                    AnalyticsTracker.scope,
                    null,
                    null,
                    PushTokenUpdateTask(migration.source, null),
                    3
                )
                return kotlin.Unit
            }

            // Decides whether the MindboxConfiguration in argument differs from the saved one.
            // First initialization, a missing saved configuration, or a changed domain or
            // endpointId all give UPDATED. Otherwise only shouldCreateCustomer decides.
            18 -> {
                val tracker = capturedTarget as AnalyticsTracker
                val firstInitialize = ClipboardHelper.isFirstInitialize()
                val msg = "checkConfig. isFirstInitialize: $firstInitialize"
                AppLogger.log(tracker, msg)
                // isFirstInitialize is read twice, once for the log and once for this branch, so
                // the logged value and the decision come from separate calls.
                if (ClipboardHelper.isFirstInitialize()) {
                    return ConfigCheckResult.UPDATED
                } else {
                    val savedConfig: Configuration =
                        AppDispatchers.configHolder.configuration() ?: return ConfigCheckResult.UPDATED
                    val newConfig = argument as MindboxConfiguration
                    var isUrlChanged = newConfig.domain != savedConfig.domain
                    var isEndpointChanged = newConfig.endpointId != savedConfig.endpointId
                    var isShouldCreateCustomerChanged =
                        newConfig.shouldCreateCustomer != savedConfig.shouldCreateCustomer
                    AppLogger.log(
                        tracker,
                        "checkConfig. isUrlChanged: $isUrlChanged, isEndpointChanged: $isEndpointChanged, isShouldCreateCustomerChanged: $isShouldCreateCustomerChanged"
                    )
                    if (!isUrlChanged && !isEndpointChanged) {
                        // With domain and endpoint equal, an unchanged shouldCreateCustomer gives
                        // NOT_UPDATED, a change from true to false gives UPDATED_SCC, and a change
                        // from false to true gives UPDATED.
                        return if (!isShouldCreateCustomerChanged) ConfigCheckResult.NOT_UPDATED else if (savedConfig.shouldCreateCustomer && !newConfig.shouldCreateCustomer) ConfigCheckResult.UPDATED_SCC else ConfigCheckResult.UPDATED
                    } else {
                        return ConfigCheckResult.UPDATED
                    }
                }
            }

            // Returns Unit when the lifecycle manager is missing or the intent was handled, but
            // null when the manager exists and the intent is null.
            19 -> {
                val tracker = capturedTarget as AnalyticsTracker
                val intent = argument as Intent?
                val message = "onNewIntent. intent: $intent"
                AppLogger.log(tracker, message)
                val manager: LifecycleManager? = AnalyticsTracker.lifecycleHandler
                if (manager == null) {
                    AppLogger.log(tracker, "onNewIntent. LifecycleManager is not initialized. Skipping.")
                    return kotlin.Unit
                } else if (intent != null) {
                    // Only intents carrying data or opened from a push are tracked.
                    if (intent.data != null || intent.extras?.getBoolean("isOpenedFromPush") == true) {
                        val intentId = intent.hashCode()
                        manager.currentId = manager.resolveIntentId(intentId)
                        ContainerAdapter.dispatcher.submit(VisitTrackingAction(manager, intent, true))
                        manager.lastId = manager.defaultId
                    }

                    return kotlin.Unit
                } else {
                    return null
                }
            }

            20 -> {
                // The regex is compiled on every call and must match the whole name, which allows
                // 1 to 249 characters. A failed match logs an error against the AnalyticsTracker
                // in argument and returns false.
                val pattern: Regex = Regex("^[A-Za-z0-9-\\.]{1,249}$")
                if (pattern.matches(capturedTarget as String)) {
                    return true
                } else {
                    AppLogger.logError(
                        argument as AnalyticsTracker,
                        "Operation name is incorrect. It should contain only latin letters, number, '-' or '.' and length from 1 to 250."
                    )
                    return false
                }
            }

            // Always returns true. The SheetStateTask is launched in the argument's LaunchScope
            // only when confirmValueChange accepts PartiallyExpanded, so a refusal launches
            // nothing.
            21 -> {
                val sheetState = capturedTarget as SheetStateHolder
                if (sheetState.draggableState.confirmValueChange.invoke(SheetPosition.PartiallyExpanded) as Boolean) {
                    val task = SheetStateTask(sheetState, null)
                    CoroutineLauncher.launch(argument as LaunchScope, null, null, task, 3)
                }

                return true
            }

            // Cases 22 and 23 share the NativeOnboardsFragment target and take the owner from
            // invoking the OnboardsLazyProvider; they resolve ProfileViewModel4 and
            // ProfileViewModel2.
            22 -> {
                val viewModelOwner =
                    ((argument as OnboardsLazyProvider).invoke() as ViewModelOwner).viewModelStore
                val viewModel = capturedTarget as NativeOnboardsFragment
                val extras = viewModel.getDefaultViewModelCreationExtras()
                val scope = ViewJsonUtils.resolveScope(viewModel)
                return NavigationFallback.resolveViewModel(
                    ReflectionHelper.getKotlinClass(
                        ProfileViewModel4::class.java
                    ),
                    viewModelOwner,
                    null,
                    extras,
                    null,
                    scope,
                    null
                )
            }

            23 -> {
                val viewModelOwner =
                    ((argument as OnboardsLazyProvider).invoke() as ViewModelOwner).viewModelStore
                val viewModel = capturedTarget as NativeOnboardsFragment
                val extras = viewModel.getDefaultViewModelCreationExtras()
                val scope = ViewJsonUtils.resolveScope(viewModel)
                return NavigationFallback.resolveViewModel(
                    ReflectionHelper.getKotlinClass(
                        ProfileViewModel2::class.java
                    ),
                    viewModelOwner,
                    null,
                    extras,
                    null,
                    scope,
                    null
                )
            }

            24 -> {
                (capturedTarget as ComponentRegistry).addListener(argument as ComponentListener)
                return kotlin.Unit
            }

            // The SwitchFunction0 is invoked here to get the owner, unlike cases 0, 11, 13 and 14,
            // which read its owner property.
            25 -> {
                val viewModelOwner =
                    ((argument as SwitchFunction0).invoke() as ViewModelOwner).viewModelStore
                val viewModel = capturedTarget as OrderCancellationDialog
                val extras = viewModel.getDefaultViewModelCreationExtras()
                val scope = ViewJsonUtils.resolveScope(viewModel)
                return NavigationFallback.resolveViewModel(
                    ReflectionHelper.getKotlinClass(
                        CryptoCache::class.java
                    ),
                    viewModelOwner,
                    null,
                    extras,
                    null,
                    scope,
                    null
                )
            }

            // The owner comes straight from the PaymentCardHolder's owner property, without
            // invoking anything.
            26 -> {
                val viewModelOwner = (argument as PaymentCardHolder).owner.viewModelStore
                val viewModel = capturedTarget as PaymentCardFragment
                val extras = viewModel.getDefaultViewModelCreationExtras()
                val scope = ViewJsonUtils.resolveScope(viewModel)
                return NavigationFallback.resolveViewModel(
                    ReflectionHelper.getKotlinClass(
                        OrderStatusMonitor::class.java
                    ),
                    viewModelOwner,
                    null,
                    extras,
                    null,
                    scope,
                    null
                )
            }

            27 -> {
                val receiver = capturedTarget as Context
                // For a store named settings, the path is datastore/settings.preferences_pb under
                // the application context's filesDir. Only the File object is built; nothing is
                // created on disk here.
                val fileName = "datastore/" + (argument as DataStoreDelegate).name + ".preferences_pb"
                return File(receiver.applicationContext.filesDir, fileName)
            }

            // Case 28 gets the owner from a DispatchingLambda2 for ProductFragment, and the else
            // branch gets it from an AboutServiceOwnerProducer for ProfileAboutServiceFragment;
            // both resolve ProfileViewModel4.
            28 -> {
                val viewModelOwner =
                    ((argument as DispatchingLambda2).invoke() as ViewModelOwner).viewModelStore
                val viewModel = capturedTarget as ProductFragment
                val extras = viewModel.getDefaultViewModelCreationExtras()
                val scope = ViewJsonUtils.resolveScope(viewModel)
                return NavigationFallback.resolveViewModel(
                    ReflectionHelper.getKotlinClass(
                        ProfileViewModel4::class.java
                    ),
                    viewModelOwner,
                    null,
                    extras,
                    null,
                    scope,
                    null
                )
            }

            else -> {
                val viewModelOwner =
                    ((argument as AboutServiceOwnerProducer).invoke() as ViewModelOwner).viewModelStore
                val viewModel = capturedTarget as ProfileAboutServiceFragment
                val extras = viewModel.getDefaultViewModelCreationExtras()
                val scope = ViewJsonUtils.resolveScope(viewModel)
                return NavigationFallback.resolveViewModel(
                    ReflectionHelper.getKotlinClass(
                        ProfileViewModel4::class.java
                    ),
                    viewModelOwner,
                    null,
                    extras,
                    null,
                    scope,
                    null
                )
            }
        }
    }
}
