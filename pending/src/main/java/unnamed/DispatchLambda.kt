/*
 * Holds seven unrelated callback bodies behind one invoke, chosen by kind. Kinds 0 and 1 push
 * values into state holders or a list updater. Kinds 2 and 3 are composable bodies driven through
 * the composer, kind 4 redraws a layer, and kind 5 plays view animations on touch. Any other kind
 * saves a bitmap to a file. Each body casts first, second, p1 and p2 to its own types, so the
 * captured values must match the kind or a cast throws ClassCastException.
 */
package unnamed

import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import java.io.File
import java.io.FileOutputStream

/**
 * Two-argument callback shared by several call sites: [kind] selects the body,
 * [first] and [second] are the values it captured.
 */
class DispatchLambda(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
) : ArityLambda(2), (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // p1 and p2 may be any Number, and both are narrowed to Float, so an Int 3 becomes
                // 3.0f.
                val x = (p1 as Number).toFloat()
                val y = (p2 as Number).toFloat()
                // Both state cells are updated before x is copied into the FloatHolder, so the
                // holder ends up with the x just written.
                val state = (first as OffsetStateOwner).state
                (state.xState as FloatStateCell).update(x)
                (state.yState as FloatStateCell).update(y)
                (second as FloatHolder).value = x
            }
            1 -> {
                val index = (p1 as Number).toInt()
                val item = p2 as ListItem
                // The item is written only when its key is absent from the owner's filter; a
                // filtered key leaves the list untouched and sends no change signal.
                if (!(first as ItemFilterOwner).filter.contains(item.key)) {
                    val updater = second as ItemListUpdater
                    updater.replaceAt(index, item)
                    updater.changes.signal(Unit)
                }
            }
            2 -> {
                val composer = p1 as ComposerHandle
                val changed = (p2 as Number).toInt()
                // The low two bits of changed decide shouldCompose: only the value 2 makes it
                // false (for example, changed = 6 gives 6 and 3 = 2), while 0, 1 and 3 make it
                // true.
                val shouldCompose = (3 and changed) != 2
                val flag = changed and 1
                val impl = composer as ComposerCore
                // When shouldRun is false, the whole group is skipped and none of the remembered
                // slots below are read.
                if (impl.shouldRun(flag, shouldCompose)) {
                    val modifier = ModifierRoot.EMPTY
                    // Remembered slots are read in a fixed order (semantics block, position
                    // callback, policy, key hash), so adding or reordering a read shifts every
                    // later slot.
                    var semanticsBlock = impl.rememberedValue()
                    val empty = ComposerDefaults.EMPTY_SLOT
                    // An empty slot means first composition, so the shared empty semantics block
                    // is stored once and reused afterwards.
                    if (semanticsBlock === empty) {
                        semanticsBlock = SharedCallbacks.EMPTY_SEMANTICS
                        impl.updateRememberedValue(semanticsBlock)
                    }
                    val semantics = SemanticsModifiers.semantics(modifier, false, semanticsBlock as (Any?) -> Unit)
                    val popup = first as PositionedPopupView
                    val popupChanged = impl.changedInstance(popup)
                    var positionCallback = impl.rememberedValue()
                    // The position callback is rebuilt when the popup instance changed or on first
                    // composition, so it never captures a stale popup.
                    if (popupChanged || positionCallback === empty) {
                        positionCallback = PositionLambda(popup, 1)
                        impl.updateRememberedValue(positionCallback)
                    }
                    // Alpha 0 hides the content until the popup can calculate its position; after
                    // that, alpha is 1.
                    val layoutModifier = AlphaModifiers.alpha(
                        androidx.compose.ui.layout.a.e(semantics, positionCallback as (Any?) -> Unit),
                        if (popup.canCalculatePosition) 1.0f else 0.0f,
                    )
                    val content = (second as ReadableState).value as (Any?, Any?) -> Any?
                    var policy = impl.rememberedValue()
                    if (policy === empty) {
                        policy = PopupMeasurePolicies.DEFAULT
                        impl.updateRememberedValue(policy)
                    }
                    val measurePolicy = policy as LayoutMeasurePolicy
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val locals = impl.currentLocals()
                    val materialized = ModifierMaterializer.materialize(impl, layoutModifier)
                    val factory = UiNodeSetters.CONSTRUCTOR
                    impl.startReusableNode()
                    // While inserting, a new node is built with the factory; otherwise the
                    // existing node at this position is reused.
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdates.set(impl, measurePolicy, UiNodeSetters.SET_MEASURE_POLICY)
                    NodeUpdates.set(impl, locals, UiNodeSetters.SET_LOCALS)
                    val keyHashSetter = UiNodeSetters.SET_KEY_HASH
                    // The key hash is written on insertion or when the stored value differs, which
                    // avoids a redundant set on recomposition.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        CodeHelpers.updateKeyHash(keyHash, impl, keyHash, keyHashSetter)
                    }
                    NodeUpdates.set(impl, materialized, UiNodeSetters.SET_MODIFIER)
                    // The content taken from second's state runs inside this node with changed
                    // flags 0, and endGroup(true) closes the node group started above.
                    content.invoke(impl, 0)
                    impl.endGroup(true)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = p1 as ComposerHandle
                val changed = (p2 as Number).toInt()
                val shouldCompose = (3 and changed) != 2
                val flag = changed and 1
                val impl = composer as ComposerCore
                if (impl.shouldRun(flag, shouldCompose)) {
                    val visible = ((first as VisibilityOwner).visibleState as StateCell).value as Boolean
                    // The visibility value keys the group, and changedFlag reports whether it
                    // differs from the previous composition.
                    impl.startValueGroup(visible)
                    val visibilityChanged = impl.changedFlag(visible)
                    if (visible) {
                        (second as (Any?, Any?) -> Any?).invoke(impl, 0)
                    } else {
                        // Nodes emitted before this point while hidden are reported as a failure
                        // through ComposeRuntimeChecks.
                        if (impl.pendingNodeCount != 0) {
                            ComposeRuntimeChecks.fail("No nodes can be emitted before calling dactivateToEndGroup")
                        }
                        // During insertion there is no existing group to skip or deactivate, so
                        // the hidden branch emits nothing.
                        if (!impl.inserting) {
                            // If the content was already hidden, the reader just skips to the
                            // group end; only a change to hidden deactivates the group.
                            if (!visibilityChanged) {
                                impl.skipReaderToGroupEnd()
                            } else {
                                // Deactivate the skipped group instead of removing it.
                                val reader = impl.reader
                                val start = reader.currentGroup
                                val end = reader.currentEnd
                                val writer = impl.changeWriter
                                writer.flush(false)
                                writer.changes.operations.push(DeactivateOperation.INSTANCE)
                                // Invalidations between the group's start and end are removed
                                // before the reader skips past it.
                                ComposeRuntimeChecks.removeRange(impl.invalidations, start, end)
                                impl.reader.skipGroup()
                            }
                        }
                    }
                    // Reuse mode ends once the reader is back at the parent that started it, and
                    // reusingGroup is reset to -1.
                    if (impl.reusing && impl.reader.parent == impl.reusingGroup) {
                        impl.reusingGroup = -1
                        impl.reusing = false
                    }
                    impl.endGroup(false)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            4 -> {
                val density = p1 as DensityInfo
                val direction = p2 as LayoutDir
                val layer = first as DrawLayerNode
                // Density and direction are stored, and the draw block is re-run, only while the
                // node is attached; a detached node just records drawPending = true and keeps its
                // old values.
                if (layer.node.isAttached()) {
                    layer.density = density
                    layer.layoutDirection = direction
                    val observer = OwnerLookup.requireOwner(layer.node).snapshotObserver
                    // The draw block runs under the owner's snapshot observer with ON_LAYER_CHANGE
                    // as the change callback for the reads it makes.
                    observer.observeReads(layer, StaticLambdas.ON_LAYER_CHANGE, second as DrawBlock)
                    layer.drawPending = false
                } else {
                    layer.drawPending = true
                }
            }
            5 -> {
                val view = p1 as View
                val event = p2 as MotionEvent
                // Disabled views, non-clickable views and views without click listeners get no
                // animation.
                if (view.isEnabled && view.isClickable && view.hasOnClickListeners()) {
                    val action = event.action
                    // Action 0 (ACTION_DOWN) starts first, while 1 (ACTION_UP) and 3
                    // (ACTION_CANCEL) start second; other actions start nothing, and a null
                    // animation is skipped.
                    if (action != 0) {
                        if (action == 1 || action == 3) {
                            (second as Animation?)?.let { view.startAnimation(it) }
                        }
                    } else {
                        (first as Animation?)?.let { view.startAnimation(it) }
                    }
                }
            }
            else -> {
                val recordingSegment = p1 as io.sentry.android.replay.j
                val timestamp = (p2 as Number).toLong()
                val screen = (second as ObjectHolder).value as String?
                val bitmap = first as Bitmap
                // Nothing is written when b() is null or the bitmap is recycled.
                if (recordingSegment.b() != null && !bitmap.isRecycled) {
                    // mkdirs runs before createNewFile so the parent of the new file exists; a
                    // timestamp of 1700 gives the file name "1700.jpg".
                    recordingSegment.b()?.mkdirs()
                    val file = File(recordingSegment.b(), "$timestamp.jpg")
                    file.createNewFile()
                    FileOutputStream(file).use { stream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                        stream.flush()
                    }
                    // A k built from the file, the timestamp and the screen name is appended to h
                    // only after the JPEG (quality 80) has been flushed.
                    recordingSegment.h.add(io.sentry.android.replay.k(file, timestamp, screen))
                }
            }
        }
    }
}
