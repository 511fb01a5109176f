/*
 * Mounts composable content into a ViewGroup, reusing an AndroidComposeView kept as its first
 * child and a WrappedComposition cached in that view's tag. The first call in the process also
 * registers a global snapshot write observer, guarded by an atomic flag. Each call sets the
 * content again and keeps the view's coroutine context equal to the parent's.
 */
package unnamed

import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidComposeView
import com.dorsaza.tanuki.R

fun ComposeContainer.applyComposable(
    parentComposition: CompositionContext,
    content: ComposableContent
): WrappedComposition {
    // One-time setup of the global snapshot write observer
    if (GlobalSnapshotManager.started.compareAndSet(false, true)) {
        // The same channel goes to the task launched on the main dispatcher and to the write
        // observer created below.
        val channel = ChannelFactory.create(1, 6, null)
        CoroutineBuilders.launch(
            CoroutineScopes.create(UiDispatchers.main.value),
            null,
            null,
            ApplySnapshotChanges(channel, null),
            3
        )
        val observer = ChannelTrigger(channel, 1)
        synchronized(Snapshots.lock) {
            // The list is replaced with a new one under the lock, so concurrent registrations are
            // not lost.
            Snapshots.globalWriteObservers = Snapshots.globalWriteObservers + observer
        }
        Snapshots.advanceGlobalSnapshot()
    }

    // Only an AndroidComposeView in slot 0 is reused; with no children, null leads to creating one
    // and adding it with wrap-content params.
    val composeView = if (childCount > 0) {
        getChildAt(0) as? AndroidComposeView
    } else {
        removeAllViews(); null
    } ?: AndroidComposeView(context, parentComposition.coroutineContext).also {
        addView(it.view, wrapContentParams)
    }

    // The tag makes repeated calls on the same view reuse one composition instead of building
    // another.
    return (composeView.view.getTag(R.id.wrapped_composition_tag) as? WrappedComposition
        ?: WrappedComposition(
            composeView,
            Composition(parentComposition, UiApplier(composeView.root))
        ).also {
            composeView.view.setTag(R.id.wrapped_composition_tag, it)
        }).apply {
        setContent(content)
        if (composeView.coroutineContext != parentComposition.coroutineContext) {
            composeView.coroutineContext = parentComposition.coroutineContext
        }
    }
}

val wrapContentParams = ViewGroup.LayoutParams(
    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
)
