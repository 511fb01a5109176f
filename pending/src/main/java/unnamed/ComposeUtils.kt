/*
 * Supplies measure policies and child placement for an alignment-based container. Two tables,
 * built once, map nine alignment constants to a BoxMeasurePolicy, one table per flag value, and
 * getOrCreateHandler reads from them. ProvideContent emits one layout node whose measure policy is
 * defaultValue, and it redoes the node updates only when the modifier changed.
 */
package unnamed

object ComposeUtils {
    /**
     * Built at object initialization; getOrCreateHandler uses this table for flag true and
     * falseProviders for false.
     */
    @JvmField
    val trueProviders = createProviders(true)
    @JvmField
    val falseProviders = createProviders(false)
    @JvmField
    val defaultValue = SpanDefaults.defaultSpan

    /**
     * Sizes the map for its nine keys, pairing each alignment with a policy built from that
     * alignment and flag.
     */
    @JvmStatic
    fun createProviders(
        flag: Boolean
    ): KeyValueMap<Alignment, MeasurePolicy> =
        KeyValueMap<Alignment, MeasurePolicy>(9).apply {
            AppDispatchers.topStart.also { set(it, BoxMeasurePolicy(it, flag)) }
            AppDispatchers.topCenter.also { set(it, BoxMeasurePolicy(it, flag)) }
            AppDispatchers.topEnd.also { set(it, BoxMeasurePolicy(it, flag)) }
            AppDispatchers.centerStart.also { set(it, BoxMeasurePolicy(it, flag)) }
            AppDispatchers.center.also { set(it, BoxMeasurePolicy(it, flag)) }
            AppDispatchers.centerEnd.also { set(it, BoxMeasurePolicy(it, flag)) }
            AppDispatchers.bottomStart.also { set(it, BoxMeasurePolicy(it, flag)) }
            AppDispatchers.bottomCenter.also { set(it, BoxMeasurePolicy(it, flag)) }
            AppDispatchers.bottomEnd.also { set(it, BoxMeasurePolicy(it, flag)) }
        }

    /**
     * An alignment outside the nine keys, such as a custom one, gets a fresh uncached policy on
     * every call.
     */
    @JvmStatic
    fun getOrCreateHandler(
        alignment: Alignment,
        flag: Boolean
    ): MeasurePolicy =
        (if (flag) trueProviders else falseProviders).get(alignment)
            ?: BoxMeasurePolicy(alignment, flag)

    /**
     * Height is masked to 32 bits so the sign extension of a negative value cannot overwrite the
     * width half of the packed long.
     */
    @JvmStatic
    fun applyLayoutModifier(
        measuredItem: ClickListener2,
        placeable: AlignmentLayoutBox,
        measurable: Measurable,
        layoutDirection: LayoutDirection,
        constraintWidth: Int,
        constraintHeight: Int,
        currentAlignment: Alignment
    ) {
        // A ResultHolder in the child's parent data overrides currentAlignment.
        val alignment = (measurable.parentData as? ResultHolder)?.alignment ?: currentAlignment

        // sizes are packed as width in the high and height in the low 32 bits
        measuredItem.place(
            placeable,
            alignment.align(
                (placeable.contentWidth.toLong() shl 32) or (placeable.contentHeight.toLong() and 0xFFFFFFFFL),
                (constraintWidth.toLong() shl 32) or (constraintHeight.toLong() and 0xFFFFFFFFL),
                layoutDirection
            )
        )
    }

    @JvmStatic
    fun ProvideContent(
        modifier: Modifier2,
        composer: Composer,
        changed: Int
    ) {
        val impl = composer as GroupComposer
        impl.startRestartGroup(-211209833)

        // If bits 1 and 2 of changed (mask 6) carry no state, modifier is compared with the stored
        // one: 4 means changed, 2 unchanged; e.g. changed 0 with a new modifier gives dirty 4.
        val dirty = if ((changed and 6) == 0) {
            (if (impl.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }

        // The second argument is false only when dirty's low two bits are 2, the unchanged case;
        // dirty 4 makes it true.
        if (impl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val keyHash = impl.compoundKeyHash.hashCode()
            val materialized = UiUtils.materializeModifier(impl, modifier)
            val locals = impl.currentLocalMap()
            val factory = NodeSetters.nodeFactory
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            NodeUpdater.set(impl, defaultValue, NodeSetters.setMeasurePolicy)
            NodeUpdater.set(impl, locals, NodeSetters.setLocals)
            NodeUpdater.set(impl, materialized, NodeSetters.setModifier)
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                ComposeHelpers.updateCompositeKeyHash(keyHash, impl, keyHash, NodeSetters.setCompositeKeyHash)
            }
            impl.end(true)
        } else {
            impl.skipToGroupEnd()
        }

        // A non-null scope gets a RestartBlock with the same modifier and changed, so this group
        // can be rerun alone.
        val scope = impl.endRestartGroup()
        if (scope != null) {
            scope.block = RestartBlock(modifier, changed, 2)
        }
    }
}
