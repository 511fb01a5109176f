/*
 * Adapts a list of OutcomeResult items to gallery view holders, each showing one item's div inside
 * an ItemWrapperLayout. Item ids come from a weak map with a running counter, so an item keeps its
 * id while it is still referenced. onBindViewHolder does one of three things: it leaves an already
 * bound view alone, keeps the current child when the old div can be replaced in place, or releases
 * the children and creates a new view. After that it registers the item's runtime and binds the
 * div under an item path. When a holder is reattached, onViewAttachedToWindow reapplies item state
 * for the div it last bound.
 */
package unnamed

import android.view.ViewGroup
import com.dorsaza.tanuki.R
import java.util.WeakHashMap

class GalleryAdapter(
    items: List<OutcomeResult>,
    val bindingContext: BindingContext,
    val divBinder: DivBinder,
    val viewCreator: ViewCreator,
    val itemStateBinder: ItemHolder,
    val path: DivStatePath
) : ItemListAdapter<GalleryViewHolder, OutcomeResult>(items) {

    /**
     * Keys are held weakly, so an entry can vanish once its item is no longer strongly referenced;
     * equal items share one id.
     */
    val itemIds = WeakHashMap<OutcomeResult, Long>()
    /**
     * Only ever increases, so the first three distinct items get ids 0, 1 and 2.
     */
    var nextItemId = 0L

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        val item = items[position]

        // An item seen for the first time gets the current counter, which then advances; a known
        // item returns its stored id.
        return itemIds[item] ?: (nextItemId++).also { itemIds[item] = it }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val context = bindingContext.divView.context
        val itemLayout = ItemWrapperLayout(context)
        return GalleryViewHolder(
            bindingContext,
            itemLayout,
            divBinder,
            viewCreator,
            itemStateBinder,
            path
        )
    }

    override fun onViewAttachedToWindow(holder: GalleryViewHolder) {
        super.onViewAttachedToWindow(holder)
        // oldDiv is null until the holder has been bound once, so a holder that was never bound
        // gets no state reapplied.
        val oldDiv = holder.oldDiv
        if (oldDiv != null) {
            holder.itemStateBinder.invoke(holder.itemLayout, oldDiv)
        }
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        val item = items[position]
        val context = bindingContext.withResolver(item.resolver)
        val div = item.div
        val layout = holder.itemLayout
        val divView = context.divView
        // Only the div is recorded, and no rebinding takes place.
        if (BindingChecks.isAlreadyBound(layout, divView, div)) {
            holder.oldDiv = div
        } else {
            val resolver = context.expressionResolver
            val child = layout.child
            val oldDiv = holder.oldDiv
            // The current child stays when the previous div can be replaced in place.
            val reusedView = if (child != null && oldDiv != null) {
                // Without a resolver from the child's binding context, the child cannot be
                // compared and is not reused.
                val oldResolver = (child as? BindingContextHolder)?.bindingContext?.expressionResolver
                if (oldResolver != null && DivComparison.canReplace(oldDiv, div, oldResolver, resolver)) child else null
            } else {
                null
            }
            val view = reusedView ?: run {
                if (holder.oldDiv != null) {
                    LogConfig.isEnabled(LogLevel.DEBUG)
                }
                // Every child is released through the view's release visitor before all of them
                // are removed.
                for (childView in ChildViewSequence(layout)) {
                    ViewRelease.release(divView.releaseViewVisitor, childView)
                }
                layout.removeAllViews()
                holder.viewCreator.create(div, context.expressionResolver).also { layout.addView(it) }
            }
            holder.oldDiv = div
            layout.setTag(R.id.div_gallery_item_index, position)
            // The id depends on the div value and the position, and it is used both for runtime
            // registration and for the item path.
            val id = GalleryBindingUtils.itemId(div.value(), position)
            val holderPath = holder.path
            val pathString = holderPath.pathString
            val variables = div.value().variables()
            val reporter = holder.errorReporterLazy.value as ItemErrorReporter
            GalleryBindingUtils.registerRuntime(context.runtimeRegistry, id, pathString, variables, resolver, reporter)
            context.runtimeRegistry?.register(div.value())
            val itemPath = holderPath.append(id)
            val binder = holder.divBinder
            binder.bind(context, view, div, itemPath)
            // Called only after bind has applied the div to the view.
            binder.complete()
        }
    }
}
