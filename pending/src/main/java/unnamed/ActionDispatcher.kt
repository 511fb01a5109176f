/*
 * Runs one of many unrelated actions chosen by caseIndex, so a single zero-argument function type
 * can carry them all. Each branch reads its inputs by casting target, source and extra to the
 * types that branch expects. The branches cover several areas: resolving a shared view model for
 * three fragments, div error logging and selection actions, fragment transition completion,
 * analytics SDK init, push click and receive handling, push provider selection, token updates,
 * visit tracking, bottom sheet hide and expand, listener cleanup, and a fallback query. The
 * analytics branches share static state on AnalyticsTracker: lifecycleManager, pushServiceHandler,
 * firstInitCall and its scopes. Case 14 sends a token only when the provider matches the
 * pushServiceHandler that case 13 stores, so case 13 must run first.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.CancellationSignal
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.sqlite.db.SupportSQLiteQuery

import cloud.mindbox.mobile_sdk.MindboxConfiguration
import cloud.mindbox.mobile_sdk.models.Configuration
import cloud.mindbox.mobile_sdk.models.Event
import cloud.mindbox.mobile_sdk.models.EventType
import cloud.mindbox.mobile_sdk.models.TrackVisitData

import com.dorsaza.tanuki.feature.menu.presentation.MenuCategoryFragment
import com.dorsaza.tanuki.feature.menu.presentation.MenuFragment
import com.dorsaza.tanuki.ui.brand.BrandFragment
import com.dorsaza.tanuki.ui.main.MainActivity
import com.yandex.div.json.ParsingException
import com.yandex.div.json.ParsingExceptionReason

import java.util.TimeZone
import java.util.concurrent.CountDownLatch

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

/**
 * Shared lambda holder: [caseIndex] selects which captured action [invoke] runs.
 */
class ActionDispatcher(
    val target: Any?,
    val source: Any?,
    val extra: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Builds a case-4 dispatcher: registry becomes target, holder becomes source and fragment
     * becomes extra.
     */
    constructor(entry: ViewEntry, registry: ComponentRegistry, holder: EntryHolder, fragment: Fragment) :
        this(registry, holder, fragment, 4)

    /**
     * The suppression covers the generic casts such as List<PushService>, List<Nothing> and
     * function types. These casts are not checked at runtime, so a wrong element or argument type
     * fails later, where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any argument of the wrong type throws ClassCastException at its cast. Cases 0, 6 and 7
        // return a view model, case 5 returns the lookup result, and cases 10 and 16 return a
        // Boolean. Case 12 returns null or Unit, the fallback branch returns the query result, and
        // the other cases return Unit.
        return when (caseIndex) {
            0 -> {
                // The store comes from the provider's owner, not from the fragment. The fragment
                // supplies only the creation extras and the scope, so the view model is shared at
                // the owner's level.
                val viewModelStore = (source as StoreOwnerProvider).owner.viewModelStore
                val fragment: Fragment = target as BrandFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ScopeLookup.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    SharedViewModel::class,
                    viewModelStore,
                    null,
                    defaultViewModelCreationExtras,
                    null,
                    scope,
                    extra as IconProvider
                )
            }

            1 -> {
                // The call's own result is discarded, so this case always yields Unit.
                val fragment = target as androidx.fragment.app.g
                fragment.f.c(source as ViewGroup, extra)
                Unit
            }

            2 -> {
                // The error collectors must be an ObservableFactory; the collector is found or
                // created per div data and data tag, so errors from the same div collect in one
                // place.
                val scope = (target as StateBinder).errorCollectors as ObservableFactory
                val divView = source as DivContainer
                val dataTag = divView.dataTag
                // Logs a MISSING_VALUE parsing error for a state whose id is absent; the message
                // embeds the DivStatePath's toString to show where the key was expected.
                scope.getOrCreate(divView.divData, dataTag).logError(
                    ParsingException(
                        ParsingExceptionReason.MISSING_VALUE,
                        "Value for key 'id' at path '" + (extra as DivStatePath).toString() + "' is missing"
                    )
                )
                Unit
            }

            3 -> {
                val scope = source as ClickEventResolver
                // The click event is first resolved through the resolver, and only the resolved
                // value is passed to the target function; the function's return value is dropped.
                val event = scope.get(extra as ClickEvent)
                val function = target as (Any?) -> Any?
                function.invoke(event)
                Unit
            }

            4 -> {
                val registry = target as ComponentRegistry
                // Iterates the current value of the transitions-in-progress state and marks each
                // entry complete. An empty set does nothing.
                for (entry in (registry.transitionsInProgress.flow as MutableFlowState<*>).value as Iterable<ViewEntry>) {
                    source as EntryHolder
                    // The verbose log runs only when EntryHolder reports verbose logging; the cast
                    // of source on each pass only checks its type.
                    if (EntryHolder.isVerbose()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry " + entry + " due to fragment " + (extra as Fragment) + " viewmodel being cleared"
                        )
                    }
                    registry.markTransitionComplete(entry)
                }
                Unit
            }

            5 -> {
                // The cast result is unused; it only makes the branch fail fast when target is not
                // a TaskMapper.
                target as TaskMapper
                val task = source as MultiTask
                val lookup: TypeLookup
                // A TwoValueTask becomes a UrlPayloadRequest built from first, second and 0, and a
                // SingleValueTask becomes a PrefixKind of its value. Any other MultiTask subtype
                // throws NoWhenBranchMatchedException.
                when (task) {
                    is TwoValueTask -> {
                        val p = task.first
                        val q = task.second
                        lookup = UrlPayloadRequest(p, q, 0)
                    }

                    is SingleValueTask -> {
                        lookup = PrefixKind(task.value)
                    }

                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
                // The lookup is resolved against the MultiRoleHolder in extra, and that result is
                // what invoke returns.
                lookup.resolve(extra as MultiRoleHolder)
            }

            6 -> {
                // Same resolution as case 0, with the store taken from the category owner and a
                // ListenerFactory as the last argument.
                val viewModelStore = (source as CategoryOwnerProvider).owner.viewModelStore
                val categoryFragment: Fragment = target as MenuCategoryFragment
                val defaultViewModelCreationExtras = categoryFragment.defaultViewModelCreationExtras
                val scope = ScopeLookup.scopeOf(categoryFragment)
                ViewModelResolver.resolveViewModel(
                    SharedViewModel::class,
                    viewModelStore,
                    null,
                    defaultViewModelCreationExtras,
                    null,
                    scope,
                    extra as ListenerFactory
                )
            }

            7 -> {
                // Same resolution as case 6, with the store taken from the menu owner provider.
                val viewModelStore = (source as MenuOwnerProvider).owner.viewModelStore
                val fragment: Fragment = target as MenuFragment
                val defaultCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ScopeLookup.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    SharedViewModel::class,
                    viewModelStore,
                    null,
                    defaultCreationExtras,
                    null,
                    scope,
                    extra as ListenerFactory
                )
            }

            8 -> {
                val mindbox = AnalyticsTracker.instance
                // The operation body is serialized to JSON before the check so the logged text and
                // the text sent later are the same string.
                val operationBodyJson = EventSender2.gson.toJson(extra as OperationBody)
                AppLogger.debug(mindbox, "asyncOperation. operationBodyJson: $operationBodyJson")
                val operationSystemName = source as String
                // The operation is launched only if catchingOrDefault returns true for an
                // OperationNameCheck on the name; false is its default, so otherwise the operation
                // is logged but not sent.
                if (IconProvider2.instance.catchingOrDefault(
                        false,
                        OperationNameCheck(operationSystemName, 20, mindbox)
                    ) as Boolean
                ) {
                    CoroutineLauncher.launch(
                        AnalyticsTracker.initScope,
                        null,
                        null,
                        AsyncOperationTask(target as Context, operationSystemName, operationBodyJson, null),
                        3
                    )
                }
                Unit
            }

            9 -> {
                val application = target as Application
                val processName: String?
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    val myPid = android.os.Process.myPid()
                    val activityManager = application.getSystemService("activity") as ActivityManager
                    processName = activityManager.runningAppProcesses
                        .firstOrNull { it.pid == myPid }
                        ?.processName
                } else {
                    processName = Application.getProcessName()
                }

                val mindboxAndroidProcess =
                    application.getString(com.dorsaza.tanuki.R.string.mindbox_android_process)
                // A blank mindbox_android_process resource falls back to the package name.
                val androidProcess =
                    mindboxAndroidProcess.ifBlank {
                        application.packageName
                    }

                // With package "com.example" and a blank resource, the candidates are
                // "com.example", "com.example:com.example" and "com.examplecom.example". The main
                // process "com.example" matches; a null name never matches.
                val processIsMindbox =
                    processName?.let {
                        listOf(
                            androidProcess,
                            "${application.packageName}:$androidProcess",
                            "${application.packageName}$androidProcess"
                        ).any { it == processName }
                    } ?: false
                // Outside the matched process, init stops here after a warning, before any
                // component, latch or lifecycle state is touched.
                if (!processIsMindbox) {
                    AnalyticsTracker.instance.warn(
                        "Skip Mindbox init not in main process! Current process $processName",
                        null
                    )
                    return Unit
                }

                val mindbox = AnalyticsTracker.instance
                val pushServices = source as List<PushService>
                // Components are initialized before the info log so the log and the SDK version
                // reader run against initialized state.
                mindbox.initComponents(application.applicationContext, pushServices)
                val firstInitCall = AnalyticsTracker.firstInitCall
                val configuration = extra as MindboxConfiguration
                InfoLogs.logInfo(
                    mindbox,
                    "init in $processName. firstInitCall: $firstInitCall, " +
                        "configuration: $configuration, " +
                        "pushServices: ${pushServices.joinToString(", ", transform = Formatters.initLogFormatter)}, " +
                        "SdkVersion:${IconProvider2.instance.catchingOrDefault("", SdkVersionReader(mindbox, 18)) as String}"
                )

                // On a repeat call the config latch is re-armed; on the first call the stored
                // visit count is incremented instead.
                if (!AnalyticsTracker.firstInitCall) {
                    // Re-arm the latch guarding the saved configuration
                    val initializeLock = AppStateLatches.instance
                    val state = AppState.SAVE_MINDBOX_CONFIG
                    val latches = AppStateLatches.latches
                    (latches[state] as CountDownLatch?)?.countDown()
                    latches[state] = CountDownLatch(1)
                    Errors.logDebug(initializeLock, "State $state is reset")
                } else {
                    val property = AnalyticsTracker.delegatedProperties[0]
                    val userVisitManager =
                        AnalyticsTracker.userVisitManagerDelegate.getValue(mindbox, property) as UserVisitManager
                    // With a stored count of 3, the value 4 is written. With 0 and no first
                    // initialization, 2 is written and the log reports a previous count of 1. With
                    // 0 on a first initialization, 1 is written.
                    var prevVisitCount = ClipboardHelper.getUserVisitCount()
                    if (prevVisitCount > 0) {
                        IconProvider2.instance.catching(VisitCountWriter(prevVisitCount + 1, 1))
                    } else if (!ClipboardHelper.isFirstInitialization()) {
                        IconProvider2.instance.catching(VisitCountWriter(prevVisitCount + 2, 1))
                        prevVisitCount += 1
                    } else {
                        IconProvider2.instance.catching(VisitCountWriter(prevVisitCount + 1, 1))
                    }
                    Errors.logDebug(
                        userVisitManager,
                        "Previous user visit count is $prevVisitCount. New user visit count after increment is ${
                            ClipboardHelper.getUserVisitCount()
                        }"
                    )
                }

                // InitTask runs in the init scope, and both completion handlers fire when that job
                // ends, whether it succeeds, fails or is cancelled.
                CoroutineLauncher.launch(
                    AnalyticsTracker.initScope,
                    null,
                    null,
                    InitTask(configuration, application, null),
                    3
                ).apply {
                    invokeOnCompletion(JobCompletionHandler(AppState.SAVE_MINDBOX_CONFIG, 8))
                    invokeOnCompletion(JobCompletionHandler(application, 12))
                }
                val applicationContext = application.applicationContext
                // Lifecycle tracking is wired only when the application context really is an
                // Application, since registering activity callbacks needs one.
                if (applicationContext is Application) {
                    val lifecycle =
                        ProcessLifecycleOwner.get().lifecycle
                    val lifecycleHandler =
                        AnalyticsTracker.lifecycleManager
                    // A new handler is created only once. Later inits reuse it and mark it
                    // reattached, so there is never more than one tracked through
                    // lifecycleManager.
                    if (lifecycleHandler == null) {
                        val isStarted =
                            lifecycle.currentState == Lifecycle.State.RESUMED
                        // A RESUMED process means init ran after the app was already in the
                        // foreground, so an error and a warning are logged, and the new handler is
                        // built with false.
                        if (isStarted) {
                            Errors.logError(
                                mindbox,
                                "Incorrect context type for calling init in this place",
                                null
                            )
                        }
                        if (isStarted) {
                            mindbox.warn(
                                "We recommend to call Mindbox.init() synchronously from Application.onCreate. If you can't do so, don't forget to call Mindbox.initPushServices from Application.onCreate",
                                null
                            )
                        }
                        Errors.logDebug(mindbox, "init. init lifecycleManager")
                        AnalyticsTracker.lifecycleManager =
                            LifecycleHandler(null, null, !isStarted)
                    } else {
                        // The existing handler is unregistered and removed before the
                        // registrations below, so repeated init calls do not add the same callback
                        // twice.
                        applicationContext.unregisterActivityLifecycleCallbacks(
                            lifecycleHandler
                        )
                        lifecycle.removeObserver(
                            AnalyticsTracker.lifecycleManager
                                ?: throw UninitializedPropertyAccessException(
                                    "lateinit property lifecycleManager has not been initialized"
                                )
                        )
                        (
                            AnalyticsTracker.lifecycleManager
                                ?: throw UninitializedPropertyAccessException(
                                    "lateinit property lifecycleManager has not been initialized"
                                )
                            ).reattached = true
                    }

                    // Both branches end here: the current handler is registered for activity
                    // callbacks and as a process lifecycle observer.
                    applicationContext.registerActivityLifecycleCallbacks(
                        AnalyticsTracker.lifecycleManager
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property lifecycleManager has not been initialized"
                            )
                    )
                    lifecycle.addObserver(
                        AnalyticsTracker.lifecycleManager
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property lifecycleManager has not been initialized"
                            )
                    )
                }
                Unit
            }

            10 -> {
                AppLogger.debug(target as AnalyticsTracker, "onPushClicked with intent")
                val intent = source as Intent
                // Only intents with a uniq_push_key extra are handled; the result is true when
                // handled and false otherwise. The button key may be null.
                intent.getStringExtra("uniq_push_key")?.let {
                    val pushButton = intent.getStringExtra("uniq_push_button_key")
                    val mindbox = AnalyticsTracker.instance
                    val activity = extra as MainActivity
                    IconProvider2.instance.catching(
                        PushClickTask(activity, mindbox, it, pushButton, 2)
                    )
                    true
                } ?: false
            }

            11 -> {
                val mindbox = AnalyticsTracker.instance
                val context = target as Context
                // Components are initialized first because a push can arrive in a process where
                // init never ran.
                mindbox.initComponents(context, null)
                val uniqKey = extra as String
                AppLogger.debug(source as AnalyticsTracker, "onPushReceived. uniqKey: $uniqKey")
                EventSender2.instance.send(
                    context,
                    Event(
                        eventType = EventType.f,
                        additionalFields = hashMapOf(EventField.UNIQ_KEY.fieldName to uniqKey)
                    )
                )
                // The follow-up task is launched only after an init has happened at least once;
                // the event above is sent either way.
                if (!ClipboardHelper.isFirstInitialization()) {
                    CoroutineLauncher.launch(
                        AnalyticsTracker.mindboxScope,
                        null,
                        null,
                        PushReceivedTask(context, null),
                        3
                    )
                }
                Unit
            }

            12 -> {
                val configuration: Configuration? =
                    IconProvider3.instance.getConfiguration()
                // Yields null, and tracks nothing, when there is no configuration or it has no
                // endpoint id.
                configuration?.endpointId?.let { endpoint ->
                    val context = (target as Context).applicationContext
                    val info = TrackVisitData(
                        TimeZone.getDefault().id,
                        endpoint,
                        source as String,
                        extra as String,
                        9
                    )
                    IconProvider2.instance.catching(TrackVisitTask(context, info))
                    Unit
                }
            }

            13 -> {
                val mindbox = AnalyticsTracker.instance
                // Provider selection runs only while no handler is stored; once set, later calls
                // do nothing, and a null service list is also skipped.
                if (AnalyticsTracker.pushServiceHandler == null) {
                    val br = target as List<PushService>?
                    br?.let {
                        Errors.logDebug(
                            mindbox,
                            "initPushServices: ${it.joinToString(transform = Formatters.initPushServicesLogFormatter)}"
                        )
                        val exceptionHandler = IconProvider2.instance
                        val selectedProvider =
                            exceptionHandler.catchingOrDefault("", PushProviderReaders.savedProvider) as String

                        val pushServicesList =
                            it.map { pushService -> pushService.createHandler(AppLogger.instance) }
                        // The provider saved earlier is preferred when it is among the handlers
                        // built from the given services.
                        var pushServiceProvider = pushServicesList.firstOrNull { pushService ->
                            pushService.providerName() == selectedProvider
                        }
                        val context = source as Context
                        if (pushServiceProvider == null) {
                            // With no saved provider, the first available service wins. If a saved
                            // provider is missing from the list, an error is logged and no handler
                            // is chosen.
                            if (selectedProvider.isBlank()) {
                                // No provider saved yet: take the first one that is available
                                pushServiceProvider = pushServicesList.firstOrNull { pushService ->
                                    try {
                                        // A service that throws while checking availability counts
                                        // as unavailable, so one broken provider does not stop the
                                        // search.
                                        val status = pushService.isAvailable(context)
                                        if (!status) {
                                            AppLogger.instance.warn(
                                                pushService,
                                                "${pushService.providerName()} services are not available"
                                            )
                                        }
                                        status
                                    } catch (exception: Exception) {
                                        AppLogger.instance.warn(
                                            pushService,
                                            "Unable to determine ${pushService.providerName()} services availability. Failed with exception $exception"
                                        )
                                        false
                                    }
                                }
                            } else {
                                AppLogger.error(
                                    AnalyticsTracker.instance,
                                    "Mindbox was previously initialized with $selectedProvider push service but Mindbox did not find it within pushServices. Check your Mindbox.init() and Mindbox.initPushServices()"
                                )
                            }
                        }
                        pushServiceProvider?.let { service ->
                            extra as AnalyticsTracker
                            AnalyticsTracker.pushServiceHandler =
                                service

                            // Holds the chosen provider's name when it differs from the saved one
                            // and null otherwise. For example, saved "" with chosen "A" yields
                            // "A".
                            val filteredOldPushService = service.providerName().let { current ->
                                if (current != selectedProvider) {
                                    current
                                } else {
                                    null
                                }
                            }
                            // A changed provider name is saved, and the change task runs only if
                            // init has happened before.
                            if (filteredOldPushService != null) {
                                exceptionHandler.catching(PushProviderWriter(filteredOldPushService, 10))
                                if (!ClipboardHelper.isFirstInitialization()) {
                                    CoroutineLauncher.launch(
                                        AnalyticsTracker.mindboxScope,
                                        null,
                                        null,
                                        ProviderChangedTask(context, null),
                                        3
                                    )
                                }
                            }
                            // Push service init is launched for whichever provider was chosen,
                            // whether or not it changed.
                            CoroutineLauncher.launch(
                                AnalyticsTracker.mindboxScope,
                                null,
                                null,
                                PushServiceInitTask(
                                    service,
                                    context,
                                    null
                                ),
                                3
                            )
                        }
                    }
                }
                Unit
            }

            14 -> {
                val mindbox = AnalyticsTracker.instance
                val s = target as Context
                mindbox.initComponents(s, null)
                val token = source as String
                val provider = extra as PushService
                Errors.logDebug(mindbox, "updatePushToken token: $token with provider $provider")
                // Checks run in order, and the first match skips the update. A whitespace-only
                // token such as "  " counts as empty, because it is trimmed first.
                when {
                    token.trim().length == 0 ->
                        Errors.logWarning(mindbox, "Token is empty! Skipping update token.", null)

                    ClipboardHelper.isFirstInitialization() -> {
                        Errors.logWarning(mindbox, "Mindbox init was never called. Skipping update token.", null)
                    }

                    // With no handler stored yet, the comparison is against null, so any non-null
                    // tag skips the update.
                    provider.tag() != AnalyticsTracker.pushServiceHandler?.providerName() ->
                        Errors.logWarning(
                            mindbox,
                            "Token provider ${provider.tag()} not matching with selected provider ${
                                AnalyticsTracker.pushServiceHandler?.providerName()
                            }. Skipping update token.",
                            null
                        )

                    else -> {
                        CoroutineLauncher.launch(
                            AnalyticsTracker.mindboxScope,
                            null,
                            null,
                            TokenUpdateTask(s, token, null),
                            3
                        )
                    }
                }
                Unit
            }

            15 -> {
                val state = target as PageSource2
                val booleanValue =
                    state.draggableState.confirmValueChange.invoke(PanelState.Hidden) as Boolean
                if (booleanValue) {
                    val task = HideSheetTask(state, null)
                    val job = CoroutineLauncher.launch(source as CoroutineScope, null, null, task, 3)
                    // The callback is attached to the hide job's completion, so it runs after the
                    // hide task ends, not when it is launched.
                    val function = extra as () -> Any?
                    job.invokeOnCompletion(HideCompletionHandler(state, function, 0))
                }
                Unit
            }

            16 -> {
                // Expansion is launched only if the state accepts Expanded, yet the case returns
                // true either way.
                if ((target as PageSource2).draggableState.confirmValueChange.invoke(PanelState.Expanded) as Boolean) {
                    val state =
                        extra as PageSource2
                    CoroutineLauncher.launch(
                        source as CoroutineScope,
                        null,
                        null,
                        ExpandSheetTask(state, null),
                        3
                    )
                }
                true
            }

            17 -> {
                val binding = target as BindingSource
                val actionBinder = binding.actionBinder
                val result = source as DivItemBuilderResult
                val actions = extra as List<Nothing>
                // Actions run against the builder result's expression resolver and are tagged with
                // the "selection" source.
                actionBinder.handleActions(
                    binding.divView,
                    result.expressionResolver,
                    actions,
                    "selection",
                    null
                )
                Unit
            }

            18 -> {
                val view: View = target as ComposeHostView
                // The attach listener is removed from the view, and the pooling listener is
                // removed from the view's listener holder, so neither fires again for this view.
                view.removeOnAttachStateChangeListener(source as AttachStateListener)
                val listener = extra as PoolingListener
                FlowUtils.listenerHolder(view).listeners.remove(listener)
                Unit
            }

            else -> {
                (target as io.sentry.android.sqlite.e).a.query(
                    source as SupportSQLiteQuery,
                    extra as CancellationSignal
                )
            }
        }
    }
}
