/*
 * Provides composable lambdas that each receive a composer and a changed mask. The modifier
 * lambdas open a replace group and keep their built object in the remembered slot. They rebuild it
 * only when its input changes or the slot is still empty, then end the group. The content lambdas
 * use the mask to decide whether to emit or to skip to the group end.
 */
package unnamed

/**
 * Reads the color from LocalMyProperties and appends a draw block for it to the given modifier.
 */
val BACKGROUND_MODIFIER = { modifier: Modifier2, composer: UiComposer, _: Int ->
    composer as UiComposerImpl
    composer.startReplaceGroup(-2126899193)
    val color = (composer.consume(LocalMyProperties) as ColorProperties).color
    val colorChanged = composer.changed(color)
    var drawBlock = composer.rememberedValue()
    if (colorChanged || drawBlock === SlotDefaults.empty) {
        drawBlock = ColorDrawBlock(color, 0)
        composer.updateRememberedValue(drawBlock)
    }
    val backgroundDrawWithCacheModifier = modifier.then(
        androidx.compose.ui.draw.a.b(ModifierRoot, drawBlock as ColorDrawBlock)
    )
    composer.end(false)
    backgroundDrawWithCacheModifier
}

val CONTENT_BLOCK = { lineStyle: LineStyle, composer: UiComposer, changed: Int ->
    composer as UiComposerImpl
    var flags = changed
    if ((flags and 6) == 0) {
        // Fills the parameter bits only when the caller left them unset: 4 if lineStyle is a
        // different instance than last time, otherwise 2.
        flags = flags or (if (composer.changedInstance(lineStyle)) 4 else 2)
    }
    val hasChanges = (flags and 0x13) != 18
    if (composer.shouldExecute(flags and 1, hasChanges)) {
        DividerLine(
            androidx.compose.foundation.a.b(
                androidx.compose.foundation.layout.c.c(
                    androidx.compose.foundation.layout.c.b(
                        androidx.compose.foundation.layout.b.h(ModifierRoot, 0f, LineDimens.verticalPadding),
                        1f
                    ),
                    LineDimens.height
                ),
                lineStyle.color,
                LineShapes.shape
            ),
            composer,
            0
        )
    } else {
        composer.skipToGroupEnd()
    }
}

val ITEM_BLOCK = { _: ItemScope, composer: UiComposer, changed: Int ->
    if ((changed and 0x11) == 16 && (composer as UiComposerImpl).isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        VerticalSpace(
            composer,
            androidx.compose.foundation.layout.c.k(ModifierRoot, 8)
        )
    }
}

/**
 * Builds a SpanModifier from the current span holder's background and rebuilds it when the holder
 * instance changes; the foreground variant below differs only in the field it reads.
 */
val COMPOUND_SPAN_BACKGROUND = { _: Modifier2, composer: UiComposer, _: Int ->
    composer as UiComposerImpl
    composer.startReplaceGroup(359872873)
    val holder = currentSpanHolder(composer)
    val holderChanged = composer.changedInstance(holder)
    var formatted = composer.rememberedValue()
    if (holderChanged || formatted === SlotDefaults.empty) {
        formatted = SpanModifier(holder.background)
        composer.updateRememberedValue(formatted)
    }
    composer.end(false)
    formatted as SpanModifier
}

val COMPOUND_SPAN_FOREGROUND = { _: Modifier2, composer: UiComposer, _: Int ->
    composer as UiComposerImpl
    composer.startReplaceGroup(359872873)
    val holder = currentSpanHolder(composer)
    val holderChanged = composer.changedInstance(holder)
    var formatted = composer.rememberedValue()
    if (holderChanged || formatted === SlotDefaults.empty) {
        formatted = SpanModifier(holder.foreground)
        composer.updateRememberedValue(formatted)
    }
    composer.end(false)
    formatted as SpanModifier
}
