/*
 * Packs many unrelated callbacks into one Function1, where the constructor's kind picks a branch
 * and target is the single object that branch works on. Each call casts target and the argument to
 * the types its branch expects, so a kind paired with the wrong target, or a wrong argument, fails
 * with ClassCastException only when invoke runs. The branches cover drawing with an optional path
 * clip, copying properties onto graphics layers, completion handlers that take a possibly null
 * Throwable, dependency registration, and toString helpers for collection views. The return type
 * varies by branch: Unit, Boolean, String, a TraversalResult or a new EntryAction.
 */
package unnamed

import android.app.Application
import android.content.Context
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.dorsaza.tanuki.core.application.App
import io.sentry.android.replay.ReplayIntegration
import java.util.Date
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * target and kind are fixed at construction, so one instance always runs the same branch on the
 * same object.
 */
class ActionFunction(
    val target: Any?,
    val kind: Int,
) : LambdaBase(1), Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any kind outside 0 to 28 falls through to the else branch, so an unexpected value runs
        // the replay branch rather than failing.
        return when (kind) {
            0 -> {
                val p = p1 as ViewEntry
                // Returns a new EntryAction built from the holder and the entry, not Unit.
                EntryAction(target as EntryHolder, 1, p)
            }
            1 -> {
                // Flags.fired is shared by every instance and is never reset in this code, so
                // complete runs at most once overall, even when several threads race here.
                if (Flags.fired.compareAndSet(false, true)) {
                    (target as Emitter).complete(Unit)
                }
                Unit
            }
            2 -> {
                val p = p1 as String
                // The queue's iterator is weakly consistent, so observers added or removed during
                // the loop may or may not be called, and no ConcurrentModificationException is
                // thrown.
                for (callback in (target as Node).observers as ConcurrentLinkedQueue<Function1<Any?, Any?>>) {
                    callback.invoke(p)
                }
                Unit
            }
            3 -> {
                val p = p1 as LayerDrawScope
                val layer = target as DrawLayer
                val path = layer.clipPath
                // The path clip applies only when clip and usePathClip are both true and a path
                // exists; in every other case the content is drawn unclipped.
                if (layer.clip && layer.usePathClip && path != null) {
                    val state = p.drawState()
                    val savedSize = state.size()
                    // The size is captured and the canvas saved before clipping, so the finally
                    // block can undo the clip and the size even if drawContent throws.
                    state.canvas().save()
                    try {
                        ((state.owner as DrawTransform).state as DrawState).canvas().clipPath(path, 1)
                        layer.drawContent(p)
                    } finally {
                        DrawStates.restore(state, savedSize)
                    }
                } else {
                    layer.drawContent(p)
                }
                Unit
            }
            4 -> {
                val p = p1 as LayerDrawScope
                val canvas = p.drawState().canvas()
                val drawBlock = (target as LayerDrawCallback).drawBlock
                // A null drawBlock makes this branch a no-op.
                if (drawBlock != null) {
                    drawBlock.invoke(canvas, p.drawState().layer as DrawLayer)
                }
                Unit
            }
            5 -> {
                val p = p1 as LayerUpdate
                val updater = target as LayerUpdater
                // update runs before onUpdate, so the listener sees the layer already updated.
                updater.update(p)
                val onUpdate = updater.onUpdate
                if (onUpdate != null) {
                    (onUpdate as Function1<Any?, Any?>).invoke(p)
                }
                Unit
            }
            6 -> {
                val g = p1 as TraversedNode
                // The first active node stops the traversal and sets the holder to false; if no
                // node is active, the holder keeps whatever value it had.
                if (g.active) {
                    (target as BooleanHolder).value = false
                    TraversalResult.CancelTraversal
                } else {
                    TraversalResult.ContinueTraversal
                }
            }
            7 -> {
                val s = p1 as ValueItem
                val value = s.value
                // Returns the negation of the predicate, so a value that passes test yields false.
                !(target as FloatPredicate).test(value)
            }
            8 -> {
                p1 as Throwable?
                ListenerRegistry.instance.remove(target as RegistryListener)
                Unit
            }
            9 -> {
                val e = p1 as PendingHandle
                val work = e.pending
                // Pending work is released and cleared before the handle is removed from the
                // tracker.
                if (work != null) {
                    e.release(work)
                    e.pending = null
                }
                val k = target as HandleTracker
                val handles = k.handles
                val items = handles.items
                val size = handles.size
                var indexOf = 0
                // Linear search by equality that removes only the first match. For example, with
                // handles [a, b] and e equal to b, index 1 is removed, one handle remains, and
                // onEmpty does not run.
                while (true) {
                    if (indexOf >= size) {
                        indexOf = -1
                        break
                    }
                    if ((items[indexOf] as Tracked) == e) {
                        break
                    }
                    indexOf++
                }
                val remaining = k.handles
                if (indexOf >= 0) {
                    remaining.removeAt(indexOf)
                }
                // onEmpty runs whenever the list ends empty, including when e was not found and
                // the list was already empty.
                if (remaining.size == 0) {
                    k.onEmpty.invoke()
                }
                Unit
            }
            10 -> {
                val th = p1 as Throwable?
                val adapter = target as FutureAdapter
                // A null Throwable means normal completion, so the future must already be done, or
                // require throws IllegalArgumentException. Cancellation cancels the future with
                // interruption.
                if (th == null) {
                    require(adapter.future.isDone)
                } else if (th is CancellationException) {
                    adapter.future.cancel(true)
                } else {
                    val future = adapter.future
                    val cause = th.cause
                    // Other errors are unwrapped one level. For example, a wrapper whose cause is
                    // an IOException fails the future with the IOException, and an error with no
                    // cause is passed as is.
                    future.setException(cause ?: th)
                }
                Unit
            }
            11 -> {
                val moduleDeclaration = p1 as ModuleBuilder
                val app = target as App
                // Registers a singleton in the root scope, with Application as its primary type,
                // no secondary types, and a provider built from the app. Eager modules also queue
                // the factory for creation at start.
                val provider = AppDefinition(app, 8)
                val scopeQualifier = ScopeRegistry.rootQualifier
                val definitionKind = DefinitionKind.Singleton
                val secondaryTypes = EmptyTypes.instance
                val primaryType = ClassRefs.of(Application::class.java)
                val definition = DefinitionSpec(scopeQualifier, primaryType, provider, definitionKind, secondaryTypes)
                val factory = SingletonFactory(definition, 0)
                moduleDeclaration.register(factory)
                if (moduleDeclaration.eager) {
                    moduleDeclaration.addEager(factory)
                }
                // The same module and factory are then passed to NavigationFallback.bind together
                // with Context's class reference.
                NavigationFallback.bind(DefinitionBinding(moduleDeclaration, factory), ClassRefs.of(Context::class.java))
                Unit
            }
            12 -> {
                if (p1 as Throwable? == null) {
                    val enabled = AnalyticsTracker.enabled
                }
                Unit
            }
            13 -> {
                p1 as Throwable?
                val pending = (target as RequestDispatcher).queue
                // Holds the set's monitor while every request is cancelled, so the loop does not
                // interleave with other code that synchronizes on the same set.
                synchronized(pending.requests) {
                    for (request in pending.requests as HashSet<Request<*>>) {
                        request.cancel()
                    }
                }
                Unit
            }
            14 -> {
                val e = p1 as LayerScope
                val floatValue = ((target as FloatState).value() as Number).toFloat()
                val target1 = ScaleMath.targetHeight(e, floatValue)
                val content = ScaleMath.contentHeight(e, floatValue)
                // scaleY is the target height divided by the content height, for example 50 / 100
                // = 0.5. A content height of 0 gives 1 instead of dividing by zero.
                e.updateScaleY(if (content == 0.0f) 1.0f else target1 / content)
                e.updateTransformOrigin(ScaleMath.centerOrigin)
                Unit
            }
            15 -> {
                val ia = p1 as ListItem
                (target as Counter).add(ia)
                // Always returns true after adding.
                true
            }
            // Prints "(this)" when the element is the view itself, which keeps toString from
            // recursing into its own collection.
            16 -> if (p1 === target as KeySetView) "(this)" else p1.toString()
            17 -> if (p1 === target as ValuesView) "(this)" else p1.toString()
            18 -> {
                val contentDrawScope = p1 as LayerDrawScope
                (target as DrawHandler).onDraw(contentDrawScope)
                Unit
            }
            19 -> {
                p1 as Throwable
                val source = target as DeviceIdSource
                val message = "Device uuid cannot be received from " + source.sourceName() +
                    " AdvertisingIdClient. Will be generated from random"
                AppLogger.warn(source, message)
                // Each failure logs a warning and returns a newly generated random UUID, so
                // repeated calls give different ids.
                UUID.randomUUID().toString()
            }
            20 -> if (p1 === target as EntriesView) "(this)" else p1.toString()
            21 -> {
                SemanticsHelper.applyTo(p1 as SemanticsConfiguration, (target as SemanticsSpec).value)
                Unit
            }
            22 -> {
                (p1 as MutableList<Float?>).add((target as FloatSupplier).invoke() as Float?)
                // Appends the supplier's value, which may be null, and always returns true.
                true
            }
            23 -> {
                val mh = p1 as LayerScope
                val l = target as ShadowGraphicsLayerElement
                val elevation = l.b
                // Only the elevation is scaled, multiplied by the scope's density; the remaining
                // element values are copied as they are.
                mh.updateShadowElevation(mh.density * elevation)
                mh.updateShape(l.c)
                mh.updateClip(l.d)
                mh.updateAmbientShadowColor(l.e)
                mh.updateSpotShadowColor(l.f)
                Unit
            }
            24 -> {
                (p1 as Number).toFloat()
                (target as PixelConverter).convert(56)
            }
            25 -> {
                val mh1 = p1 as LayerScope
                val vs1 = target as LayerSpec
                mh1.updateScaleX(vs1.scaleX)
                mh1.updateScaleY(vs1.scaleY)
                mh1.updateAlpha(vs1.alpha)
                val translationX = vs1.translationX
                // Properties without an update helper are compared directly. On a change, a
                // distinct bit is set in changedFlags and the value is stored, so unchanged values
                // leave the flags untouched.
                if (mh1.translationX != translationX) {
                    mh1.changedFlags = mh1.changedFlags or 8
                    mh1.translationX = translationX
                }
                val translationY = vs1.translationY
                if (mh1.translationY != translationY) {
                    mh1.changedFlags = mh1.changedFlags or 0x10
                    mh1.translationY = translationY
                }
                mh1.updateShadowElevation(vs1.shadowElevation)
                val rotationX = vs1.rotationX
                if (mh1.rotationX != rotationX) {
                    mh1.changedFlags = mh1.changedFlags or 0x100
                    mh1.rotationX = rotationX
                }
                val rotationY = vs1.rotationY
                if (mh1.rotationY != rotationY) {
                    mh1.changedFlags = mh1.changedFlags or 0x200
                    mh1.rotationY = rotationY
                }
                mh1.updateRotationZ(vs1.rotationZ)
                val cameraDistance = vs1.cameraDistance
                if (mh1.cameraDistance != cameraDistance) {
                    mh1.changedFlags = mh1.changedFlags or 0x800
                    mh1.cameraDistance = cameraDistance
                }
                mh1.updateTransformOrigin(vs1.transformOrigin)
                mh1.updateShape(vs1.shape)
                mh1.updateClip(vs1.clip)
                if (null != null) {
                    mh1.changedFlags = mh1.changedFlags or 0x20000
                }
                mh1.updateAmbientShadowColor(vs1.ambientShadowColor)
                mh1.updateSpotShadowColor(vs1.spotShadowColor)
                val compositingStrategy = vs1.compositingStrategy
                // Compositing strategy and blend mode are compared through their equality helpers
                // rather than with !=.
                if (!CompositingStrategies.equal(mh1.compositingStrategy, compositingStrategy)) {
                    mh1.changedFlags = mh1.changedFlags or 0x8000
                    mh1.compositingStrategy = compositingStrategy
                }
                val blendMode = vs1.blendMode
                if (!BlendModes.equal(mh1.blendMode, blendMode)) {
                    mh1.changedFlags = mh1.changedFlags or 0x80000
                    mh1.blendMode = blendMode
                }
                val colorFilter = vs1.colorFilter
                if (mh1.colorFilter != colorFilter) {
                    mh1.changedFlags = mh1.changedFlags or 0x40000
                    mh1.colorFilter = colorFilter
                }
                Unit
            }
            26 -> {
                val th = p1 as Throwable?
                if (th != null) {
                    val state = (target as FileStore).state
                    val failure = TerminalFailureState(th)
                    // compareAndSet from null means only the first failure is recorded, and a
                    // state that is already set is kept.
                    state.compareAndSet(null, failure)
                }
                val lock = FileStore.activeFilesLock
                val store = target as FileStore
                // The file's absolute path is removed from activeFiles under the shared lock
                // whether or not an error occurred.
                synchronized(lock) {
                    FileStore.activeFiles.remove(store.file().absolutePath)
                }
                Unit
            }
            27 -> {
                val th = p1 as Throwable?
                val call = target as PendingCall
                val continuation = call.continuation
                if (continuation != null) {
                    // The continuation is cancelled with the Throwable, which may be null, and
                    // then cleared, so a later call finds null and does nothing.
                    continuation.cancel(th)
                }
                call.continuation = null
                Unit
            }
            28 -> {
                val rec = p1 as RecyclerView
                // Assigns the shared pool to this RecyclerView.
                rec.setRecycledViewPool(target as RecyclerView.RecycledViewPool)
                Unit
            }
            else -> {
                val d = p1 as Date
                val id = target as ReplayIntegration
                // id.k is read again before the second step, and each step is skipped when it is
                // null.
                val strategy = id.k
                if (strategy != null) {
                    val segment = (strategy as io.sentry.android.replay.capture.d).i() + 1
                    strategy.m(segment)
                }
                val current = id.k
                if (current != null) {
                    (current as io.sentry.android.replay.capture.d).n(d)
                }
                Unit
            }
        }
    }
}
