/*
 * Walks a tree of div values and subscribes to every observable size expression it finds. Each
 * visit method first observes the node's own width and height through resolveSize, then passes
 * each child to observeDiv. Container, grid and pager children use the expression resolver that
 * ListResolver pairs with each item, while gallery, state and custom children use the parent's
 * resolver. Every subscription goes through addSubscription, and each change notification appends
 * its expression to observedExpressions.
 */
package unnamed

class SubscriptionResolver : BaseResolver<Unit>(), ResolverCallbacks {

    val observedExpressions = ArrayList<Any?>()

    public override val subscriptions: MutableList<Disposable> = mutableListOf()

    public override fun visitDiv(div: SealedValueBase, resolver: ClickEvent) {
        resolveSize(div, resolver)
    }

    public override fun visitContainer(data: ContainerData, resolver: ClickEvent) {
        resolveSize(data, resolver)

        ListResolver.containerItems(data.value, resolver).forEach { item ->
            observeDiv(item.div, item.expressionResolver)
        }
    }

    public override fun visitGrid(data: GridData, resolver: ClickEvent) {
        resolveSize(data, resolver)

        ListResolver.gridItems(data.value, resolver).forEach { item ->
            observeDiv(item.div, item.expressionResolver)
        }
    }

    public override fun visitGallery(data: GalleryData, resolver: ClickEvent) {
        resolveSize(data, resolver)

        // Gallery items are divs themselves and come with no resolver of their own.
        ListResolver.galleryItems(data.value).forEach { item ->
            observeDiv(item, resolver)
        }
    }

    public override fun visitPager(data: PagerData, resolver: ClickEvent) {
        resolveSize(data, resolver)

        ListResolver.pagerItems(data.value, resolver).forEach { item ->
            observeDiv(item.div, item.expressionResolver)
        }
    }

    public override fun visitState(data: StateData, resolver: ClickEvent) {
        resolveSize(data, resolver)

        // States without a div are skipped.
        data.value.states.forEach { state ->
            state.div?.let { div ->
                observeDiv(div, resolver)
            }
        }
    }

    public override fun visitCustom(data: CustomData, resolver: ClickEvent) {
        resolveSize(data, resolver)

        data.value.items.forEach { item ->
            observeDiv(item.div, resolver)
        }
    }

    fun resolveSize(data: SealedValueBase, resolver: ClickEvent) {
        data.root().let { div ->
            observeReference(div.width, resolver)
            observeReference(div.height, resolver)
        }
    }

    fun observeReference(ref: BaseValueHolder, resolver: ClickEvent) {
        // A value that is not an ActionModel, or whose expression is not observable, returns
        // without subscribing.
        val value = ref.get() as? ActionModel ?: return
        // Подписываемся только на изменяемые выражения
        val expression = value.expression as? ObservableExpression ?: return
        // The expression is appended again on every notification, so observedExpressions can hold
        // the same expression many times.
        addSubscription(expression.observe(resolver) { observedExpressions.add(expression) })
    }

}
