/*
 * Emits a column for a text field: an optional title, a row with the caller's inner text field in
 * a weighted box and an icon tied to onClick, a divider coloured by focus, and an optional hint.
 * Each layout node is opened with startReusableNode, created on insert or reused otherwise, given
 * its measure policy, local map, key hash and modifier, and closed with end(true), innermost
 * first. Optional parts sit in replace groups that are closed with end(false) whether or not they
 * emit.
 */
package unnamed

import androidx.compose.foundation.layout.LayoutWeightElement

/**
 * Decoration of a text field: an optional title above, the field with a clickable trailing icon,
 * an underline coloured by focus and an optional hint below.
 */
class TextFieldDecoration(
    @JvmField val text: String?,
    @JvmField val focused: Boolean,
    @JvmField val label: String?,
    @JvmField val focusedLabel: String?,
    @JvmField val icon: IconSource,
    @JvmField val onClick: () -> Unit,
) : ComposableLambda3 {
    override fun invoke(textFieldArg: Any?, composerArg: Any?, flagsArg: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val innerTextField = textFieldArg as Function2<Any?, Any?, Any?>
        val composer = composerArg as ComposerHandle
        val num = (flagsArg as Number).toInt()
        var i = num
        // When both bits of mask 6 are clear, the change state of innerTextField is unknown, so
        // the composer is asked: changed sets 4 and unchanged sets 2. For example, num 0 with an
        // unchanged field gives i = 2.
        if ((num and 6) == 0) {
            i = num or (if ((composer as ComposerRuntime).changed(innerTextField)) 4 else 2)
        }
        // Skips only if i has bits 2 and 16 set and bit 1 clear (i and 19 equals 18) while the
        // composer is skipping. For example, num 16 with an unchanged field gives i = 18 and
        // skips, while i = 2 recomposes.
        if ((i and 19) == 18 && (composer as ComposerRuntime).isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val companion = BaseModifier.INSTANCE
            val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.columnStart, composer, 0)
            val runtime = composer as ComposerRuntime
            // Long.hashCode folds the compound key to an Int by XOR of its two halves, e.g.
            // 0x100000001 gives 1 xor 1 = 0.
            val hashCode = java.lang.Long.hashCode(runtime.compoundKeyHash)
            val localMap = runtime.currentLocalMap()
            val columnModifier = ModifierMaterializer.materialize(composer, companion)
            val nodeFactory = UiNodeOps.nodeFactory
            // Each startReusableNode here pairs with a later end(true): the column's at the end,
            // the row's after the icon and the box's after the inner field.
            runtime.startReusableNode()
            if (runtime.inserting) {
                runtime.createNode(nodeFactory)
            } else {
                runtime.useNode()
            }
            val setMeasurePolicy = UiNodeOps.setMeasurePolicy
            NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = UiNodeOps.setLocalMap
            NodeUpdater.set(composer, localMap, setLocalMap)
            val setKeyHash = UiNodeOps.setCompositeKeyHash
            // The key hash is pushed to the node only on insert or when it differs from the
            // remembered value.
            if (runtime.inserting || runtime.rememberedValue() != hashCode) {
                CompositeKeys.applyKeyHash(hashCode, runtime, hashCode, setKeyHash)
            }
            val setModifier = UiNodeOps.setModifier
            NodeUpdater.set(composer, columnModifier, setModifier)
            runtime.startReplaceGroup(1621956602)
            // The title is drawn only for non-null text that contains a non-whitespace character.
            if (text != null && !text.isBlank()) {
                val style = (runtime.consume(TypographyLocals.current) as TypographySet).labelStyle
                TextComponent.render(text, null, (runtime.consume(ColorLocals.current) as ThemeColors).text.caption, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
            }
            // Closes the title group even when nothing was drawn, so group nesting stays balanced.
            runtime.end(false)
            val spacing = 8f
            SpacerComponent.render(composer, androidx.compose.foundation.layout.c.c(companion, spacing))
            val verticalAlign = Alignments.centerVertically
            val rowPolicy = RowLayout.measurePolicy(Arrangements.start, verticalAlign, composer, 48)
            val rowHash = java.lang.Long.hashCode(runtime.compoundKeyHash)
            val rowLocalMap = runtime.currentLocalMap()
            val rowModifier = ModifierMaterializer.materialize(composer, companion)
            runtime.startReusableNode()
            if (runtime.inserting) {
                runtime.createNode(nodeFactory)
            } else {
                runtime.useNode()
            }
            NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, rowLocalMap, setLocalMap)
            if (runtime.inserting || runtime.rememberedValue() != rowHash) {
                CompositeKeys.applyKeyHash(rowHash, runtime, rowHash, setKeyHash)
            }
            NodeUpdater.set(composer, rowModifier, setModifier)
            if (!(1.0f > 0.0)) {
                Checks.illegalArgument("invalid weight; must be greater than zero")
            }
            // Weight 1 with fill true lets the box take the row's remaining width after the icon.
            val weight = LayoutWeightElement(FloatRanges.coerceAtMost(1.0f, Float.MAX_VALUE), true)
            val boxPolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
            val boxHash = java.lang.Long.hashCode(runtime.compoundKeyHash)
            val boxLocalMap = runtime.currentLocalMap()
            val boxModifier = ModifierMaterializer.materialize(composer, weight)
            runtime.startReusableNode()
            if (runtime.inserting) {
                runtime.createNode(nodeFactory)
            } else {
                runtime.useNode()
            }
            NodeUpdater.set(composer, boxPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, boxLocalMap, setLocalMap)
            if (runtime.inserting || runtime.rememberedValue() != boxHash) {
                CompositeKeys.applyKeyHash(boxHash, runtime, boxHash, setKeyHash)
            }
            NodeUpdater.set(composer, boxModifier, setModifier)
            // Only the innerTextField bits of i (mask 14) are forwarded.
            innerTextField.invoke(composer, i and 14)
            runtime.end(true)
            val iconModifier = AlphaModifier.alpha(companion, 0.64f)
            runtime.startReplaceGroup(-1572189761)
            val action = this.onClick
            val actionChanged = runtime.changedInstance(action)
            var remembered = runtime.rememberedValue()
            // The wrapped onClick is remembered and rebuilt only when the onClick instance changes
            // or the slot is still empty, so the same action object is reused across
            // recompositions.
            if (actionChanged || remembered === SlotMarkers.EMPTY) {
                remembered = IndexedAction(7, action)
                runtime.updateRememberedValue(remembered)
            }
            val clickAction = remembered as Function0<*>
            runtime.end(false)
            val clickableIcon = androidx.compose.foundation.a.d(15, iconModifier, null, clickAction, false)
            val iconSize = IconSize.XS
            // The icon uses the configured source at XS size, with the alpha 0.64 modifier built
            // above.
            IconComponent.render(this.icon, clickableIcon, null, iconSize, null, composer, 3072, 20)
            runtime.end(true)
            SpacerComponent.render(composer, androidx.compose.foundation.layout.c.c(companion, spacing))
            val colorsLocal = ColorLocals.current
            val textColors = (runtime.consume(colorsLocal) as ThemeColors).text
            val isFocused = this.focused
            // The underline uses the active text colour while focused and the inactive one
            // otherwise.
            val lineColor = if (isFocused) textColors.active else textColors.inactive
            DividerComponent.render(androidx.compose.foundation.layout.c.c(companion, 1f), 2, lineColor, composer, 54)
            runtime.startReplaceGroup(1621995342)
            val hint = this.label
            val focusedHint = this.focusedLabel
            // Unfocused shows label and focused shows focusedLabel, each only if hasText accepts
            // it. For example, unfocused with a null label shows nothing even when focusedLabel
            // has text.
            if (!isFocused && StringChecks.hasText(hint) || isFocused && StringChecks.hasText(focusedHint)) {
                val shownHint = if (isFocused) focusedHint!! else hint!!
                val hintColors = (runtime.consume(colorsLocal) as ThemeColors).text
                val hintColor = if (isFocused) hintColors.active else hintColors.inactive
                // Unfocused hints get alpha 0.4 and focused ones 1.0.
                val hintAlpha = if (isFocused) 1.0f else 0.4f
                val hintStyle = (runtime.consume(TypographyLocals.current) as TypographySet).labelStyle
                TextComponent.render(shownHint, null, ColorAlpha.withAlpha(hintColor, hintAlpha), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 0, 0, 65530)
            }
            runtime.end(false)
            // Closes the outer column opened at the top.
            runtime.end(true)
        }
        return Unit
    }
}
