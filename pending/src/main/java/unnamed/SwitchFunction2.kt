/*
 * Packs many unrelated one-argument callbacks into one function object, with kind choosing the
 * branch that runs on each invoke call. Every branch casts target, and usually p1, to the type it
 * needs, so pairing a kind with the wrong target or argument throws ClassCastException. Most
 * branches act for their side effects and return Unit, while kinds 1, 9, 10, 12, 14, 25, 28 and
 * the fallback branch return a computed value. The secondary constructor builds a kind 28 instance
 * that forwards to another SwitchFunction2, and any kind with no branch of its own runs the
 * offset-clamping fallback.
 */
package unnamed

import android.app.Notification
import android.graphics.drawable.Drawable

import com.dorsaza.tanuki.core.model.QuizModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.response.RestaurantCodeResponse
import com.dorsaza.tanuki.new_architercture.tarot.TarotFragment
import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.StopListDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.subscription.SubscriptionQuestionDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.subscription.SubscriptionStatusDialog
import com.dorsaza.tanuki.ui.map.RequestGeoPermissionDialog
import com.dorsaza.tanuki.ui.restaurants.RestaurantsFragment
import com.dorsaza.tanuki.ui.view.ProgressButtonView

import java.util.concurrent.ThreadLocalRandom

/**
 * kind is fixed at construction and checked on every call; target is the single captured object
 * that the selected branch acts on.
 */
public class SwitchFunction2(
    public val kind: Int,
    public val target: Any?,
) : (Any?) -> Any? {

    /**
     * Always yields kind 28, whose branch takes the provider from a context menu node and passes
     * it to the wrapped function given here as target.
     */
    constructor(target: SwitchFunction2, marker: TraverseMarker) : this(28, target)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val result = p1 as Result<*>
                val viewModel = target as RestaurantCodeViewModel
                when (result) {
                    is Result.Success -> {
                        val code = (result.data as RestaurantCodeResponse).code
                        // A null code from a successful response is stored as an empty string, so
                        // observers never receive null.
                        viewModel.restaurantCode.setValue(code ?: "")
                    }

                    is Result.Error -> {
                        viewModel.showError(result.error.exceptionMessage, SwitchCallback(viewModel, 1))
                    }
                }
                return Unit
            }

            1 -> {
                val value = p1 as Long
                return ProgressButtonView.updateProgress(target as ProgressButtonView, value)
            }

            2 -> {
                val value = p1 as Long
                (target as TimerModel).time.setValue(value)
                return Unit
            }

            3 -> {
                (target as ValueConsumer).accept(p1)
                return Unit
            }

            4 -> {
                val recomposer = target as EffectRecomposer
                // The cause may be null, and it is passed on unchanged to the cancellation
                // exception and to the completion handler.
                val cause = p1 as Throwable?
                val cancellation = CommonUtils.cancellationException("Recomposer effect job completed", cause)
                // The state change and job bookkeeping happen under the recomposer's lock, so
                // other code holding the same lock sees them together.
                synchronized(recomposer.lock) {
                    val runnerJob = recomposer.runnerJob
                    // With a live runner job the state first becomes ShuttingDown, the job is
                    // cancelled, and a kind 8 handler registered on completion finishes the work;
                    // with no job, the close cause is recorded and the state goes straight to
                    // ShutDown.
                    if (runnerJob != null) {
                        recomposer.state.setValue(RecomposerStatus.ShuttingDown)
                        runnerJob.cancel(cancellation)
                        recomposer.workContinuation = null
                        runnerJob.onCompletion(SwitchHandler(recomposer, 8, cause))
                    } else {
                        recomposer.closeCause = cancellation
                        recomposer.state.setValue(RecomposerStatus.ShutDown)
                    }
                }
                return Unit
            }

            5 -> {
                val element = p1 as ElementNode
                (target as ElementListener).onElement(element)
                return Unit
            }

            6 -> {
                val provider = p1 as ScreenProvider
                // Acts only on a geo permission screen that is not listed as ignored; after
                // handling it, the observed screen is reset to DEFAULT.
                if (!Navigate.ignoreLifecycles.contains(provider) && provider is ScreenProvider.REQUEST_GEO_PERMISSION_DIALOG) {
                    val dialog = target as RequestGeoPermissionDialog
                    dialog.observeDefaultScreen().handleScreen(provider)
                    dialog.observeDefaultScreen().setScreen(ScreenProvider.DEFAULT)
                }
                return Unit
            }

            7 -> {
                val provider = p1 as ScreenProvider
                val ignored = Navigate.ignoreLifecycles.contains(provider)
                val fragment = target as RestaurantsFragment
                // For an ignored provider, the activity is finished only when the last recorded
                // screen was DEFAULT, passing 0L; otherwise nothing happens.
                if (ignored) {
                    if (RestaurantsFragment.lastScreen is ScreenProvider.DEFAULT) {
                        ActivityUtils.finish(fragment.requireActivity(), 0L)
                    }
                } else if (provider is ScreenProvider.MAIN_MAP_RESTAURANT) {
                    fragment.observeDefaultScreen().handleScreen(provider)
                    // Records the current screen before it is reset, so the ignored branch above
                    // can check it on a later call.
                    RestaurantsFragment.lastScreen = fragment.observeDefaultScreen().currentScreen()
                    fragment.observeDefaultScreen().setScreen(ScreenProvider.DEFAULT)
                } else if (provider is ScreenProvider.REQUEST_GEO_PERMISSION_DIALOG) {
                    // Do not open the permission dialog a second time while it is already shown
                    if (!FragmentUtils.isShown(fragment, "RequestGeoPermissionDialog")) {
                        CommonUtils.navigate(
                            fragment,
                            ActionDirections(com.dorsaza.tanuki.R.id.action_global_requestGeoPermissionFragment)
                        )
                    }
                } else if (provider is ScreenProvider.MAIN_RESTAURANT_LIST_DIALOG) {
                    CommonUtils.navigate(
                        fragment,
                        ActionDirections(com.dorsaza.tanuki.R.id.action_deliveryPaymentFragment_to_basketRestaurantListDialog)
                    )
                } else if (provider is ScreenProvider.MAIN_BRAND) {
                    // MAIN_BRAND navigates up only while changeQr is set, whereas any provider not
                    // matched above always navigates up.
                    if (RestaurantsFragment.changeQr) {
                        CommonUtils.navigateUp(fragment)
                    }
                } else {
                    CommonUtils.navigateUp(fragment)
                }
                return Unit
            }

            8 -> {
                val errorResult = p1 as Result.Error
                val exceptionMessage = errorResult.error.exceptionMessage
                (target as ErrorHandlingViewModel).showError(exceptionMessage, null)
                return Unit
            }

            9 -> {
                val predicate = (target as FilterHolder).predicate
                // With no predicate set, every input is accepted.
                return if (predicate != null) predicate.test(p1) else true
            }

            10 -> {
                val delta = p1 as Float
                val position = target as ScrollPosition
                // Example: scroll 10, delta 2.7, accumulator 0.2, max 100 gives absolute 12.9,
                // which is within bounds, consumed 2.9, pixels 3, new scroll 13, accumulator -0.1,
                // and the result is delta 2.7.
                val absolute = position.getScrollValue() + delta + position.accumulator
                val coerced = MathUtils.coerceIn(absolute, 0.0f, position.maxState.getIntValue().toFloat())
                val withinBounds = absolute == coerced
                val consumed = coerced - position.getScrollValue()
                // Only whole pixels are applied; the fraction is carried over to the next call
                val pixels = Math.round(consumed)
                val newValue = position.getScrollValue() + pixels
                position.scrollState.setIntValue(newValue)
                position.accumulator = consumed - pixels
                // Past a bound only the clamped amount is reported. Example: scroll 98, delta 5,
                // accumulator 0, max 100 gives coerced 100, consumed 2, new scroll 100, and the
                // result is 2.
                return if (!withinBounds) consumed else delta
            }

            11 -> {
                val placement = p1 as Placement
                val tracker = (target as PlacementModifierNode).tracker
                // The placement is stored on every call, but the in-place check runs only when a
                // placement callback was expected.
                tracker.placement = placement
                if (tracker.expectingPlacementCallback) {
                    val placementTarget = tracker.findTarget()
                    if (placementTarget != null && !tracker.isInPlace(placementTarget, tracker.bounds)) {
                        tracker.needsUpdate = true
                        tracker.requestUpdate()
                    }
                }
                // The flag is cleared whether or not an update was requested, so each expectation
                // triggers at most one check.
                tracker.expectingPlacementCallback = false
                return Unit
            }

            12 -> {
                val offset = p1 as PackedOffset
                val transformer = target as OffsetTransformer
                // The raw packed value is transformed with the transformer's anchor and size and
                // then wrapped again in a PackedOffset.
                val transformed = transformer.transform(transformer.anchor, offset.packed, transformer.size)
                return PackedOffset(transformed)
            }

            13 -> {
                val model = p1 as QuizModel
                // The holder's owner must be a QuizViewModel; the model is published unchanged to
                // its quiz state.
                val viewModel = (target as QuizStateHolder).owner as QuizViewModel
                viewModel.quizState.setValue(model)
                return Unit
            }

            14 -> {
                val index = p1 as Int
                val descriptor = target as GeneratedDescriptor
                // Produces a string of the form "name: elementName" for the given index; an index
                // outside either list throws.
                return "${descriptor.elementNames[index]}: ${descriptor.elements[index].name()}"
            }

            15 -> {
                if (p1 is FlaggedItem) {
                    // Only FlaggedItem inputs receive flag 4 before being forwarded; any other
                    // input is forwarded unchanged.
                    p1.addFlags(4)
                }
                (target as ItemConsumer).accept(p1)
                return Unit
            }

            16 -> {
                val recorder = target as ScopeRecorder
                synchronized(recorder.lock) {
                    val scope = recorder.current as RecordingScope
                    // The current scope must have a non-null key, otherwise the !! throws while
                    // the lock is held.
                    val key = scope.key!!
                    val token = scope.token
                    var reads = scope.reads
                    // The read map is created lazily on first use and stored both on the scope and
                    // in scopeReads under the key, so later reads reuse the same map.
                    if (reads == null) {
                        reads = ReadMap()
                        scope.reads = reads
                        scope.scopeReads.put(key, reads)
                    }
                    scope.recordRead(p1, token, key, reads)
                }
                return Unit
            }

            17 -> {
                val provider = p1 as ScreenProvider
                if (!Navigate.ignoreLifecycles.contains(provider)) {
                    val dialog = target as StopListDialog
                    // For a provider that is not ignored, a stop-list screen is handled and reset
                    // to DEFAULT, and any other screen closes the dialog.
                    if (provider is ScreenProvider.BASKET_STOP_LIST_DIALOG) {
                        dialog.observeDefaultScreen().handleScreen(provider)
                        dialog.observeDefaultScreen().setScreen(ScreenProvider.DEFAULT)
                    } else {
                        DialogUtils.close(dialog)
                    }
                }
                return Unit
            }

            18 -> {
                val provider = p1 as ScreenProvider
                if (!Navigate.ignoreLifecycles.contains(provider)) {
                    // Any provider that is not ignored closes the dialog, whatever screen it
                    // names.
                    DialogUtils.close(target as SubscriptionQuestionDialog)
                }
                return Unit
            }

            19 -> {
                val provider = p1 as ScreenProvider
                if (!Navigate.ignoreLifecycles.contains(provider)) {
                    DialogUtils.close(target as SubscriptionStatusDialog)
                }
                return Unit
            }

            20 -> {
                val change = p1 as ValueChange
                // The current state value and the converted raw value are passed together to the
                // target's two-argument function.
                val value = (change.state as ObservableState).getValue()
                val converted = Converters.DEFAULT.convert.invoke(change.raw)
                @Suppress("UNCHECKED_CAST")
                (target as (Any?, Any?) -> Any?).invoke(value, converted)
                return Unit
            }

            21 -> {
                val notification = p1 as Notification
                // A fresh id from 0 to Int.MAX_VALUE minus 1 is drawn for every notification, even
                // when notifications are disabled and nothing is posted.
                val notificationId = ThreadLocalRandom.current().nextInt(0, Int.MAX_VALUE)
                if (NotificationSettings.areEnabled()) {
                    val service = (target as HmsMessageHandler).service
                    NotificationPoster(service).notify(notificationId, notification)
                }
                return Unit
            }

            22 -> {
                val notification = p1 as Notification
                // Matches kind 21 except that the service comes from the GmsMessageHandler.
                val notificationId = ThreadLocalRandom.current().nextInt(0, Int.MAX_VALUE)
                if (NotificationSettings.areEnabled()) {
                    val service = (target as GmsMessageHandler).service
                    NotificationPoster(service).notify(notificationId, notification)
                }
                return Unit
            }

            23 -> {
                // A null target is tolerated and then nothing is hidden.
                val controller = target as KeyboardController?
                if (controller != null) {
                    KeyboardController.hide(controller)
                }
                return Unit
            }

            24 -> {
                val provider = p1 as ScreenProvider
                if (!Navigate.ignoreLifecycles.contains(provider)) {
                    val fragment = target as TarotFragment
                    // Providers that are not ignored and not matched by any of these four checks
                    // are left without action.
                    if (provider is ScreenProvider.MAIN_TAROT) {
                        fragment.observeDefaultScreen().handleScreen(provider)
                        fragment.observeDefaultScreen().setScreen(ScreenProvider.DEFAULT)
                    } else if (provider is ScreenProvider.BASKET_MENU) {
                        CommonUtils.navigate(fragment, ActionDirections(com.dorsaza.tanuki.R.id.action_tarot_to_brand))
                    } else if (provider is ScreenProvider.MAIN_TAROT_INFO) {
                        CommonUtils.navigate(fragment, TarotInfoDirections(provider.text))
                    } else if (provider is ScreenProvider.PROFILE_ORDER_DETAIL_AFTER_PAY) {
                        // Pops back to the tarot destination inclusively, so it is removed as
                        // well.
                        NavigationUtils.findNavController(fragment)
                            .popBackStack(com.dorsaza.tanuki.R.id.tarotFragment, true)
                    }
                }
                return Unit
            }

            25 -> {
                val value = p1 as Int
                return MeasureUtils.measure(target as MeasureSource, value)
            }

            26 -> {
                val drawArea = p1 as DrawArea
                val canvas = drawArea.getDrawContext().getCanvas()
                // The size packs the width's float bits into the high 32 bits and the height's into the low 32 bits
                val width = Float.fromBits((drawArea.getSize() shr 32).toInt()).toInt()
                val height = Float.fromBits((drawArea.getSize() and 0xffffffffL).toInt()).toInt()
                val drawable = target as Drawable
                // Bounds are reset on every draw so the drawable fills the current area starting
                // at the origin.
                drawable.setBounds(0, 0, width, height)
                drawable.draw(CanvasUtils.toNativeCanvas(canvas))
                return Unit
            }

            27 -> {
                @Suppress("UNCHECKED_CAST")
                (p1 as (ActionReceiver) -> Any?).invoke(target as ActionReceiver)
                return Unit
            }

            28 -> {
                val node = p1 as TraversableNode
                // Any other node type fails fast with IllegalStateException, so the wrapped
                // function only ever receives a context menu node's provider.
                if (node !is ContextMenuNode) {
                    throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                val provider = node.provider
                (target as SwitchFunction2).invoke(provider)
                // Returns true for every node that passes the check.
                return true
            }

            else -> {
                // Handles every kind without its own branch, including negative values and values
                // above 28.
                var delta = p1 as Float
                val scroller = target as OffsetScroller
                val newOffset = scroller.getOffset() + delta
                val limit = scroller.limit
                // Keep the offset between zero and the limit
                if (newOffset > (limit as FloatState).getFloatValue()) {
                    delta = limit.getFloatValue() - scroller.getOffset()
                } else if (newOffset < 0.0f) {
                    delta = -scroller.getOffset()
                }
                val updated = scroller.getOffset() + delta
                (scroller.offsetState as FloatState).setFloatValue(updated)
                // Returns the delta actually applied after clamping, not the delta that was
                // requested.
                return delta
            }
        }
    }
}
