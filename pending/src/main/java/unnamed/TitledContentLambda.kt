/*
 * Composable body that emits one layout node and fills it with CellContent built from seed, style
 * and content. The caller's modifier is combined with a remembered OnStateChanged lambda for
 * state, and that lambda is rebuilt only when state changes. The node is created when inserting
 * and reused otherwise; then its measure policy, composition locals, key hash and modifier are
 * set, its content is emitted, and the group is closed. The changed mask decides whether the whole
 * body can be skipped.
 */
package unnamed

class TitledContentLambda(
    val state: ContentState,
    val seed: Long,
    val style: CellStyle,
    val content: Function2<*, *, *>
) : Lambda(3), Function3<Modifier2, Composer, Int, Unit> {

    override fun invoke(
        modifier: Modifier2,
        composer: Composer,
        changed: Int
    ) {

        val impl = composer as ComposerImpl

        var mask = changed

        // Bits 2 and 4 describe the modifier; if the caller left both unset, the modifier is
        // compared here, giving 4 if it changed and 2 if it did not (changed=0 with the same
        // modifier gives mask 2).
        if ((mask and 6) == 0) {
            mask = mask or
                    if (impl.changed(modifier)) 4 else 2
        }

        // Skips only when the modifier is marked unchanged, bit 16 is set, bit 1 is clear and the
        // composer allows skipping: changed=16 with the same modifier gives mask 18 and can skip,
        // while changed=0 gives 2 and always runs the body.
        if ((mask and 19) == 18 && impl.isSkipping()) {

            impl.skipGroup()

        } else {

            val click =
                impl.changed(state)

            val current =
                impl.rememberedValue()

            // Reuses the stored lambda unless state changed or the slot is still empty, in which
            // case a new OnStateChanged for state is built and remembered.
            val lambda =
                if (click || current === ComposerSentinels.EMPTY) {

                    OnStateChanged(state, 0)
                        .also {
                            impl.updateRememberedValue(it)
                        }

                } else current

            val decorated =
                androidx.compose.ui.graphics.a.a(modifier, lambda as Function1<*, *>)

            val layout =
                DimensionResolver.measurePolicy(
                    Alignments.DEFAULT,
                    false
                )

            val density =
                impl.currentLocals()

            val keyHash =
                java.lang.Long.hashCode(impl.keyHash)

            val materializer =
                SharedUtils.materialize(
                    impl,
                    decorated
                )

            // The node must be started before the setters below, and it is closed by end(true) at
            // the bottom; when inserting, a new node is built with the constructor, otherwise the
            // existing one is reused.
            impl.startNode()

            if (impl.inserting) {
                impl.createNode(ContentSetter.CONSTRUCTOR)
            } else {
                impl.useNode()
            }

            NodeUpdater.set(
                impl,
                layout,
                ContentSetter.SET_MEASURE_POLICY
            )

            NodeUpdater.set(
                impl,
                density,
                ContentSetter.SET_LOCALS
            )

            // The key hash is written only for a new node or when the remembered value differs
            // from keyHash, which avoids rewriting an unchanged hash on recomposition.
            if (impl.inserting ||
                    impl.rememberedValue()
                    != keyHash
            ) {

                ComposeHelpers.applyKeyHash(
                    keyHash,
                    impl,
                    keyHash,
                    ContentSetter.SET_KEY_HASH
                )
            }

            NodeUpdater.set(
                impl,
                materializer,
                ContentSetter.SET_MODIFIER
            )

            // Emitted after the node's setters and before end(true), so the cell content is
            // composed inside this node.
            CellContent.show(
                seed,
                style,
                content,
                impl,
                0
            )

            impl.end(true)
        }
    }
}
