/*
 * Walks a div tree, visiting each container's children before preloading the container itself
 * (videos preload first), and collects handles for the started work in one shared list. Every
 * visit reaches preloadDiv, which runs a fresh PreloadTraverser over that node, using the primary
 * holder as image loader, and wraps each returned cancellable. Children are found per kind: item
 * builders for image, grid and tabs, pager items, gallery items, state divs and custom item
 * contents. Galleries and autoplaying videos also add placeholder references.
 */
package unnamed

public class DivPreloadVisitor(
    private val holder: PreloadHolder,
    private val downloadCallback: DownloadCallback,
    private val callback: PreloadCallback,
    resolver: ClickEvent,
) : DivVisitor<Unit>() {
    /**
     * Shared by all visits: every preload and placeholder appends to its items, so it grows with
     * each node visited and is not cleared in this class.
     */
    private val references: ErrorList

    init {
        references = ErrorList(0.toByte(), 1)
    }

    override fun visitDiv(data: SealedValueBase, resolver: ClickEvent) {
        preloadDiv(data, resolver)
    }

    override fun visitImage(data: ImageData, resolver: ClickEvent) {
        val iterator = DivItemBuilders.buildImageItems(data.c, resolver).iterator()
        while (iterator.hasNext()) {
            // Each built item carries its own resolver, which replaces the caller's resolver for
            // that child and its subtree.
            val (div, expressionResolver) = iterator.next() as DivItemBuilderResult
            visit(
                div,
                expressionResolver,
            )
        }
        preloadDiv(data, resolver)
    }

    override fun visitGallery(data: GalleryData, resolver: ClickEvent) {
        val items = data.c.items
        // A gallery with null items still gets its two placeholders and its own preload.
        if (items != null) {
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                visit(iterator.next() as SealedValueBase, resolver)
            }
        }
        // two placeholder references for the gallery
        references.items.add(ContainerAdapter.emptyReference)
        references.items.add(ContainerAdapter.emptyReference)
        preloadDiv(data, resolver)
    }

    override fun visitGrid(data: GridData, resolver: ClickEvent) {
        val iterator = DivItemBuilders.buildGridItems(data.c, resolver).iterator()
        while (iterator.hasNext()) {
            val (div, expressionResolver) = iterator.next() as DivItemBuilderResult
            visit(
                div,
                expressionResolver,
            )
        }
        preloadDiv(data, resolver)
    }

    override fun visitPager(data: PagerData, resolver: ClickEvent) {
        val iterator = DivItemBuilders.pagerItems(data.c).iterator()
        while (iterator.hasNext()) {
            visit(iterator.next() as SealedValueBase, resolver)
        }
        preloadDiv(data, resolver)
    }

    override fun visitTabs(data: TabsData, resolver: ClickEvent) {
        val iterator = DivItemBuilders.buildTabsItems(data.c, resolver).iterator()
        while (iterator.hasNext()) {
            val (div, expressionResolver) = iterator.next() as DivItemBuilderResult
            visit(
                div,
                expressionResolver,
            )
        }
        preloadDiv(data, resolver)
    }

    override fun visitState(data: StateData, resolver: ClickEvent) {
        val iterator = data.c.states.iterator()
        while (iterator.hasNext()) {
            val div = iterator.next().div
            if (div != null) {
                visit(div, resolver)
            }
        }
        preloadDiv(data, resolver)
    }

    override fun visitCustom(data: ContentWrapper, resolver: ClickEvent) {
        val iterator = data.c.items.iterator()
        while (iterator.hasNext()) {
            visit(iterator.next().content, resolver)
        }
        preloadDiv(data, resolver)
    }

    override fun visitVideo(data: VideoData, resolver: ClickEvent) {
        // Runs before the autoplay check, so videos that do not autoplay are still preloaded.
        preloadDiv(data, resolver)
        val c = data.c
        if (!(c.autoplay.evaluate(resolver) as Boolean)) {
            return
        }
        val sources = ArrayList<Any?>()
        val iterator = c.sources.iterator()
        while (iterator.hasNext()) {
            sources.add(iterator.next().url.evaluate(resolver))
        }
        // One placeholder per autoplaying video, however many sources it has.
        references.items.add(ContainerAdapter.emptyReference)
    }

    public fun preloadDiv(data: SealedValueBase, resolver: ClickEvent) {
        // A new traverser is bound to this node's resolver, and its cancellables are read only
        // after its visit returns.
        val traverser = PreloadTraverser(holder.primary as ImageLoader, downloadCallback, resolver)
        traverser.visit(data, resolver)
        val cancellables = traverser.cancellables
        // A null list means nothing is added to the references for this node.
        if (cancellables != null) {
            val iterator = cancellables.iterator()
            while (iterator.hasNext()) {
                val wrapper = CancellableWrapper(iterator.next() as Cancellable)
                references.items.add(wrapper)
            }
        }
        val secondary = holder.secondary as ExtensionController
        val child = data.child
        if (secondary.shouldProcess(child)) {
            val iterator3 = secondary.handlers.iterator()
            if (iterator3.hasNext()) {
                throw StringUtils.failOnNext(iterator3)
            }
        }
    }
}
