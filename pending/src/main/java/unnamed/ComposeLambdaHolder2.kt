/*
 * Runs one of thirteen two-argument behaviours picked by caseIndex, with the captured target as
 * the object each one acts on. The composable branches read a composer and change flags, then
 * either run their content or skip to the group end. Three of them first emit a layout node: start
 * a group, create or reuse the node, set its measure policy, locals, key hash and modifier, run
 * the content, then close the node. The other branches forward arguments, chain modifiers, route
 * regex failures, refresh error and warning summaries, compare value types, return the app or
 * compute sheet anchors.
 */
package unnamed

import com.dorsaza.tanuki.core.application.App
import java.util.regex.PatternSyntaxException

/**
 * Each branch casts target to a different type, so target must match what caseIndex expects or the
 * cast throws ClassCastException. Any caseIndex outside 0 to 11 takes the final branch.
 */
class ComposeLambdaHolder2(
    @JvmField val target: Any?,
    @JvmField val caseIndex: Int
) : AbstractLambda(2), Function2<Any?, Any?, Any?> {
    /**
     * Every branch returns Unit except four: 4 returns the chained Modifier, 7 a Boolean, 8 the
     * target as App, and 10 a Pair of anchors and sheet value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Runs the container content unless the composer may skip it
                val composer = obj as Composer
                // The low two flag bits decide whether execution is forced, and only bit 0 is
                // passed on as changed. For example, flags 6 give a low pair of 2, so default is
                // false and changed becomes 0, which leaves the choice to shouldExecute.
                var changed = (obj2 as Number).toInt()
                val default = changed and 3 != 2
                changed = changed and 1
                val composer2 = composer as ComposerImpl
                if (composer2.shouldExecute(changed, default)) {
                    (target as ComposeContainer).content(composer2, 0)
                } else {
                    composer2.skipToGroupEnd()
                }
                return Unit
            }
            // The index may arrive as any Number and is truncated by toInt. The item is passed to
            // the receiver unchanged.
            1 -> {
                val i = (obj as Number).toInt()
                val obj3 = obj2 as ReceivedItem
                (target as IndexedReceiver).receive(i, obj3)
                return Unit
            }
            2 -> {
                // Invokes the scoped content unless the composer may skip it
                val composer = obj as Composer
                // The branch skips only when the low flag pair is 2 and the composer is skipping.
                // Flags 6 on a skipping composer skip; flags 0 always run, with ContentScope as
                // the receiver.
                if ((obj2 as Number).toInt() and 3 != 2 || !(composer as ComposerImpl).skipping) {
                    (target as ComposableFunction3).invoke(ContentScope, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                // Emits a column node and invokes the column content inside it
                val composer = obj as Composer
                // This uses the same rule as branch 2, and a skip here drops the node emission as
                // well as the content.
                if ((obj2 as Number).toInt() and 3 != 2 || !(composer as ComposerImpl).skipping) {
                    val modifier: Modifier = Modifier
                    // The column policy is built from top arrangement and the column alignment.
                    // The key hash, locals and materialized modifier are all read before the group
                    // starts.
                    val h = ColumnLayout.measurePolicy(Arrangement.Top, Alignments.columnAlignment, composer, 0)
                    val keyHash = CompositionKeys.currentKeyHash(composer)
                    val composerImpl = composer as ComposerImpl
                    val localMap = composerImpl.currentCompositionLocalScope()
                    val materialized = ComposedModifiers.materializeModifier(composer, modifier)
                    composerImpl.startRestartGroup()
                    // A new node is created only while the composer is inserting; otherwise the
                    // node already at this position is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(UiNodeOps.nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composer, h, UiNodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, UiNodeOps.setLocalMap)
                    // The key hash is written only for a new node or when the stored slot differs,
                    // so an unchanged hash is not written again.
                    if (composerImpl.inserting || composerImpl.nextSlot() != keyHash) {
                        Outlines.updateKeyHash(keyHash, composerImpl, keyHash, UiNodeOps.setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, UiNodeOps.setModifier)
                    (target as ScopedComposable).invoke(ColumnScopeImpl, composer, 6)
                    // This closes the node opened above, after the column content has run inside
                    // it with flags 6.
                    composerImpl.endNode(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                // Chains modifiers, materializing composed elements first
                val e1 = obj as Modifier
                var e2: Modifier = obj2 as ModifierElement
                // Only composed elements are expanded. Their factory runs with the target composer
                // and its result is materialized before chaining; any other element is appended as
                // it is.
                if (e2 is ComposedModifier) {
                    val factory = e2.factory
                    val composer = target as Composer
                    e2 = ComposedModifiers.materialize(composer, factory.invoke(Modifier, composer, 0) as Modifier)
                }
                return e1.then(e2)
            }
            5 -> {
                // Reports invalid regex patterns, otherwise falls back to the other handler
                val exception = obj as Exception
                val other = obj2 as Function0<*>
                // Only PatternSyntaxException is converted, with its pattern placed in the
                // message. Any other exception just calls other, and that exception is not passed
                // on.
                if (exception is PatternSyntaxException) {
                    (target as ExceptionHandler).handle(IllegalArgumentException("Invalid regex pattern '${exception.pattern}'."))
                } else {
                    other.invoke()
                }
                return Unit
            }
            6 -> {
                // Stores the new errors and warnings and publishes a summary of the last 25 of each
                val errors = obj as List<*>
                val warnings = obj2 as List<*>
                val novelViewModelV4 = target as VariableRegistry
                val novelViewModelV4DataHolder = novelViewModelV4.errors as ArrayList<Any?>
                // Both stored lists are replaced rather than appended to, and each incoming list
                // is copied by toList first.
                novelViewModelV4DataHolder.clear()
                novelViewModelV4DataHolder.addAll(errors.toList())
                val arrayList = novelViewModelV4.warnings as ArrayList<Any?>
                arrayList.clear()
                arrayList.addAll(warnings.toList())
                val somethingHolder = novelViewModelV4.counter as CounterModel
                val storedErrors = novelViewModelV4.errors as ArrayList<Any?>
                // The counts come from the full lists, while each text holds at most 25 lines.
                // With 30 errors, errorCount is 30 and the text lists errors 6 to 30, oldest
                // first.
                val limit = storedErrors.size
                val errorsText = Outlines.concat(
                    "Last 25 errors:\n",
                    storedErrors.takeLast(25).joinToString("\n", transform = Formatters.errorLine)
                )
                // The state is a copy of the current counter model, so fields not named here keep
                // their values.
                novelViewModelV4.updateState(
                    somethingHolder.copy(
                        errorCount = limit,
                        warningCount = arrayList.size,
                        errorsText = errorsText,
                        warningsText = Outlines.concat(
                            "Last 25 warnings:\n",
                            arrayList.takeLast(25).joinToString("\n", transform = Formatters.warningLine)
                        )
                    )
                )
                return Unit
            }
            7 -> {
                // An integer also satisfies a declared number type
                val type = obj as ValueType
                val declaredType = obj2 as ValueType
                var result = true
                // Identical types match at once. Otherwise only INTEGER against a declared NUMBER
                // passes: (INTEGER, NUMBER) gives true, while (NUMBER, INTEGER) gives false.
                if (type !== declaredType) {
                    result = if (type == ValueType.INTEGER) {
                        declaredType == ValueType.NUMBER
                    } else {
                        false
                    }
                }
                return result
            }
            8 -> {
                // Both arguments are ignored.
                return target as App
            }
            9 -> {
                // Emits a node for every content lambda in the list
                val composer = obj as Composer
                val changed = (obj2 as Number).toInt()
                // This splits the flags as branch 0 does; here skip is true when the low pair is
                // not 2. Flags 3 give skip true and flag 1.
                val skip = (changed and 3) != 2
                val flag = (changed and 1)
                val current = composer as ComposerImpl
                if (current.shouldExecute(flag, skip)) {
                    val contents = target as List<*>
                    val size = contents.size
                    // Each entry gets its own group and virtual node, created when inserting and
                    // reused otherwise. Its key hash is refreshed under the usual rule, and the
                    // entry runs with flags 0. An empty list emits nothing.
                    for (index in 0 until size) {
                        val content = contents[index] as Function2<Any?, Any?, Any?>
                        val keyHash = current.compositeKeyHash.hashCode()
                        current.startRestartGroup()
                        if (current.inserting) {
                            current.createNode(UiNodeOps.virtualNodeFactory)
                        } else {
                            current.useNode()
                        }
                        if (current.inserting || current.nextSlot() != keyHash) {
                            Outlines.updateKeyHash(keyHash, current, keyHash, UiNodeOps.setKeyHash)
                        }
                        content.invoke(current, 0)
                        current.endNode(true)
                    }
                } else {
                    current.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                // Builds the sheet anchors and picks the target value they support
                val sheetResolver = (obj as PackedSize).packedValue
                val copy = (obj2 as PackedConstraints).packedValue
                // Only the maximum height of the constraints feeds the anchors, together with the
                // packed size and the sheet state.
                val newItems = PackedConstraints.maxHeight(copy)
                val viewModel = target as SheetState
                val pf = SheetAnchorsBuilder(newItems, sheetResolver, viewModel)
                val pf1 = AnchorsConfig()
                // The builder fills the config's anchors map, and MapAnchors then wraps that map.
                pf.invoke(pf1)
                val newOffsets = pf1.anchors
                val translations = MapAnchors(newOffsets)
                val viewState = viewModel.anchoredState.currentValueState.value as SheetValue
                // Hidden stays Hidden. A visible value takes PartiallyExpanded, then Expanded,
                // then Hidden, depending on which anchors exist, so Expanded with both anchors
                // present yields PartiallyExpanded.
                val xr1 = when (viewState) {
                    SheetValue.Hidden -> SheetValue.Hidden
                    SheetValue.PartiallyExpanded, SheetValue.Expanded -> {
                        when {
                            newOffsets.containsKey(SheetValue.PartiallyExpanded) -> SheetValue.PartiallyExpanded
                            newOffsets.containsKey(SheetValue.Expanded)          -> SheetValue.Expanded
                            else                                                 -> SheetValue.Hidden
                        }
                    }
                }
                return Pair(translations, xr1)
            }
            11 -> {
                // Emits a box node and invokes the current content of the state inside it
                val composer = obj as Composer
                if ((obj2 as Number).toInt() and 3 != 2 || !(composer as ComposerImpl).skipping) {
                    val modifier = SemanticsModifiers.semantics(Modifier, false, LambdaDispatcher.semanticsBlock)
                    // The box policy receives false here, while the final branch passes true.
                    val u1 = BoxLayout.measurePolicy(Alignments.boxAlignment, false)
                    val keyHash = CompositionKeys.currentKeyHash(composer)
                    val composerImpl = composer as ComposerImpl
                    val localMap = composerImpl.currentCompositionLocalScope()
                    val materialized = ComposedModifiers.materializeModifier(composer, modifier)
                    composerImpl.startRestartGroup()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(UiNodeOps.nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composer, u1, UiNodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, UiNodeOps.setLocalMap)
                    if (composerImpl.inserting || composerImpl.nextSlot() != keyHash) {
                        Outlines.updateKeyHash(keyHash, composerImpl, keyHash, UiNodeOps.setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, UiNodeOps.setModifier)
                    ((target as MutableState).value as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                    // The content is read from the state's value on each execution, so the lambda
                    // stored most recently runs inside the node.
                    composerImpl.endNode(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Emits a box node tagged "Container" and invokes the content inside it
                val composer = obj as Composer
                if ((obj2 as Number).toInt() and 3 != 2 || !(composer as ComposerImpl).skipping) {
                    val modifier = androidx.compose.ui.layout.a.c(Modifier, "Container")
                    // This follows the node sequence of branch 11, but the target itself is the
                    // content lambda.
                    val u1 = BoxLayout.measurePolicy(Alignments.boxAlignment, true)
                    val keyHash = CompositionKeys.currentKeyHash(composer)
                    val composerImpl = composer as ComposerImpl
                    val localMap = composerImpl.currentCompositionLocalScope()
                    val materialized = ComposedModifiers.materializeModifier(composer, modifier)
                    composerImpl.startRestartGroup()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(UiNodeOps.nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composer, u1, UiNodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, UiNodeOps.setLocalMap)
                    if (composerImpl.inserting || composerImpl.nextSlot() != keyHash) {
                        Outlines.updateKeyHash(keyHash, composerImpl, keyHash, UiNodeOps.setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, UiNodeOps.setModifier)
                    (target as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                    composerImpl.endNode(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
