/*
 * Static helpers for several parts of an app. Compose screens show a section list, a selectable
 * row and a loading state, where StateContent draws a spinner or delegates to ListSection. Div
 * variables are looked up and changed, and a GIF image div is parsed from JSON. Image parsers are
 * tried in turn over a rewindable stream or buffer, and SQLite foreign key and index metadata are
 * read. Brands and menu products are looked up, and the sampleRates, bitrates and lowBitrates
 * tables feed frameLength. setVariable and updateVariable both go through findVariable, and the
 * three image helpers share the rewind-after-each-parser rule.
 */
package unnamed

import android.database.Cursor
import android.view.View
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.google.android.gms.internal.ads.zzgnr
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.MenuModel
import com.yandex.div.data.VariableMutationException
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.TreeMap
import kotlin.collections.CollectionsKt
import kotlin.text.StringsKt
import org.json.JSONObject

/**
 * Instances only have to supply consume; all the helpers live in the companion and need no
 * instance.
 */
abstract class AppUtils {

    /**
     * Implementations receive length bytes of data starting at offset, and callers must be ready
     * for zzgnr.
     */
    @Throws(zzgnr::class)
    abstract fun consume(data: ByteArray, offset: Int, length: Int)

    companion object {
        // Has 25 entries, indexed in step with sizeDeltas. The first five are 0 and the values
        // never decrease from one index to the next.
        @JvmField
        val cumulativeSizes: IntArray = intArrayOf(
            0, 0, 0, 0, 0, 4096, 9216, 21504, 35840, 44032,
            53248, 63488, 74752, 87040, 93696, 100864, 104704, 106752, 108928, 113536,
            115968, 118528, 119872, 121280, 122016
        )

        // Same length as cumulativeSizes (25), so one index addresses both tables; the first four
        // entries are 0.
        @JvmField
        val sizeDeltas: IntArray = intArrayOf(
            0, 0, 0, 0, 10, 10, 11, 11, 10, 10,
            10, 10, 10, 9, 9, 8, 7, 7, 8, 7,
            7, 6, 6, 5, 5
        )

        @JvmField
        val zeroLengthBuffer: NotNullPredicate = NotNullPredicate(29)

        // Four entries, so valid indexes are 0..3.
        @JvmField
        val layerCodes: IntArray = intArrayOf(1, 2, 3, 6)

        // frameLength accepts only rateIndex 0..2 into this table, and the entry found picks which
        // of its three length formulas applies.
        @JvmField
        val sampleRates: IntArray = intArrayOf(48000, 44100, 32000)

        // Each entry is exactly half the sampleRates entry at the same index: 24000 = 48000 / 2,
        // 22050 = 44100 / 2 and 16000 = 32000 / 2.
        @JvmField
        val lowSampleRates: IntArray = intArrayOf(24000, 22050, 16000)

        // Eight entries, so valid indexes are 0..7.
        @JvmField
        val channelCounts: IntArray = intArrayOf(2, 1, 2, 3, 3, 4, 4, 5)

        // Has 19 entries, which matches the bitrateIndex < 19 bound in frameLength; it is read
        // there for the 48000 and 32000 rates.
        @JvmField
        val bitrates: IntArray = intArrayOf(
            32, 40, 48, 56, 64, 80, 96, 112, 128, 160,
            192, 224, 256, 320, 384, 448, 512, 576, 640
        )

        // Also 19 entries. frameLength reads this table only when the sample rate is 44100, and
        // there an odd size code adds one to the entry before doubling.
        @JvmField
        val lowBitrates: IntArray = intArrayOf(
            69, 87, 104, 121, 139, 174, 208, 243, 278,
            348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393
        )

        // Composable: lazy list of the section items, scrolling together with the host view
        @JvmStatic
        fun ListSection(list: List<*>, function: (Any?) -> Unit, composer: ComposerHandle, flags: Int) {
            // The handle must be a ComposerEngine, or the cast throws.
            val engine = composer as ComposerEngine
            // The restart group ties this call's remembered slots to its restart scope, so both
            // branches below must reach endRestartGroup.
            engine.startRestartGroup(-1152721750)
            // Each parameter owns a 3-bit slot in dirty: bits 1-2 for list and bits 4-5 for
            // function. If the caller left a slot blank, the engine is asked: 4 (or 32) means
            // changed and 2 (or 16) means unchanged. Otherwise the caller's bits are kept.
            var dirty = if (flags and 6 == 0) (if (engine.changed(list)) 4 else 2) or flags else flags
            if (flags and 48 == 0) {
                dirty = dirty or (if (engine.changedInstance(function)) 32 else 16)
            }
            // Mask 19 picks bit 0 plus the low bit of each slot. It equals 18 (2 + 16) only when
            // both slots report unchanged and bit 0 is clear, and then the previous output is
            // reused if the engine allows skipping.
            if (dirty and 19 == 18 && engine.isSkipping()) {
                engine.skipToGroupEnd()
            } else {
                val root = ModifierRoot.instance
                // The host View and HostController come from composition locals; a change in
                // either one forces a new scroll connection.
                val view = engine.consume(AndroidLocals.localView) as View
                val controller = engine.consume(UiLocals.hostController) as HostController
                val changed = engine.changed(view) or engine.changed(controller)
                var connection = engine.rememberedValue()
                val empty = ComposerDefaults.empty
                // An empty marker means this slot was never filled, as on the first composition.
                if (changed || connection === empty) {
                    // prepare runs on the controller every time a connection is rebuilt, before
                    // the new connection is created.
                    controller.prepare()
                    connection = ViewScrollConnection(view)
                    engine.updateRememberedValue(connection)
                }
                // The nested-scroll modifier on the root wires the list's scrolling into the
                // connection built around the host view.
                val scrollModifier = androidx.compose.ui.input.nestedscroll.a.a(root, connection as ScrollConnection, null)
                // This replace group holds only the content-lambda memo and is closed by
                // end(false) before the list is emitted.
                engine.startReplaceGroup(572977242)
                // The content is rebuilt when the list slot reads 4 or the function slot reads 32.
                // For example, dirty 36 gives 36 and 14 = 4 and 36 and 112 = 32, so it is rebuilt;
                // dirty 18 keeps the stored lambda.
                var invalid = if ((dirty and 14) == 4) 1 else 0
                invalid = invalid or (if ((dirty and 112) == 32) 1 else 0)
                var content = engine.rememberedValue()
                if (invalid != 0 || content === empty) {
                    content = ItemsLambda(list, 9, function)
                    engine.updateRememberedValue(content)
                }
                val contentFunction = content as (Any?) -> Unit
                engine.end(false)
                // Only the nested-scroll modifier and the content lambda are supplied; the
                // remaining null and false arguments leave the column's other options to the
                // callee.
                LazyLists.lazyColumn(scrollModifier, null, null, false, null, null, null, false, null, contentFunction, engine, 0, 510)
            }

            // A null scope means nothing needs restarting. Otherwise the scope gets a
            // RestartLambda that recomposes this function with the same list, function and flags.
            val scope = engine.endRestartGroup()
            if (scope != null) {
                scope.updateScope = RestartLambda(list, function, flags, 15)
            }
        }

        // Builds TextLayoutParams around a ParagraphSource. With mask 32 the caller's spans are
        // replaced by EmptyItems.instance; with mask 0 spans are passed as given, null included.
        // The second list is always EmptyItems.instance, and a fixed 1 sits between maxLines and
        // constraints.
        @JvmStatic
        fun newTextItem(
            text: String,
            style: CellStyle,
            constraints: Long,
            density: Density2,
            fontResolver: FontResolver,
            spans: EmptyItems?,
            maxLines: Int,
            mask: Int
        ): TextLayoutParams {
            val lh = if (mask and 32 != 0) EmptyItems.instance else spans
            val lh2 = EmptyItems.instance
            return TextLayoutParams(ParagraphSource(text, style, lh, lh2, fontResolver, density), maxLines, 1, constraints)
        }

        // Composable: selectable row with a label and a check mark when selected
        @JvmStatic
        fun SelectableRow(
            text: String,
            index: Int,
            selected: Boolean,
            onSelect: (Any?) -> Unit,
            modifier: Modifier2,
            composer: ComposerHandle,
            flags: Int
        ) {
            val engine = composer as ComposerEngine
            engine.startRestartGroup(325821494)
            // Slots: text bits 1-2, index 4-5, selected 7-8, onSelect 10-11, modifier 13-14. Each
            // slot gets its changed value (4, 32, 256, 2048, 16384) or its unchanged value (2, 16,
            // 128, 1024, 8192).
            var dirty = if (flags and 6 == 0) (if (engine.changed(text)) 4 else 2) or flags else flags
            if (flags and 48 == 0) {
                dirty = dirty or (if (engine.changedInt(index)) 32 else 16)
            }
            if (flags and 384 == 0) {
                dirty = dirty or (if (engine.changedBoolean(selected)) 256 else 128)
            }
            if (flags and 3072 == 0) {
                dirty = dirty or (if (engine.changedInstance(onSelect)) 2048 else 1024)
            }
            if (flags and 24576 == 0) {
                dirty = dirty or (if (engine.changed(modifier)) 16384 else 8192)
            }
            // Mask 9363 is bit 0 plus the low bit of all five slots, and 9362 = 2 + 16 + 128 +
            // 1024 + 8192. So skipping happens only when every parameter reports unchanged.
            if (dirty and 9363 == 9362 && engine.isSkipping()) {
                engine.skipToGroupEnd()
            } else {
                val themeLocal = ThemeLocals.theme
                // The caller's modifier gets the theme's background token, drawn in the default
                // shape.
                val backgroundModifier = androidx.compose.foundation.a.b(
                    modifier,
                    (engine.consume(themeLocal) as ThemeValues).tokens.background,
                    ShapeDefaults.defaultShape
                )
                engine.startReplaceGroup(2085902462)
                // The click action is rebuilt only when the index slot reads 32 or the onSelect
                // slot reads 2048. A change to text, selected or modifier alone reuses the stored
                // action.
                var condition = if ((dirty and 112) == 32) 1 else 0
                condition = condition or (if ((dirty and 7168) == 2048) 1 else 0)
                var clickAction = engine.rememberedValue()
                if (condition != 0 || clickAction === ComposerDefaults.empty) {
                    clickAction = ClickLambda(onSelect, index, 3)
                    engine.updateRememberedValue(clickAction)
                }
                val clickFunction = clickAction as () -> Unit
                engine.end(false)
                // Clickable is applied to the background modifier, so the whole column runs the
                // remembered click action.
                val clickableModifier = ClickModifiers.clickable(backgroundModifier, clickFunction)
                val columnPolicy = ColumnLayouts.measurePolicy(Arrangements.top, Alignments.start, engine, 0)
                // The compound key hash, current locals and materialized modifier are gathered
                // first, then written into the reusable node. A node is created while inserting,
                // otherwise the existing one is reused.
                val keyHash = engine.compoundKeyHash.hashCode()
                val locals = engine.currentLocals()
                val columnModifier = ModifierMaterializer.materialize(engine, clickableModifier)
                val nodeFactory = NodeOps.factory
                engine.startReusableNode()
                if (engine.inserting) {
                    engine.createNode(nodeFactory)
                } else {
                    engine.useNode()
                }
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                Updaters.set(engine, columnPolicy, setMeasurePolicy)
                val setLocals = NodeOps.setLocals
                Updaters.set(engine, locals, setLocals)
                val setKeyHash = NodeOps.setKeyHash
                // The key hash is written only when inserting or when the remembered one differs,
                // so an unchanged hash causes no write.
                if (engine.inserting || engine.rememberedValue() != keyHash) {
                    KeyHashes.apply(keyHash, engine, keyHash, setKeyHash)
                }
                val setModifier = NodeOps.setModifier
                Updaters.set(engine, columnModifier, setModifier)

                val centerVertically = Alignments.centerVertically
                val root = ModifierRoot.instance
                // An inner row, vertically centered, is padded using the theme's spacing token.
                val paddedModifier = PaddingModifiers.padding(
                    0.0f,
                    6,
                    (engine.consume(themeLocal) as ThemeValues).tokens.spacing,
                    root
                )
                val rowPolicy = RowLayouts.measurePolicy(Arrangements.start, centerVertically, engine, 48)
                val rowKeyHash = engine.compoundKeyHash.hashCode()
                val rowLocals = engine.currentLocals()
                val rowModifier = ModifierMaterializer.materialize(engine, paddedModifier)
                engine.startReusableNode()
                if (engine.inserting) {
                    engine.createNode(nodeFactory)
                } else {
                    engine.useNode()
                }
                Updaters.set(engine, rowPolicy, setMeasurePolicy)
                Updaters.set(engine, rowLocals, setLocals)
                if (engine.inserting || engine.rememberedValue() != rowKeyHash) {
                    KeyHashes.apply(rowKeyHash, engine, rowKeyHash, setKeyHash)
                }
                Updaters.set(engine, rowModifier, setModifier)
                // The weight must be positive; with the constant 1.0f the failure branch is not
                // taken.
                if (!(1.0f > 0.0)) {
                    InlineChecks.illegalArgument("invalid weight; must be greater than zero")
                }
                // With weight 1 and fill true, the text takes the row's remaining width, leaving
                // room for the check image after it.
                val element = LayoutWeightElement(RangeUtils.coerceAtMost(1.0f, Float.MAX_VALUE), true)
                val vertical = 16f
                val horizontal = 8f
                // Padding is passed as horizontal 8, vertical 16, horizontal 8, vertical 16. dirty
                // and 14 hands the text slot on, so the callee can see whether the text changed.
                TextViews.text(
                    text,
                    androidx.compose.foundation.layout.b.i(element, horizontal, vertical, horizontal, vertical),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (engine.consume(TextStyleLocals.local) as TextStyles).body,
                    engine, dirty and 14, 0, 65532
                )

                // Wrapping the optional check image in its own group keeps the surrounding
                // structure stable when selected toggles.
                engine.startReplaceGroup(647730219)
                if (selected) {
                    ImageViews.image(
                        Painters.painterResource(engine, R.drawable.ic_check_black),
                        StringResources.stringResource(engine, R.string.restaurant_list_check_description),
                        null,
                        Alignments.center,
                        null,
                        0.0f,
                        null,
                        engine,
                        3072,
                        116
                    )
                }
                // end(false) closes the replace group. The two end(true) calls close the row node
                // and then the column node, in reverse order of opening; any other order would
                // mismatch the node tree.
                engine.end(false)
                engine.end(true)
                engine.end(true)
            }
            val scope = engine.endRestartGroup()
            if (scope != null) {
                // The restart scope re-invokes the row with the same six arguments.
                scope.updateScope = RowRestartLambda(text, index, selected, onSelect, modifier, flags)
            }
        }

        // Composable: spinning loader while loading, otherwise the section list
        @JvmStatic
        fun StateContent(state: SectionState, onClick: (Any?) -> Unit, modifier: Modifier2, composer: ComposerHandle, flags: Int) {
            val engine = composer as ComposerEngine
            engine.startRestartGroup(-502213364)
            var dirty = if (flags and 6 == 0) (if (engine.changed(state)) 4 else 2) or flags else flags
            if (flags and 48 == 0) {
                dirty = dirty or (if (engine.changedInstance(onClick)) 32 else 16)
            }
            if (flags and 384 == 0) {
                dirty = dirty or (if (engine.changed(modifier)) 256 else 128)
            }
            if (dirty and 147 == 146 && engine.isSkipping()) {
                engine.skipToGroupEnd()
            } else {
                // The box aligns its children to the top start and takes the caller's modifier.
                val boxPolicy = BoxLayouts.measurePolicy(Alignments.topStart, false)
                val keyHash = engine.compoundKeyHash.hashCode()
                val locals = engine.currentLocals()
                val boxModifier = ModifierMaterializer.materialize(engine, modifier)
                val nodeFactory = NodeOps.factory
                engine.startReusableNode()
                if (engine.inserting) engine.createNode(nodeFactory) else engine.useNode()
                Updaters.set(engine, boxPolicy, NodeOps.setMeasurePolicy)
                Updaters.set(engine, locals, NodeOps.setLocals)
                val setKeyHash = NodeOps.setKeyHash
                if (engine.inserting || engine.rememberedValue() != keyHash) {
                    KeyHashes.apply(keyHash, engine, keyHash, setKeyHash)
                }
                Updaters.set(engine, boxModifier, NodeOps.setModifier)
                val boxScope = androidx.compose.foundation.layout.a.a
                if (state == LoadingSectionState.instance) {
                    engine.startReplaceGroup(-1358331730)
                    val centered = boxScope.a(ModifierRoot.instance, Alignments.center)
                    engine.startReplaceGroup(-1268980941)
                    // The transition is remembered with no key, so it is created once on first
                    // composition and kept across recompositions.
                    var transitionValue = engine.rememberedValue()
                    val empty = ComposerDefaults.empty
                    if (transitionValue === empty) {
                        transitionValue = LoopingTransition()
                        engine.updateRememberedValue(transitionValue)
                    }
                    val transition = transitionValue as LoopingTransition
                    // run is called on every composition of the loading branch.
                    transition.run(engine, 0)
                    // One cycle is a linear tween from startAngle 0 to endAngle 360. With
                    // RepeatKind.Restart, each cycle starts again from 0 rather than reversing.
                    val tween = AnimationSpecs.tween(1000, 2, Easings.linear)
                    val repeatKind = RepeatKind.Restart
                    val repeatingSpec = RepeatingSpec(tween, repeatKind, 0)
                    val startAngle = 0.0f
                    val endAngle = 360.0f
                    var animationValue = engine.rememberedValue()
                    if (animationValue === empty) {
                        // The animation state is created once and captures the transition, both
                        // angles and the repeating spec.
                        animationValue = LoopingAnimationState(transition, startAngle, endAngle, repeatingSpec)
                        engine.updateRememberedValue(animationValue)
                    }
                    val animation = animationValue as LoopingAnimationState
                    // The update action is rebuilt when the spec instance differs from the stored
                    // one, then handed to Effects.sideEffect.
                    val specChanged = engine.changedInstance(repeatingSpec)
                    var updateAction = engine.rememberedValue()
                    if (specChanged || updateAction === empty) {
                        updateAction = AnimationUpdateLambda(startAngle, animation, endAngle, repeatingSpec, 2)
                        engine.updateRememberedValue(updateAction)
                    }
                    Effects.sideEffect(updateAction as () -> Unit, engine)
                    // The dispose action is keyed on the transition instance, and the disposable
                    // effect is keyed on the animation.
                    val transitionChanged = engine.changedInstance(transition)
                    var disposeAction = engine.rememberedValue()
                    if (transitionChanged || disposeAction === empty) {
                        disposeAction = DisposeLambda(transition, 18, animation)
                        engine.updateRememberedValue(disposeAction)
                    }
                    Effects.disposableEffect(animation, disposeAction as (Any?) -> Any?, engine)
                    val painter = Painters.painterResource(engine, R.drawable.ic_loading_spinner)
                    val description = StringResources.stringResource(engine, R.string.loader_description)
                    engine.startReplaceGroup(1734958094)
                    // The rotation lambda reads the animation, and graphics modifier a.a applies
                    // it to the centered spinner image.
                    val animationChanged = engine.changed(animation)
                    var rotationValue = engine.rememberedValue()
                    if (animationChanged || rotationValue === empty) {
                        rotationValue = RotationLambda(animation, 27)
                        engine.updateRememberedValue(rotationValue)
                    }
                    val rotation = rotationValue as (Any?) -> Unit
                    engine.end(false)
                    ImageViews.image(
                        painter,
                        description,
                        androidx.compose.ui.graphics.a.a(centered, rotation),
                        null,
                        null,
                        0.0f,
                        null,
                        engine,
                        0,
                        120
                    )
                    // These two calls close the groups opened at 294 and 292; the group from 330
                    // was already closed at 338.
                    engine.end(false)
                    engine.end(false)
                } else {
                    // For any other state, an empty group is opened and closed so the group
                    // structure stays balanced, then NoWhenBranchMatchedException is thrown.
                    if (state !is LoadedSectionState) {
                        engine.startReplaceGroup(-1358333466)
                        engine.end(false)
                        throw NoWhenBranchMatchedException()
                    }
                    engine.startReplaceGroup(-1358328578)
                    // dirty and 112 forwards onClick's slot bits into ListSection's second slot,
                    // which is also its function slot. The list slot stays 0, so ListSection asks
                    // the engine about the items itself.
                    ListSection(state.items, onClick, engine, dirty and 112)
                    engine.end(false)
                }
                // Closes the box node opened at 281.
                engine.end(true)
            }
            val scope = engine.endRestartGroup()
            if (scope != null) {
                // The scope re-invokes this function with the same flags, state, onClick and
                // modifier; 0 is passed as is.
                scope.updateScope = StateRestartLambda(flags, 0, state, onClick, modifier)
            }
        }

        // Returns the cached constant expression for the value, creating it once
        @JvmStatic
        fun wrapValue(value: Any): ValueExpression {
            val map = ValueExpression.cache
            // On a cache hit the stored expression is returned without creating anything.
            var found = map.get(value)
            if (found == null) {
                // A String becomes an EvaluableString; any other value becomes a ConverterHolder.
                found = if (value is String) EvaluableString(value) else ConverterHolder(value)
                // If putIfAbsent finds an entry stored in the meantime, that entry replaces the
                // one just built. So callers with equal values end up sharing the first stored
                // instance.
                val existing = map.putIfAbsent(value, found)
                if (existing != null) found = existing
            }
            return found as ValueExpression
        }

        // Reads a composition local through the layout node of an attached modifier node
        @JvmStatic
        fun currentLocal(node: LocalConsumerNode, local: androidx.compose.runtime.e): Any? {
            // A node that is not attached cannot reach a layout node, so StateChecks.fail is
            // called with the message before any lookup.
            if (!node.node.isAttached) {
                StateChecks.fail("Cannot read CompositionLocal because the Modifier node is not currently attached.")
            }
            val locals = NodeLookup.requireLayoutNode(node).compositionLocals as LocalsSnapshot
            // The local is looked up in the composition locals held by the node's layout node;
            // locals_key passes it through unchanged.
            return LocalReaders.read(locals, locals_key(local))
        }

        // Returns its argument unchanged.
        private fun locals_key(local: androidx.compose.runtime.e): androidx.compose.runtime.e = local

        // Finds the brand whose system name contains the first path segment of the deep link
        @JvmStatic
        fun findBrandSystemName(link: String?, list: List<*>): String? {
            var spec: String? = null
            if (link != null) {
                val prefix = "brandapp://www.restaurant.example/"
                val after = StringsKt.T(link, prefix, link)
                if (after != null) {
                    val partTwo = StringsKt.W(after, "/", after)
                    if (partTwo != null) {
                        spec = partTwo
                    }
                }
            }
            if (spec == null) {
                spec = ""
            }
            val cond = spec
            // The first brand for which StringsKt.A(systemName, cond, false) holds wins. An empty
            // list or no match gives null, and an element that is not a BrandModel throws
            // ClassCastException.
            val item: Any? = list.firstOrNull { brand ->
                val typed = brand as BrandModel
                StringsKt.A(typed.systemName, cond, false)
            }
            val brand = item as BrandModel?
            return brand?.systemName
        }

        // Finds the system name of the brand with the given id
        @JvmStatic
        fun findBrandSystemNameById(list: List<*>, id: Int?): String? {
            // A null id matches nothing, so the result is null. Duplicates resolve to list order:
            // id 7 over brands with ids [3, 7, 7] returns the second element's systemName.
            val item: Any? = list.firstOrNull { br ->
                val typed = br as BrandModel
                val brandId = typed.id
                id != null && brandId == id.toInt()
            }
            val brand = item as BrandModel?
            return brand?.systemName
        }

        @JvmStatic
        fun findVariable(divView: DivView, name: String, resolver: ClickEvent): StoredVariable? {
            // The runtime store may be absent. When present, its runtimes map is keyed by the
            // resolver.
            val store = divView.`getRuntimeStore$div_release`()
            val runtime = if (store != null) store.runtimes.get(resolver) as ResolverRuntime? else null
            // With no runtime registered for this resolver, the view-wide expressions runtime is
            // used.
            val effectiveRuntime = runtime ?: divView.`getExpressionsRuntime$div_release`()
            if (effectiveRuntime == null) return null
            // Returns null when neither runtime exists; otherwise the result is whatever lookup
            // finds for the name, possibly null.
            return effectiveRuntime.variables.lookup(name)
        }

        @JvmStatic
        fun parseContainer(env: ParseEnvironment, json: JSONObject): GifImageDiv {
            // A single logger bound to env and json is passed to every field reader below.
            val logger = ParsingChecks.loggerOf(env, "env", json, "json")
            // The pattern for each field: readOptional for nested objects (null when absent),
            // readOptionalList for arrays, and readOptionalExpression for values that may be
            // expressions, each with a converter, a validator and a type helper.
            val accessibility = JsonFields.readOptional(json, "accessibility", AccessibilitySpec.creator, logger, env) as AccessibilitySpec?
            val actionCreator = ActionSpec.creator
            val action = JsonFields.readOptional(json, "action", actionCreator, logger, env) as ActionSpec?
            val actionAnimation = JsonFields.readOptional(json, "action_animation", AnimationSpec.creator, logger, env) as AnimationSpec?
                ?: GifImageDiv.actionAnimationDefault
            // defaultValidator is used where no constraint applies. alpha, column_span, row_span,
            // preview, reuse_id and transition_triggers use dedicated validators.
            val anyValid = JsonFields.defaultValidator
            val actions = JsonFields.readOptionalList(json, "actions", actionCreator, logger, env)
            val alignmentHorizontal = JsonFields.readOptionalExpression(
                json, "alignment_horizontal", AlignHorizontal.FROM_STRING, anyValid, logger, null,
                GifImageDiv.alignmentHorizontalHelper
            )
            val alignmentVertical = JsonFields.readOptionalExpression(
                json, "alignment_vertical", AlignVertical.FROM_STRING, anyValid, logger, null,
                GifImageDiv.alignmentVerticalHelper
            )
            val alphaDefault = GifImageDiv.alphaDefault
            // alphaDefault is given both as the reader's default and after ?:, so alpha is never
            // null.
            val alpha = JsonFields.readOptionalExpression(
                json, "alpha", ValueConverters.numberToDouble, GifImageDiv.alphaValidator, logger, alphaDefault,
                TypeHelpers.doubleHelper
            ) ?: alphaDefault
            val aspect = JsonFields.readOptional(json, "aspect", SpecCreators.aspect, logger, env) as AspectSpec?
            val background = JsonFields.readOptionalList(json, "background", SpecCreators.background, logger, env)
            val border = JsonFields.readOptional(json, "border", Border2.creator, logger, env) as Border2?
            val toInt = ValueConverters.numberToInt
            val intHelper = TypeHelpers.intHelper
            val columnSpan = JsonFields.readOptionalExpression(
                json, "column_span", toInt, GifImageDiv.columnSpanValidator, logger, null, intHelper
            )
            val contentHorizontalDefault = GifImageDiv.contentAlignmentHorizontalDefault
            val contentAlignmentHorizontal = JsonFields.readOptionalExpression(
                json, "content_alignment_horizontal", AlignHorizontal.FROM_STRING, anyValid, logger,
                contentHorizontalDefault, GifImageDiv.contentAlignmentHorizontalHelper
            ) ?: contentHorizontalDefault
            val contentVerticalDefault = GifImageDiv.contentAlignmentVerticalDefault
            val contentAlignmentVertical = JsonFields.readOptionalExpression(
                json, "content_alignment_vertical", AlignVertical.FROM_STRING, anyValid, logger,
                contentVerticalDefault, GifImageDiv.contentAlignmentVerticalHelper
            ) ?: contentVerticalDefault
            val disappearActions = JsonFields.readOptionalList(json, "disappear_actions", DisappearActionSpec.creator, logger, env)
            val doubletapActions = JsonFields.readOptionalList(json, "doubletap_actions", actionCreator, logger, env)
            val extensions = JsonFields.readOptionalList(json, "extensions", CreatorFunctions.extension, logger, env)
            val focus = JsonFields.readOptional(json, "focus", CreatorFunctions.focus, logger, env) as Focus?
            val gifUrl = JsonFields.readExpression(
                json, "gif_url", ValueConverters.stringToUri, anyValid, logger, TypeHelpers.uriHelper
            )
            val sizeCreator = SizeCreators.size
            val height = JsonFields.readOptional(json, "height", sizeCreator, logger, env) as SizeSpec?
                ?: GifImageDiv.heightDefault
            val identity = JsonFields.identity
            val id = JsonFields.readOptionalValue(json, "id", identity, anyValid, logger) as String?
            val layoutProvider = JsonFields.readOptional(json, "layout_provider", SizeCreators.layoutProvider, logger, env) as LayoutProvider?
            val longtapActions = JsonFields.readOptionalList(json, "longtap_actions", actionCreator, logger, env)
            val insetsCreator = EdgeInsets2.creator
            val margins = JsonFields.readOptional(json, "margins", insetsCreator, logger, env) as EdgeInsets2?
            val paddings = JsonFields.readOptional(json, "paddings", insetsCreator, logger, env) as EdgeInsets2?
            val placeholderDefault = GifImageDiv.placeholderColorDefault
            val placeholderColor = JsonFields.readOptionalExpression(
                json, "placeholder_color", ValueConverters.stringToColor, anyValid, logger, placeholderDefault,
                TypeHelpers.colorHelper
            ) ?: placeholderDefault
            val preloadDefault = GifImageDiv.preloadRequiredDefault
            val preloadRequired = JsonFields.readOptionalExpression(
                json, "preload_required", ValueConverters.anyToBoolean, anyValid, logger, preloadDefault,
                TypeHelpers.booleanHelper
            ) ?: preloadDefault
            val stringHelper = TypeHelpers.stringHelper
            val stringValidator = JsonFields.stringValidator
            val preview = JsonFields.readOptionalExpression(json, "preview", identity, stringValidator, logger, null, stringHelper)
            val reuseId = JsonFields.readOptionalExpression(json, "reuse_id", identity, stringValidator, logger, null, stringHelper)
            val rowSpan = JsonFields.readOptionalExpression(
                json, "row_span", toInt, GifImageDiv.rowSpanValidator, logger, null, intHelper
            )
            val scaleDefault = GifImageDiv.scaleDefault
            val scale = JsonFields.readOptionalExpression(
                json, "scale", ImageScale.FROM_STRING, anyValid, logger, scaleDefault, GifImageDiv.scaleHelper
            ) ?: scaleDefault
            val selectedActions = JsonFields.readOptionalList(json, "selected_actions", actionCreator, logger, env)
            val tooltips = JsonFields.readOptionalList(json, "tooltips", TooltipSpec.creator, logger, env)
            val transform = JsonFields.readOptional(json, "transform", Transform.creator, logger, env) as Transform?
            val transitionChange = JsonFields.readOptional(json, "transition_change", SpecCreators.changeTransition, logger, env) as SizeParser?
            val appearanceCreator = SpecCreators.appearanceTransition
            val transitionIn = JsonFields.readOptional(json, "transition_in", appearanceCreator, logger, env) as FilterModel?
            val transitionOut = JsonFields.readOptional(json, "transition_out", appearanceCreator, logger, env) as FilterModel?
            val transitionTriggers = JsonFields.readStrictList(
                json, "transition_triggers", TransitionTrigger.FROM_STRING, GifImageDiv.transitionTriggersValidator, logger
            )
            val variableTriggers = JsonFields.readOptionalList(json, "variable_triggers", VariableTriggerSpec.creator, logger, env)
            val variables = JsonFields.readOptionalList(json, "variables", VariableCreators.creator, logger, env)
            val visibilityDefault = GifImageDiv.visibilityDefault
            val visibility = JsonFields.readOptionalExpression(
                json, "visibility", VisibilityMode.FROM_STRING, anyValid, logger, visibilityDefault,
                GifImageDiv.visibilityHelper
            ) ?: visibilityDefault
            val visibilityActionCreator = StringParser.creator
            val visibilityAction = JsonFields.readOptional(json, "visibility_action", visibilityActionCreator, logger, env) as StringParser?
            val visibilityActions = JsonFields.readOptionalList(json, "visibility_actions", visibilityActionCreator, logger, env)
            val width = JsonFields.readOptional(json, "width", sizeCreator, logger, env) as SizeSpec?
                ?: GifImageDiv.widthDefault
            // Arguments are positional, and several neighbours share a type (margins and paddings,
            // transitionIn and transitionOut). The order must follow GifImageDiv's parameter order
            // exactly.
            return GifImageDiv(
                accessibility, action, actionAnimation, actions, alignmentHorizontal, alignmentVertical, alpha,
                aspect, background, border, columnSpan, contentAlignmentHorizontal, contentAlignmentVertical,
                disappearActions, doubletapActions, extensions, focus, gifUrl, height, id, layoutProvider,
                longtapActions, margins, paddings, placeholderColor, preloadRequired, preview, reuseId, rowSpan,
                scale, selectedActions, tooltips, transform, transitionChange, transitionIn, transitionOut,
                transitionTriggers, variableTriggers, variables, visibility, visibilityAction, visibilityActions,
                width
            )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseOrientation(list: ArrayList<ImageParser>, inputStream: InputStream?, arrayPool: BytePool): Int {
            // -1 is the result when no parser finds an orientation, and also when the stream is
            // null.
            var orientation = -1
            if (inputStream == null) {
                return orientation
            }
            // Every parser must start from the same byte, so a stream that cannot mark is wrapped
            // in a ParserStream backed by arrayPool.
            val inputStream2 = if (inputStream.markSupported()) inputStream else ParserStream(inputStream, arrayPool)
            // Under InputStream rules, reset may fail if a parser reads more than 5242880 bytes
            // past this mark.
            inputStream2.mark(5242880)

            for (p in list) {
                // The finally block rewinds even when a parser throws. The exception still
                // propagates, so the remaining parsers are not tried.
                orientation = try {
                    p.getOrientation(inputStream2, arrayPool)
                } finally {
                    inputStream2.reset()
                }
                // The first parser to report an orientation wins, so list order sets priority.
                if (orientation != -1) {
                    return orientation
                }
            }
            return -1
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getImageType(list: ArrayList<ImageParser>, inputStream: InputStream?, arrayPool: BytePool): ImageType {
            // UNKNOWN plays the role -1 plays in parseOrientation: returned for a null stream or
            // when every parser gives up.
            val unknown = ImageType.UNKNOWN
            if (inputStream == null) {
                return unknown
            }
            val inputStream2 =
                if (inputStream.markSupported()) inputStream else ParserStream(inputStream, arrayPool)
            // Same rewind scheme as parseOrientation: mark once, reset after each parser in
            // finally, and return the first type other than UNKNOWN.
            inputStream2.mark(5242880)

            for (p in list) {
                val type = try {
                    p.getType(inputStream2)
                } finally {
                    inputStream2.reset()
                }
                if (type != unknown) {
                    return type
                }
            }
            return unknown
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getImageTypeFromBuffer(list: ArrayList<ImageParser>, buffer: ByteBuffer?): ImageType {
            val unknown = ImageType.UNKNOWN
            if (buffer == null) {
                return unknown
            }

            // The first parser reads from the buffer's incoming position. Position is set to 0
            // after each attempt, so later parsers start at 0.
            for (p in list) {
                val type = try {
                    p.getBufferType(buffer)
                } finally {
                    (buffer as Buffer).position(0)
                }
                if (type != unknown) {
                    return type
                }
            }
            return unknown
        }

        @JvmStatic
        fun isExpression(value: Any?): Boolean {
            // A non-String value, null included, always gives false. Strings are decided by
            // StringsKt.A with "@{" and false.
            return value is String && StringsKt.A(value, "@{", false)
        }

        // Reads the rows of a foreign key list query ordered by the library's sort
        @JvmStatic
        fun readForeignKeys(cursor: Cursor): List<*> {
            // Column indexes are looked up once, before the loop; getColumnIndex returns -1 for an
            // absent column.
            val columnIndexId = cursor.getColumnIndex("id")
            val columnIndexSeq = cursor.getColumnIndex("seq")
            val columnIndexFrom = cursor.getColumnIndex("from")
            val columnIndexTo = cursor.getColumnIndex("to")

            val mutableList = ListBuilders.create()
            // Iteration starts from the cursor's current position, and the cursor is left open for
            // the caller to close.
            while (cursor.moveToNext()) {
                val id = cursor.getInt(columnIndexId)
                val seq = cursor.getInt(columnIndexSeq)
                val from = cursor.getString(columnIndexFrom)
                val to = cursor.getString(columnIndexTo)
                mutableList.add(
                    ForeignKeyEntry(
                        id,
                        seq,
                        from,
                        to
                    )
                )
            }
            // The rows collected in cursor order pass through ListBuilders.build and then
            // CollectionsKt.X before being returned.
            return CollectionsKt.X(ListBuilders.build(mutableList))
        }

        // Reads the key columns and their sort orders of an index; null when the pragma lacks a column
        @JvmStatic
        fun readIndex(database: SupportSQLiteDatabase, name: String, unique: Boolean): IndexDefinition? {
            val cursor = database.query(
                "PRAGMA index_xinfo(`" + name + "`)"
            )
            // use closes the cursor on every path, the early null return included.
            return cursor.use {
                val columnSeqNo = cursor.getColumnIndex("seqno")
                val columnCid = cursor.getColumnIndex("cid")
                val columnName = cursor.getColumnIndex("name")
                val columnDesc = cursor.getColumnIndex("desc")
                // If any of the four columns is missing, null is returned and no rows are read.
                if (columnSeqNo == -1 || columnCid == -1 || columnName == -1 || columnDesc == -1) {
                    return@use null
                }
                // Both maps are keyed by seqno, so the columns and their orders come out sorted by
                // seqno and aligned. For example, rows (1, b, desc 1) and (0, a, desc 0) give [a,
                // b] and [ASC, DESC]; a repeated seqno overwrites the earlier entry.
                val map = TreeMap<Int, String>()
                val map2 = TreeMap<Int, String>()
                while (cursor.moveToNext()) {
                    // Rows with a negative cid are dropped, so only entries tied to table columns
                    // are kept.
                    if (cursor.getInt(columnCid) < 0) {
                        continue
                    }
                    val seqNo = cursor.getInt(columnSeqNo)
                    val columnNameValue = cursor.getString(columnName)
                    // Any desc value above 0 counts as DESC; 0 or below counts as ASC.
                    val direction = if (cursor.getInt(columnDesc) > 0) "DESC" else "ASC"
                    map[seqNo] = columnNameValue
                    map2[seqNo] = direction
                }
                val columns = map.values.toList()
                val orders = map2.values.toList()
                IndexDefinition(name, unique, columns, orders)
            }
        }

        // Returns null on success and the logged exception on failure, so callers can branch on
        // the result.
        @JvmStatic
        fun setVariable(div2View: DivView, name: String, value: String, resolver: ClickEvent): VariableMutationException? {
            val variable = findVariable(div2View, name, resolver)
            if (variable == null) {
                val msg = "Variable '" + name + "' not defined!"
                val runtimeError = VariableMutationException(msg, null)
                DivErrors.logError(div2View, runtimeError)
                return runtimeError
            }

            // runCatching catches any Throwable from setFromString. It is wrapped as the cause of
            // the returned exception.
            val failure = runCatching {
                variable.setFromString(value)
            }.exceptionOrNull()
            if (failure == null) return null
            val msg = "Variable '" + name + "' mutation failed!"
            val runtimeError = VariableMutationException(msg, failure)
            DivErrors.logError(div2View, runtimeError)
            return runtimeError
        }

        @JvmStatic
        fun updateVariable(div2View: DivView, name: String, resolver: ClickEvent, valueMutation: (Any?) -> Any?) {
            val variable = findVariable(div2View, name, resolver)
            if (variable == null) {
                val msg = "Variable '" + name + "' not defined!"
                val runtimeError = VariableMutationException(msg, null)
                DivErrors.logError(div2View, runtimeError)
                return
            }

            // The variable itself is passed to the mutation, and the result is cast to
            // StoredVariable and assigned. A failed cast is caught here too and logged as a
            // mutation failure.
            val failure = runCatching {
                val newVal = valueMutation(variable)
                variable.assign(newVal as StoredVariable)
            }.exceptionOrNull()

            // Unlike setVariable, errors here are only logged, never returned.
            if (failure != null) {
                val msg = "Variable '" + name + "' mutation failed!"
                DivErrors.logError(div2View, VariableMutationException(msg, failure))
            }
        }

        // Collects the products of all menus in the list into one flat list
        @JvmStatic
        fun collectProducts(list: List<*>): ArrayList<*> {
            // Elements that are not MenuModel are dropped before anything is read.
            val menus = CollectionsHelper.filterIsInstance(list, MenuModel::class.java)
            // The initial capacity comes from CollectionOps.sizeOrDefault with fallback 10.
            val products = ArrayList<Any?>(CollectionOps.sizeOrDefault(menus, 10))
            for (model in menus as ArrayList<MenuModel>) {
                // Each menu's products are added as a single element; flattenLists then merges
                // these nested lists into one.
                products.add(model.products)
            }
            return CollectionOps.flattenLists(products)
        }

        @JvmStatic
        fun toLayerIndex(value: Int): Int {
            // Only three inputs map to non-zero: 0 gives 1, 1 gives 2 and 1000 gives 1001. Any
            // other value, negatives included, gives 0.
            return when (value) {
                0 -> 1
                1 -> 2
                1000 -> 1001
                else -> 0
            }
        }

        // Frame size for a sample-rate index and frame-size code, or -1 when either is out of range
        @JvmStatic
        fun frameLength(rateIndex: Int, sizeCode: Int): Int {
            // Two size codes share one table row: codes 4 and 5 both give bitrateIndex 2. sizeCode
            // must stay at or below 37 to keep bitrateIndex under 19.
            val bitrateIndex = sizeCode / 2
            // An out-of-range rateIndex, a negative sizeCode or sizeCode 38 and above all skip the
            // tables and give -1.
            if (rateIndex in 0..2 && sizeCode >= 0 && bitrateIndex < 19) {
                val sampleRate = sampleRates[rateIndex]
                // For 44100 the odd bit of sizeCode adds one: rateIndex 1 with sizeCode 5 gives
                // (104 + 1) * 2 = 210.
                return if (sampleRate == 44100) {
                    (lowBitrates[bitrateIndex] + (sizeCode and 1)) * 2
                } else {
                    val bitrate = bitrates[bitrateIndex]
                    // 32000 multiplies by 6 (rateIndex 2 with sizeCode 0 gives 32 * 6 = 192), and
                    // 48000 multiplies by 4 (rateIndex 0 with sizeCode 8 gives 64 * 4 = 256). The
                    // odd bit is ignored for these two rates.
                    if (sampleRate == 32000) {
                        bitrate * 6
                    } else {
                        bitrate * 4
                    }
                }
            }
            return -1
        }
    }
}
