/*
 * Shared helpers for the screens: pixel and rounding maths, delayed runs on the main thread, the
 * height of a hosting bottom sheet, logging, coroutine starts, lifecycle scopes, Compose disposal
 * and list spacing. Delays and DelayScheduler forward to the top-level runDelayed, so every
 * delayed action goes through one main-looper Handler and runs on the main thread, whichever
 * thread posted it.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import timber.log.Timber
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * True for a non-null collection with at least one element. Null and empty both give false.
 */
fun Collection<*>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/** Whether the list holds anything. */
fun Collection<*>?.hasItems(): Boolean = !isNullOrEmpty()

/** Pixel and number helpers of the views. */
object DpUtils {
    // Uses the system display density rather than a given context's. For example, 3 dp at density
    // 2.625 is 7.875 px, which rounds to 8.
    @JvmStatic fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic fun orZero(value: Int?): Int = value ?: 0

    @JvmStatic fun isNightMode(resources: Resources): Boolean =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    @JvmStatic fun roundToInt(value: Double): Int = value.roundToInt()

    @JvmStatic fun roundToInt(value: Float): Int = value.roundToInt()

    @JvmStatic fun roundToLong(value: Double): Long = value.roundToLong()

    // Compares with an absolute tolerance of 1e-6, so a gap of 1e-7 counts as equal and a gap of
    // 1e-5 does not. The tolerance does not scale with the size of the values.
    @JvmStatic fun isEqual(a: Float, b: Float): Boolean = abs(a - b) < 1e-6f
}

/**
 * Created on first use. It is bound to the main looper, so it can be called from any thread and
 * each posted action runs on the main thread.
 */
private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [action] on the main thread after [delayMillis]. */
fun runDelayed(delayMillis: Long, action: () -> Unit) {
    mainHandler.postDelayed({ action() }, delayMillis)
}

/** See runDelayed. */
fun runWithDelay(delayMillis: Long, action: () -> Unit) = runDelayed(delayMillis, action)

/** Delayed runs on the main thread. */
object Delays {
    @JvmStatic fun runDelayed(delayMillis: Long, action: () -> Unit) = unnamed.runDelayed(delayMillis, action)

    @JvmStatic fun postDelayed(delayMillis: Long, action: () -> Unit) = unnamed.runDelayed(delayMillis, action)

    @JvmStatic fun postDelayed(delayMillis: Long, action: Runnable) = unnamed.runDelayed(delayMillis) { action.run() }
}

/** Delayed runs and the height of the sheet that holds a screen. */
object DelayScheduler {
    @JvmStatic fun runDelayed(delayMillis: Long, action: () -> Unit) = unnamed.runDelayed(delayMillis, action)

    @JvmStatic fun runDelayed(delayMillis: Long, action: Runnable) = unnamed.runDelayed(delayMillis) { action.run() }

    /**
     * Opens the bottom sheet that holds [fragment] to full height, or lets it wrap its content;
     * nothing happens outside a sheet.
     */
    @JvmStatic fun applyFullHeight(fragment: Fragment, fullHeight: Boolean) {
        var host: Fragment? = fragment
        while (host != null && host !is BottomSheetDialogFragment) host = host.parentFragment
        // Returns when no ancestor is a sheet fragment, or when its dialog is absent or not a
        // BottomSheetDialog.
        val sheet = (host as? BottomSheetDialogFragment)?.dialog as? BottomSheetDialog ?: return
        if (fullHeight) {
            sheet.behavior.skipCollapsed = true
            sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            // Only the host fragment's root view is set to wrap its content. The behaviour's state
            // and skipCollapsed stay as an earlier full-height call left them.
            val root = host.view ?: return
            root.layoutParams = root.layoutParams?.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        }
    }
}

/** The app's log. */
object AppLog {
    @JvmField val tree: Timber.Forest = Timber.Forest

    @JvmStatic fun log(message: String) = Timber.d(message)
}

/** Coroutine starts in the compiled form, with the defaults mask last. */
object Extensions {
    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        CoroutineLauncher.launch(scope, context, start, block, mask)
}

/** The lifecycle scopes of the screens. */
object ErrorReporter2 {
    @JvmStatic fun lifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic fun scopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic fun scope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}

/** When a screen's Compose content is disposed. */
object CompositionStrategies {
    @JvmField val DEFAULT: ViewCompositionStrategy = ViewCompositionStrategy.Default
    /**
     * disposeStrategy and lifecycleStrategy are the same strategy: content is disposed when the
     * view tree's lifecycle is destroyed, not when the view is detached.
     */
    @JvmField val disposeStrategy: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    @JvmField val lifecycleStrategy: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
}

/** Even space between a list's items: [space] px before each item but the first. */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 (the first item) and NO_POSITION (-1, such as a view being removed) get no
        // offset. With space 16, items are 16 px apart and nothing is added before the first.
        if (parent.getChildAdapterPosition(view) <= 0) return
        // Only a LinearLayoutManager or one of its subclasses set to horizontal counts as
        // horizontal. Any other layout manager puts the space at the top.
        val horizontal = (parent.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.left = space else outRect.top = space
    }
}
