/*
 * A RecyclerView holder around an OrientationAwareLayout whose LazyHolder2, built on first access,
 * turns an item's div into a view, fits it to the layout, binds it with the parent context and
 * path, and adds it.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class DivViewHolder(
    val parentContext: BindingContext,
    val frameLayout: OrientationAwareLayout,
    val divBinder: DivBinder,
    val viewCreator: ViewCreator,
    val path: DivStatePath,
    val isPersistent: Boolean
) : RecyclerView.ViewHolder(frameLayout) {
    var currentState: SealedValueBase? = null

    val lazyItem: LazyHolder2 by lazy {
        LazyHolder2 { item ->
            val div = item.div
            val view = viewCreator.createView(div, parentContext.expressionResolver)
            view.fitParentContainer(frameLayout)
            divBinder.attachIndependent(parentContext, view, div, path)
            // When not persistent, earlier children are cleared, so the layout holds only the
            // newest view.
            if (!isPersistent) {
                frameLayout.removeAllViews()
            }
            frameLayout.addView(view)
        }
    }

    init {
        itemView.addOnAttachStateChangeListener(AttachStateListener(this, 5))
    }
}
