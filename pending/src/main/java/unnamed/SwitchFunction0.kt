/*
 * Runs one parameterless action chosen by caseId, casting the stored target to the type that case
 * needs. Each case stands alone: it reads or changes the target and returns a value, or Unit when
 * only the side effect matters. Any caseId not matched by 0 through 28 falls to the last branch. A
 * target of the wrong type for the chosen case fails at its cast with a ClassCastException. The
 * longest case creates a navigation controller for a NavHostFragment, wiring its lifecycle, back
 * stack view model and navigators, restoring saved state and setting its graph.
 */
package unnamed

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.fragment.NavHostFragment
import cloud.mindbox.mobile_sdk.inapp.presentation.actions.PushActivationActivity
import cloud.mindbox.mobile_sdk.monitoring.data.repositories.`MonitoringRepositoryImpl$getRequestIds$1$1`
import com.google.accompanist.drawablepainter.DrawablePainter
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.feature.locale.pickerdialog.LocalePickerFragment
import com.dorsaza.tanuki.feature.repeatorder.FastRepeatOrderFragment
import com.dorsaza.tanuki.new_architercture.error.view.error.ErrorFragment
import com.dorsaza.tanuki.new_architercture.loyalty.LoyaltyNavHostContainer
import com.dorsaza.tanuki.new_architercture.loyalty.program.LoyaltyProgramFragment
import com.dorsaza.tanuki.new_architercture.loyalty.qr.LoyaltyQrFragment
import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.FreeDeliveryBasketDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.NotEnoughMoneyDeliveryDialog
import com.dorsaza.tanuki.ui.profile.OrderCancellationDialog
import java.io.File

/**
 * caseId fixes both which action runs and what type target must have.
 */
class SwitchFunction0(val target: Any?, val caseId: Int) : LambdaBase(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (caseId) {
            // Opens the writable database while holding the connection's lock, stores it on the
            // connection, bumps refCount and records the calling thread. The holder's useDatabase
            // runs only after the synchronized block ends, so the lock is not held during that
            // call.
            0 -> {
                val holder = (target as CursorColumns).holder as ComponentHolder
                val lock = holder.primary as DatabaseConnection
                val writableDb: SQLiteDatabase
                synchronized(lock) {
                    val saveCounter = (lock.openHelper as SqlOpenHelper).writableDatabase
                    lock.database = saveCounter
                    lock.refCount++
                    (lock.threads as LinkedHashSet<Thread>).add(Thread.currentThread())
                    val database = lock.database
                    writableDb = database as SQLiteDatabase
                }
                holder.useDatabase(writableDb)
            }

            // Wraps the drawable painter in a DrawableCallbackAdapter with case 1.
            1 -> DrawableCallbackAdapter(target as DrawablePainter, 1)
            // Resolves the error fragment's scope and gets the StartViewModel from it, passing
            // null for both remaining arguments.
            2 -> {
                ViewJsonUtils.resolveScope(target as ErrorFragment)
                    .get(ReflectionHelper.getKotlinClass(StartViewModel::class.java), null, null)
            }

            // Builds a query string in map iteration order: {a=1, b=2} gives ?a=1&b=2, and an
            // empty map still gives the prefix ?. Keys and values are inserted as they are.
            3 -> {
                (target as HashMap<String, String>).entries.map { (key, value) -> "$key=$value" }
                    .joinToString("&", prefix = "?")
            }

            // Returns the target itself, and the cast throws if it has any other type. Cases 14,
            // 16 and 17 follow the same pattern.
            4 -> {
                target as FastRepeatOrderFragment
            }

            // Invalidates the node owner and returns Unit.
            5 -> {
                (target as NodeOwner).invalidate()
                Unit
            }

            // Builds the support open helper. When a database name is set and useNoBackup is on,
            // the file goes under the no-backup files directory as an absolute path. Otherwise the
            // plain name is passed, and that name may be null.
            6 -> {
                val delegate = target as DatabaseOpenHelper
                val name = delegate.databaseName
                val obj = delegate.callback
                val fileName = delegate.databaseName
                val context = delegate.context
                val saveCounter2 = if (name != null && delegate.useNoBackup) {
                    val file = context.noBackupFilesDir
                    val path = File(file, fileName).absolutePath
                    SupportOpenHelper(context, path, TaggedWrapper2(8), obj)
                } else {
                    SupportOpenHelper(context, fileName, TaggedWrapper2(8), obj)
                }
                // Write-ahead logging follows the delegate's flag before the helper is returned.
                saveCounter2.setWriteAheadLoggingEnabled(delegate.writeAheadLoggingEnabled)
                saveCounter2
            }

            // Gets MenuViewModel from the free delivery dialog's scope, the same way case 28 does
            // for the not-enough-money dialog.
            7 -> {
                ViewJsonUtils.resolveScope(target as FreeDeliveryBasketDialog)
                    .get(ReflectionHelper.getKotlinClass(MenuViewModel::class.java), null, null)
            }

            // Dismisses the popup layout when there is one, then clears both layout and content. A
            // second call only clears them again.
            8 -> {
                val popupWindow = target as PopupController
                val decorViewGroup = popupWindow.popupLayout
                if (decorViewGroup != null) {
                    decorViewGroup.dismiss()
                }
                popupWindow.popupLayout = null
                popupWindow.popupContent = null
                Unit
            }

            // Takes the input method service from the referenced view's context.
            9 -> {
                val context1 = ((target as ViewRef).view as View).context
                context1.getSystemService("input_method") as InputMethodManager
            }

            10 -> {
                target as ExtrasViewModelFactory
            }

            // Marks the measure state as pending an update, and the lookahead state too when one
            // exists.
            11 -> {
                val state = (target as CacheStore2).layoutState()
                state.measureState.pendingUpdate = true
                val lookahead = state.lookaheadState
                if (lookahead != null) {
                    lookahead.pendingUpdate = true
                }
                Unit
            }

            // Disposes the composition only when the active state holds false. A value that is not
            // a Boolean fails the cast.
            12 -> {
                val rememberComposition = target as CacheEntry3
                if (!((rememberComposition.activeState as MutableStateImpl).value as Boolean)) {
                    rememberComposition.composition?.dispose()
                }
                Unit
            }

            // Classifies how the intent arrived. An http or https scheme gives link, a true
            // isOpenedFromPush extra gives push, and anything else gives direct. A null intent
            // also gives direct.
            13 -> {
                val intent = target as Intent?
                if (intent?.scheme == "http" || intent?.scheme == "https") {
                    "link"
                } else if (intent?.extras?.getBoolean("isOpenedFromPush") == true) {
                    "push"
                } else {
                    "direct"
                }
            }

            14 -> {
                target as LocalePickerFragment
            }

            // Returns the container's arguments, and throws IllegalStateException when they are
            // null.
            15 -> {
                (target as LoyaltyNavHostContainer).arguments
                    ?: throw IllegalStateException("Fragment $target has null arguments")
            }

            16 -> {
                target as LoyaltyProgramFragment
            }

            17 -> {
                target as LoyaltyQrFragment
            }

            // Logs the call on PushSdk, then returns a fixed version string.
            18 -> {
                MethodCallLogger.logCall(target as PushSdk, "getSdkVersion")
                "2.9.1"
            }

            // Logs the call, then launches PermissionStatusUpdate for the activity in the SDK's
            // coroutine scope.
            19 -> {
                SdkLog.debug(PushSdk, "updateNotificationPermissionStatus was called")
                CoroutineLaunchers.launch(
                    PushSdk.coroutineScope,
                    null,
                    null,
                    PermissionStatusUpdate(target as PushActivationActivity, null),
                    3
                )
            }

            // Runs the permission check through ExceptionHandler.runCatching and stores the result
            // as the granted flag. The flag is assigned before AwaitCoroutine is launched.
            20 -> {
                val appModule = SdkComponent.appModule
                NotificationPermissionState.isNotificationGranted =
                    ExceptionHandler.runCatching(false, DispatchFunction0(appModule.permissionChecker, 3)) as Boolean
                CoroutineLaunchers.launch(
                    PushSdk.coroutineScope,
                    null,
                    null,
                    AwaitCoroutine(target as RequestDispatcher, null),
                    3
                )
            }

            // Handles pending removals and then insertions. removedNodes and removedKeys are
            // parallel lists read at the same index, and so are insertedNodes and insertedKeys, so
            // each pair must keep the same length. For every attached node, the consumers of its
            // key are collected into one set, which means a consumer reached by several changes
            // appears only once.
            21 -> {
                val collector = target as CollectorHolder
                collector.invalidationScheduled = false
                val set = HashSet<BaseLifecycleObserver>()
                val lifecycles = collector.removedNodes
                val ovmApi = lifecycles.content
                val lifecycleCounter = lifecycles.size
                for (refIdx in 0 until lifecycleCounter) {
                    val viewModelApi = ovmApi[refIdx] as CacheStore2
                    val ovApi = collector.removedKeys.content[refIdx] as LocalKey
                    if ((viewModelApi.nodeChain.head as BaseLifecycleObserver).isAttached()) {
                        CollectorHolder.invalidateConsumers(
                            viewModelApi.nodeChain.head as BaseLifecycleObserver,
                            ovApi,
                            set
                        )
                    }
                }

                // All four lists are cleared before any consumer is updated.
                lifecycles.clear()
                collector.removedKeys.clear()
                val offsets = collector.insertedNodes
                val api = offsets.content
                val offsetCounter = offsets.size
                for (offsetIdx in 0 until offsetCounter) {
                    val ovw = api[offsetIdx] as CompatNode
                    val ov = collector.insertedKeys.content[offsetIdx] as LocalKey
                    if (ovw.isAttached()) {
                        CollectorHolder.invalidateConsumers(ovw, ov, set)
                    }
                }

                offsets.clear()
                collector.insertedKeys.clear()
                // Each collected consumer gets exactly one updateConsumer call, however many keys
                // reached it.
                for (item in set) {
                    (item as CompatNode).updateConsumer()
                }
                Unit
            }

            // A blank stored string gives an empty set. Otherwise the string is read a second time
            // and parsed as JSON into a set of strings, and a null parse result also gives an
            // empty set.
            22 -> {
                if ((ExceptionHandler.runCatching("", RequestIdsSource) as String).isBlank()) {
                    HashSet<String>()
                } else {
                    (target as RequestIdsRepository).gson.fromJson(
                        ExceptionHandler.runCatching("", RequestIdsSource) as String,
                        `MonitoringRepositoryImpl$getRequestIds$1$1`().type
                    ) as HashSet<String>?
                        ?: HashSet<String>()
                }
            }

            // Builds a GraphInflater from the controller's context and navigator provider.
            23 -> {
                val destination = target as HostNavController
                GraphInflater(destination.context, destination.navigatorProvider)
            }

            // Creates a navigation controller for the fragment, which must be attached because its
            // context is required. The steps run in a fixed order: set the lifecycle owner and
            // back stack view model, add navigators, restore saved controller state and graph id,
            // then set the graph. The back stack view model must be settled while the back queue
            // is still empty.
            24 -> {
                val fragment = target as NavHostFragment
                val context = fragment.context
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val controller = HostNavController(context)
                // Moves the controller's lifecycle observer from any previous owner onto this
                // fragment. This is skipped when the fragment is already the owner.
                if (fragment != controller.lifecycleOwner) {
                    val previousOwner = controller.lifecycleOwner
                    val observer = controller.lifecycleObserver
                    if (previousOwner != null) {
                        previousOwner.lifecycle?.removeObserver(observer)
                    }
                    controller.lifecycleOwner = fragment
                    fragment.lifecycle.addObserver(observer)
                }

                // Attach the back stack view model from the fragment's ViewModelStore
                val viewModelStore = fragment.viewModelStore
                // The view model is looked up under the default key built from its canonical name.
                // Local or anonymous classes have no canonical name and are rejected.
                val currentViewModel = controller.viewModel
                val factory = BackStackViewModel.FACTORY
                val extras = EmptyCreationExtras
                val provider = ModelProvider(viewModelStore, factory, extras)
                val modelClass = ReflectionHelper.getKotlinClass(BackStackViewModel::class.java)
                val className = ClassNames.canonicalNameOf(modelClass)
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // Replacing the controller's view model is only allowed while the back queue is
                // empty. Otherwise IllegalStateException is thrown.
                if (currentViewModel != provider.get(
                        modelClass,
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className
                    ) as BackStackViewModel
                ) {
                    if (!controller.backQueue.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    val newProvider = ModelProvider(viewModelStore, factory, extras)
                    val newModelClass = ReflectionHelper.getKotlinClass(BackStackViewModel::class.java)
                    val newClassName = ClassNames.canonicalNameOf(newModelClass)
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                    controller.viewModel = newProvider.get(
                        newModelClass,
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:" + newClassName
                    ) as BackStackViewModel
                }

                val navigatorProvider = controller.navigatorProvider
                navigatorProvider.addNavigator(
                    DialogDestinationNavigator(fragment.requireContext(), fragment.childFragmentManager)
                )
                val fragmentContext = fragment.requireContext()
                val fragmentManager = fragment.childFragmentManager
                val id = fragment.id
                // A fragment id of 0 or -1 falls back to nav_host_fragment_container, so the
                // fragment navigator always gets a container id.
                val containerId = if (id == 0 || id == -1) R.id.nav_host_fragment_container else id
                controller.navigatorProvider.addNavigator(
                    FragmentDestinationNavigator(fragmentContext, fragmentManager, containerId)
                )

                // Restore the controller state saved by the previous instance
                val savedState =
                    fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                // Runs only when a previous instance saved state. Navigator state and the back
                // stack are kept for a later restore, and the saved back-stack maps are rebuilt.
                if (savedState != null) {
                    savedState.classLoader = context.classLoader
                    controller.navigatorStateToRestore =
                        savedState.getBundle("android-support-nav:controller:navigatorState")
                    controller.backStackToRestore =
                        savedState.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = controller.backStackStates
                    backStackStates.clear()
                    val destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                    // destIds and backStackIds are paired by position: destIds [5, 9] with ids [a,
                    // b] map 5 to a and 9 to b. backStackIds must be at least as long as destIds.
                    if (destIds != null && backStackIds != null) {
                        var index = 0
                        for (destId in destIds) {
                            controller.backStackMap.put(destId, backStackIds[index])
                            index++
                        }
                    }
                    val stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stateIds != null) {
                        for (stateId in stateIds) {
                            val parcelables = savedState.getParcelableArray(
                                "android-support-nav:controller:backStackStates:" + stateId
                            )
                            if (parcelables != null) {
                                val length = parcelables.size
                                // Each saved state id gets a deque sized to its parcelable count,
                                // filled in saved order. Every element must be a
                                // NavBackStackEntryState.
                                val states = ElementDeque(0)
                                val elements: Array<Any?> = if (length == 0) {
                                    ElementDeque.EMPTY
                                } else {
                                    if (length <= 0) {
                                        throw IllegalArgumentException(TextUtil.prefixed(length, "Illegal Capacity: "))
                                    }
                                    arrayOfNulls(length)
                                }
                                states.elements = elements
                                val iterator = ArrayIteration.iteratorOf(parcelables)
                                while (iterator.hasNext()) {
                                    val parcelable = iterator.next() as Parcelable?
                                    states.addLast(parcelable as NavBackStackEntryState)
                                }
                                backStackStates.put(stateId, states)
                            }
                        }
                    }
                    controller.deepLinkHandled =
                        savedState.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                // Saves the controller's state under the same key it was restored from.
                fragment.savedStateRegistry.registerSavedStateProvider(
                    "android-support-nav:fragment:navControllerState",
                    SavedStateCallback(controller, 3)
                )
                // A restored graph id replaces the fragment's stored value, and a provider is then
                // registered to save it under the same key.
                val graphState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (graphState != null) {
                    fragment.c = graphState.getInt("android-support-nav:fragment:graphId")
                }
                fragment.savedStateRegistry.registerSavedStateProvider(
                    "android-support-nav:fragment:graphId",
                    SavedStateCallback(fragment, 4)
                )

                val graphId = fragment.c
                val navInflater = controller.navInflater
                // A nonzero stored graph id is inflated first. Otherwise the graph id and start
                // arguments come from the fragment's arguments. With neither present, the
                // controller is returned with no graph set.
                if (graphId != 0) {
                    controller.setGraph((navInflater.value as GraphInflater).inflate(graphId), null)
                } else {
                    val arguments = fragment.arguments
                    val argumentGraphId = if (arguments != null) {
                        arguments.getInt("android-support-nav:fragment:graphId")
                    } else {
                        0
                    }
                    val startDestinationArgs =
                        arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (argumentGraphId != 0) {
                        controller.setGraph(
                            (navInflater.value as GraphInflater).inflate(argumentGraphId),
                            startDestinationArgs
                        )
                    }
                }
                controller
            }

            // Returns the holder's current value.
            25 -> {
                target as ValueHolder

                target.value
            }

            // Returns whatever the provider produces.
            26 -> {
                target as ValueProvider
                target.provide()
            }

            // Applies the builder block to RouteDefaults.sharedRoute. It then builds the route's
            // page from its action, local model and model instance, changing that route in place.
            27 -> {
                val block = target as (RouteBuilder) -> Unit
                val route = RouteDefaults.sharedRoute
                block(route)
                route.page = route.pageFactory.create(
                    route.action, route.localModel, route.modelInstance
                )
                Unit
            }

            28 -> ViewJsonUtils.resolveScope(target as NotEnoughMoneyDeliveryDialog)
                .get(ReflectionHelper.getKotlinClass(MenuViewModel::class.java), null, null)


            else -> (target as OrderCancellationDialog).requireActivity()
        }
    }
}
