/*
 * Emits a column node for a bottom sheet and fills it in. Each pass builds the column's modifier
 * chain from the content insets and a block remembered for the drag progress, then creates or
 * reuses the node and writes its policy, locals, key hash and modifier. If there is a drag handle,
 * it nests a box node carrying remembered semantics actions, and then it calls the sheet body.
 * Remembered blocks live in composer slots and are rebuilt only when an input reports a change or
 * the slot still holds the empty marker.
 */
package unnamed

import androidx.compose.foundation.layout.HorizontalAlignElement
import com.dorsaza.tanuki.R

// Sheet column: an optional drag handle box above the sheet body.
class BottomSheetContent(
    val contentInsets: (UiComposer, Int) -> SheetInsets,
    val dragSource: DragProgress,
    val dragHandle: ((UiComposer, Int) -> Unit)?,
    val sheetState: PageSource2,
    val onDismissRequest: () -> Unit,
    val scope: TaskScope,
    val sheetBody: ComposableBlock
) : (UiComposer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: UiComposer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer reports it is skipping, the
        // whole group is skipped and nothing below is emitted again.
        if ((changed and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
            (composer as UiComposerImpl).skipGroup()
        } else {
            val fullWidth = androidx.compose.foundation.layout.c.b(EmptyModifier.instance, 1.0f)
            val integer = 0
            val insets = contentInsets(composer, integer)
            val insetsModifier = SharedUtils.wrapModifier(fullWidth, LambdaDispatcher.disposeTk, SingleArgLambda(insets, 12))
            val impl = composer as UiComposerImpl
            val progress = dragSource
            val progressChanged = impl.instanceChanged(progress)
            var layerBlock = impl.readSlot()
            val emptySlot = SlotMarkers.empty
            // The block is kept across passes and recreated only when dragSource is a different
            // instance or the slot is still empty, so an unchanged source reuses the stored
            // Listener2.
            if (progressChanged || layerBlock == emptySlot) {
                layerBlock = Listener2(progress, 14)
                impl.updateSlot(layerBlock)
            }
            val layerModifier = androidx.compose.ui.graphics.a.a(insetsModifier, layerBlock as Function1<Any?, Unit>)
            val columnPolicy = ColumnPolicies.columnPolicy(
                LayoutArrangements.vertical,
                AppDispatchers.columnAlignment,
                impl,
                0
            )
            val hashCode = java.lang.Long.hashCode(impl.keyHash)
            val localMap = impl.localMap()
            val columnModifier = SharedUtils.composeModifier(impl, layerModifier)
            val factory = NodeUpdaters.factory
            // On the first pass the node is inserted from the factory; on later passes the
            // existing node is reused, and the updaters that follow write to whichever node this
            // is.
            impl.startNode()
            if (impl.inserting) {
                impl.insertNode(factory)
            } else {
                impl.reuseNode()
            }
            val setPolicy = NodeUpdaters.setPolicy
            SlotUpdater.update(impl, columnPolicy, setPolicy)
            val setLocals = NodeUpdaters.setLocals
            SlotUpdater.update(impl, localMap, setLocals)
            val setKeyHash = NodeUpdaters.setKeyHash
            // The key hash is written only when inserting or when the stored slot value differs,
            // which skips the node update on passes where it is unchanged.
            if (impl.inserting || impl.readSlot() != hashCode) {
                StringUtils.updateKeyHash(
                    hashCode,
                    impl,
                    hashCode,
                    setKeyHash
                )
            }
            val setModifier = NodeUpdaters.setModifier
            SlotUpdater.update(impl, columnModifier, setModifier)
            val columnScope = SheetColumnScope.instance
            impl.startGroup(-1636564008)
            val handle = dragHandle
            // A null dragHandle leaves the group empty, so the column holds only the sheet body.
            if (handle != null) {
                val collapseLabel = ResourceStrings.resolve(impl, R.string.m3c_bottom_sheet_collapse_description)
                val dismissLabel = ResourceStrings.resolve(impl, R.string.m3c_bottom_sheet_dismiss_description)
                val expandLabel = ResourceStrings.resolve(impl, R.string.m3c_bottom_sheet_expand_description)
                val alignment = AppDispatchers.handleAlignment
                val element = HorizontalAlignElement(alignment)
                val state = sheetState
                // Kotlin's or evaluates both sides, so every change check runs on each pass
                // instead of stopping at the first change; the scope is compared by instance and
                // the rest by value.
                val stateChanged = impl.valueChanged(state) or impl.valueChanged(dismissLabel)
                val dismiss = onDismissRequest
                val dismissChanged = stateChanged or impl.valueChanged(dismiss) or impl.valueChanged(expandLabel)
                val coroutineScope = scope
                val anyChanged = dismissChanged or impl.instanceChanged(coroutineScope) or impl.valueChanged(collapseLabel)
                var semanticsBlock = impl.readSlot()
                if (anyChanged || semanticsBlock == emptySlot) {
                    // The semantics block captures the sheet state, the three resolved labels, the
                    // dismiss callback and the scope, so rebuilding it when any of them changes
                    // keeps the actions on current values.
                    semanticsBlock = BottomSheetAction(state, dismissLabel, expandLabel, collapseLabel, dismiss, coroutineScope, 4)
                    impl.updateSlot(semanticsBlock)
                }
                val handleModifier = SemanticsModifiers.withSemantics(element, true, semanticsBlock as Function1<Any?, Unit>)
                val boxPolicy = BoxPolicies.boxPolicy(AppDispatchers.boxAlignment, false)
                val handleHashCode = java.lang.Long.hashCode(impl.keyHash)
                val handleLocalMap = impl.localMap()
                val boxModifier = SharedUtils.composeModifier(impl, handleModifier)
                impl.startNode()
                if (impl.inserting) {
                    impl.insertNode(factory)
                } else {
                    impl.reuseNode()
                }
                SlotUpdater.update(impl, boxPolicy, setPolicy)
                SlotUpdater.update(impl, handleLocalMap, setLocals)
                if (impl.inserting || impl.readSlot() != handleHashCode) {
                    StringUtils.updateKeyHash(
                        handleHashCode,
                        impl,
                        handleHashCode,
                        setKeyHash
                    )
                }
                SlotUpdater.update(impl, boxModifier, setModifier)
                handle(impl, integer)
                impl.closeGroup(true)
            }
            // The group is closed whether or not a handle was drawn, so opens and closes stay
            // balanced; the final close below ends the column node.
            impl.closeGroup(false)
            val bodyFlags = 6
            sheetBody.invoke(columnScope, impl, bodyFlags)
            impl.closeGroup(true)
        }
    }
}
