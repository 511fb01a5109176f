/*
 * Packs many unrelated deferred actions into one Function0. Each instance holds a target, an
 * integer selector and an argument. invoke() picks a branch by selector, casts target and argument
 * to that branch's types and runs it. The branches build a name map, launch coroutines, call view
 * models, vibrate, place a text handle, move a map camera and send an intent. The two vibration
 * branches share VibratorController.activeVibrator, so a later call can cancel an earlier pattern.
 * Most branches return Unit, but a few return a value such as a map, a Pair or a PackedOffset.
 */
package unnamed

import android.app.Activity
import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.view.View
import android.view.textclassifier.TextClassification
import android.widget.ImageView
import com.google.android.gms.maps.model.LatLng
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.AnswersItem
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.RestaurantModel
import com.dorsaza.tanuki.core.model.WheelCell
import com.dorsaza.tanuki.core.model.getCloseTime
import com.dorsaza.tanuki.core.model.getOpenTime
import com.dorsaza.tanuki.ui.profile.ProfileCardsFragment
import com.dorsaza.tanuki.ui.profile.orders.ProfileOrderDetailsFragment
import com.dorsaza.tanuki.ui.promo.special.wheel.WheelFragment
import com.dorsaza.tanuki.ui.restaurants.Restaurant2GISFragment
import com.dorsaza.tanuki.ui.view.CustomItemCardProfile
import com.dorsaza.tanuki.ui.view.ProgressButtonView
import kotlin.math.abs
import ru.dgis.sdk.coordinates.GeoPoint

/**
 * The meaning of target and argument depends entirely on selector. A value of the wrong type for
 * its selector makes invoke() throw ClassCastException at the cast.
 */
class SwitchedCallable(
    @JvmField val target: Any?,
    @JvmField val selector: Int,
    @JvmField val argument: Any?
) : Function0<Any?> {

    /**
     * Fixes selector 18 and casts block to SuspendLambda, so invoke() launches the block in scope.
     * A block that is not a SuspendLambda throws here, at construction.
     */
    constructor(scope: CoroutineScope, block: Function1<*, *>) : this(
        scope,
        18,
        block as SuspendLambda
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any selector outside 0..22, including negatives, falls through to the WheelFragment
        // branch at the end.
        return when (selector) {
            0 -> {
                // Maps each accepted name to its element index. LinkedHashMap keeps names in the
                // order they were added.
                val result = LinkedHashMap<String, Int>()
                val format = argument as JsonFormat

                var allowDuplicates = format.configuration.caseInsensitiveEnums
                val descriptor = target as ElementDescriptor
                // Lowercase mode is on only when caseInsensitiveEnums is set and the descriptor's
                // owner is FlagSet.DISABLED. In that mode every name is lowercased before it is
                // mapped.
                if (allowDuplicates && descriptor.getOwner() == FlagSet.DISABLED) {
                    allowDuplicates = true
                } else {
                    allowDuplicates = false
                }

                NameMapping.validate(format, descriptor)
                val elementsCount = descriptor.getSize()

                for (i in 0 until elementsCount) {
                    // singleOrNull yields null when an element has no AlternativeNames annotation
                    // or has more than one. Such an element adds no alternative names.
                    val alternativeNamesMap = (descriptor.getElementAnnotations(i) as Iterable<*>)
                        .filterIsInstance<AlternativeNames>()
                        .singleOrNull()
                    if (alternativeNamesMap != null) {
                        val names = alternativeNamesMap.names()
                        if (names != null) {
                            for (name in names) {
                                NameMapping.putName(result, descriptor, if (allowDuplicates) name.lowercase() else name, i)
                            }
                        }
                    }

                    // The element's own name is added only in lowercase mode. Otherwise only
                    // alternative names reach the map.
                    val elementName =
                        if (allowDuplicates) descriptor.getName(i).lowercase() else null
                    if (elementName != null) {
                        NameMapping.putName(result, descriptor, elementName, i)
                    }
                }

                // When nothing was added, the shared empty map from MapUtils is returned instead
                // of the new LinkedHashMap.
                if (result.isEmpty()) {
                    return MapUtils.emptyMap()
                }

                return result
            }

            1 -> {
                val emptyArguments = MapUtils.emptyMap()
                val registry = argument as StateRegistry
                val owner = target as SavedStateRegistryOwner
                yayBinding(owner, emptyArguments, registry)
            }

            2 -> {
                // A new scope is built on DispatcherHolder.dispatcher on each call. The producer
                // and consumer are handed to AsyncCallBlock inside it.
                val scope = CoroutineScopes.of(DispatcherHolder.dispatcher)
                val producer = target as Function0<*>
                val consumer = argument as Function1<*, *>
                CoroutineLauncher.launch(scope, null, null, AsyncCallBlock(producer, consumer, null), 3)
                Unit
            }

            3 -> {
                (target as (Any?) -> Any?).invoke(ValueMapper.convertValue(argument as InputValue))
                Unit
            }

            4 -> {
                (target as (Any?) -> Any?).invoke(ValueMapper.convertBuilder(argument as InputBuilder))
                Unit
            }

            5 -> {
                // Unlike most branches, this returns whatever setStyles returns.
                setStyles((target as ComposeContext).context, (argument as RedirectionConfigData).requiredFeatureFlags)
            }

            6 -> {
                (target as GooglePayViewModel).repeatPayment(argument as OrderModel)
                Unit
            }

            7 -> {
                val id = (argument as CountryItem).id
                (target as (Any?) -> Any?).invoke(id)
                Unit
            }

            8 -> {
                val fragment = target as ProfileCardsFragment
                // Card taps are ignored outside edit mode. In edit mode the fragment's card list
                // and the view model are both updated with the same paymentID.
                if (fragment.editMode) {
                    val card = argument as CustomItemCardProfile
                    ProfileCardsFragment.updateCardSelection(fragment, card.paymentID, null)
                    fragment.getViewModel().selectCard(card.paymentID, null)
                }
                Unit
            }

            9 -> {
                val viewModel = (target as ProfileOrderDetailsFragment).getProfileViewModel()
                val order = argument as OrderModel
                CoroutineLauncher.launch(viewModel.getScope(), null, null, OrderActionBlock(viewModel, order, null), 3)
                Unit
            }

            10 -> {
                val fileAtString = argument as String
                val viewModel = target as ProfileViewModel4
                // beginRequest runs before the coroutine is launched, so the request-start state
                // is set ahead of FileRequestBlock.
                viewModel.beginRequest()
                CoroutineLauncher.launch(viewModel.getScope(), null, null, FileRequestBlock(viewModel, fileAtString, null), 3)
                Unit
            }

            11 -> {
                val controller = target as VibratorController
                // vibrationStarted makes the pattern play at most once per controller. Later calls
                // do nothing until something resets the flag.
                if (!controller.vibrationStarted) {
                    controller.vibrationStarted = true
                    // Any pattern still playing from another controller is stopped first.
                    // activeVibrator is shared by every controller.
                    VibratorController.activeVibrator?.cancel()
                    val button = argument as ProgressButtonView
                    val pattern = controller.pattern
                    val vibratorService = button.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // A repeat index of -1 plays the pattern once without looping.
                    vibratorService.vibrate(pattern, -1)
                    VibratorController.activeVibrator = vibratorService
                }
                Unit
            }

            12 -> {
                val controller = target as VibratorController
                // answered is set and shared vibration is stopped before onAnswer runs, so the
                // callback already sees both.
                controller.answered = true
                VibratorController.activeVibrator?.cancel()
                controller.onAnswer.invoke(AnswersItemHolder(argument as AnswersItem))
                Unit
            }

            13 -> {
                val page = (target as PageSource2).current()
                // The state must hold a Boolean. Any other value fails this cast.
                val value = (argument as State<*>).value as Boolean
                Pair(page, value)
            }

            14 -> {
                val node = target as ObjectNode
                val elements = node.elements
                val metadata = node.metadata
                // Each metadata long packs one byte per slot for a group of eight slots. The walk
                // stops at size - 2, so the final long is never read as a group. With fewer than
                // two longs, nothing is visited.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // skip groups that hold no occupied slot
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // This is 8 for every group before the last and 7 for the last. For i
                            // < lastIndex the difference is negative, its inverse is non-negative
                            // and the shift gives 0. For i == lastIndex the inverse is -1 and the
                            // shift gives 1.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // a low byte below 0x80 marks an occupied slot
                                if ((slot and 0xffL) < 128L) {
                                    (argument as CompositionImpl).accept(elements[(i shl 3) + j])
                                }
                                slot = slot shr 8
                            }
                            // Only the last group has fewer than eight slots, so this ends the
                            // walk right after it.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                Unit
            }

            15 -> {
                val point: GeoPoint = GeoPoints.fromLatLng(argument as LatLng)
                val fragment = target as Restaurant2GISFragment
                fragment.animateToPoint(point, 1000L, fragment.cameraSettings)
                Unit
            }

            16 -> {
                Analytics.logEvent(AmplitudeEvents.RESTAURANT_PREVIEW_VIEW.event)
                val restaurantSelector = target as RestaurantSelector2
                val reporter = restaurantSelector.analyticsReporter
                // brandName is null when there is no current brand. A restaurant without a
                // schedule reports null open and close times.
                val brandName = (restaurantSelector.basketSessionStore as BasketSessionStore).currentBrand()?.systemName
                val restaurant = argument as RestaurantModel
                reporter.reportRestaurantPreview(
                    brandName,
                    restaurant.id,
                    restaurant.address,
                    restaurant.schedule?.getOpenTime(),
                    restaurant.schedule?.getCloseTime()
                )
                Unit
            }

            17 -> {
                val textClassification = argument as TextClassification
                val pendingIntent = PendingIntent.getActivity(
                    target as Context,
                    textClassification.getText()?.hashCode() ?: 0,
                    textClassification.getIntent(),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                // On API 34 and above the intent is sent with options from
                // ActivityOptionsHelper.allowBackgroundStart, and CanceledException is caught and
                // logged. Below 34 it is sent without options or a catch.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        pendingIntent.send(ActivityOptionsHelper.allowBackgroundStart(ActivityOptions.makeBasic()).toBundle())
                    } catch (error: PendingIntent.CanceledException) {
                        io.sentry.config.a.k("TextClassification", "error sending pendingIntent: $pendingIntent error: $error")
                    }
                } else {
                    pendingIntent.send()
                }
                Unit
            }
            18 -> {
                val block = argument as SuspendLambda
                val invoker = SuspendInvoker(block as (Any?) -> Any?, null)
                // The start mode is CoroutineStart.UNDISPATCHED and the block is wrapped in
                // SuspendInvoker.
                CoroutineLauncher.launch(target as CoroutineScope, null, CoroutineStart.UNDISPATCHED, invoker, 1)
                Unit
            }

            19 -> {
                // The high 32 bits of the packed size hold the width that is used to measure how
                // far the pointer may stray.
                val size = ((argument as State<*>).value as PackedSize).packed
                val editor = target as TextEditor2
                // Each missing piece below leaves result at its unspecified value: a drag
                // position, non-empty text, a handle, a layout state with a result, and layout
                // text.
                val position = editor.getDragPosition()
                // packed unspecified offset
                var result = 9205357640488583168L
                if (position != null) {
                    val text = editor.getText()
                    if (text != null && text.text.length != 0) {
                        val handle = (editor.handleState as ObservableValue<*>).value as SelectionHandle?
                        if (handle != null) {
                            val offset = when (handle) {
                                // CURSOR and SELECTION_START read the high half of the packed
                                // selection range, and SELECTION_END reads the low half.
                                SelectionHandle.CURSOR, SelectionHandle.SELECTION_START -> editor.getSelection().packedRange shr 32
                                SelectionHandle.SELECTION_END -> editor.getSelection().packedRange and 0xffffffffL
                                else -> throw NoWhenBranchMatchedException()
                            }.toInt()
                            val layoutState = editor.layoutState
                            if (layoutState != null) {
                                val layoutResult = layoutState.getLayoutResult()
                                if (layoutResult != null) {
                                    val currentLayoutState = editor.layoutState
                                    if (currentLayoutState != null) {
                                        val layoutText = currentLayoutState.delegate.text
                                        if (layoutText != null) {
                                            // The offset is mapped to transformed text and clamped
                                            // to 0..length, so getLineForOffset always gets an
                                            // index inside the text.
                                            val clampedOffset = MathUtils2.clampInt(
                                                editor.offsetMapping.originalToTransformed(offset),
                                                0,
                                                layoutText.text.length
                                            )
                                            val x = Float.fromBits((layoutResult.localize(position.packed) shr 32).toInt())
                                            val paragraphs = layoutResult.paragraphs
                                            val layout = paragraphs.layout
                                            val line = layout.getLineForOffset(clampedOffset)
                                            val lineLeft = paragraphs.getLineLeft(line)
                                            val lineRight = paragraphs.getLineRight(line)
                                            // Line left and right can be in either order, so min
                                            // and max bound the clamp.
                                            val clampedX = MathUtils2.clampFloat(x, minOf(lineLeft, lineRight), maxOf(lineLeft, lineRight))
                                            // The position is kept if the size is zero or the
                                            // pointer is within half the width of the line. For
                                            // example, with line bounds 10..200, x = 250 clamps to
                                            // 200. With width 80 the limit is 40, and 50 > 40, so
                                            // result stays unspecified. The halving is integer
                                            // division, so a width of 81 also gives 40.
                                            if (PackedSize.isSame(size, 0L) || !(abs(x - clampedX) > (size shr 32).toInt() / 2)) {
                                                val top = layout.getLineTop(line)
                                                // The y value is the vertical middle of the line. A
                                                // top of 40 and a bottom of 60 give 50.
                                                val centerY = (layout.getLineBottom(line) - top) / 2 + top
                                                // x goes in the high 32 bits and y in the low 32
                                                // bits, each stored as raw float bits.
                                                result = (clampedX.toRawBits().toLong() shl 32) or
                                                        (centerY.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                PackedOffset(result)
            }
            20 -> {
                val context = (target as View).context
                (context as Activity).window.statusBarColor = ColorConverter.toArgb((argument as ScreenTheme).colors.statusBar)
                Unit
            }
            21 -> {
                val state = target as CacheMap
                // A 10 ms tick plays only when current() is exactly true. A false or null value
                // skips it.
                if (state.current() == true) {
                    (argument as Vibrator).vibrate(10L)
                }
                Unit
            }
            22 -> {
                val image = target as ImageView
                val callback = argument as Function0<*>
                // The animation is cleared before the callback runs, so the callback sees the view
                // at rest.
                image.clearAnimation()
                callback.invoke()
                Unit
            }
            else -> {
                val fragment = target as WheelFragment
                // When validateUI fails nothing happens. Otherwise the cell's image is shown and
                // WheelFragmentCallback is posted to run after 500L.
                if (FragmentUtils.validateUI(fragment)) {
                    val image = fragment.getBinding().wheelImage
                    val resources = fragment.resources
                    image.setImageDrawable(
                        DrawableUtils.getDrawableOrNull(
                            resources,
                            (argument as WheelCell).img
                        )
                    )
                    Delays.postDelayed(500L, WheelFragmentCallback(fragment, 0))
                    Unit
                } else {
                    Unit
                }
            }
        }
    }

}
