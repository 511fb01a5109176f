/*
 * Renders one of several Compose UI pieces, or builds a modifier, and `kind` picks which one.
 * `model` holds the data for that piece and is cast to a different type in each branch. Each
 * branch casts the three `invoke` arguments to a scope, a `ComposerEngine` and an `Int` of change
 * flags. It either skips when nothing changed or emits its content. Content is wrapped in replace
 * groups and reusable layout nodes that must be opened and closed in matching order. Values kept
 * across recompositions are read from the composer's remembered slots, each in the same order on
 * every pass.
 */
package unnamed

import android.app.RemoteAction
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.LayoutWeightElement
import com.dorsaza.tanuki.R

// Composable lambdas for several screens, selected by kind.
class ComposeBlock(@JvmField val model: Any?, @JvmField val kind: Int) : TernaryFunction {

    /**
     * Every cast here throws `ClassCastException` if the caller passes the wrong type for this
     * `kind`. Kinds 0–5 and 7–9 emit UI and return `Unit`. Kinds 6, 10, 11 and every other value
     * return a modifier built from the scope.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val emptyModifier = EmptyModifier.INSTANCE
        // Sentinel that `rememberedValue()` returns for a slot that was never written. Comparing
        // against it with `===` is how each branch detects its first composition.
        val empty = ComposerDefaults.EMPTY
        val model = this.model
        // Stays false. Kinds 8 and 9 use it as the "should run" result when the skip mask matches.
        val z = false
        return when (kind) {
            0 -> {
                scope as ListItemScope
                val composer = composerArg as ComposerApi
                val changed = (changedArg as Number).toInt()
                // `changed and 0x11` keeps bit 0 (forced run) and bit 4. Example: `changed`=16
                // gives 16, so the body is skipped if the composer is skipping. `changed`=17 gives
                // 17, so the body always runs.
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    (composer as ComposerEngine).skipToGroupEnd()
                } else {
                    // The model must be a `FeedRow` that is also a `FeedHeaderRow`. Otherwise the
                    // cast throws before anything is emitted.
                    HeaderItem.Content(((model as FeedRow) as FeedHeaderRow).content, null, composer, 0)
                }
                Unit
            }

            1 -> {
                scope as SheetColumnScope
                val composer = composerArg as ComposerApi
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    (composer as ComposerEngine).skipToGroupEnd()
                } else {
                    val sheetModel = model as ListSheetModel
                    val items = sheetModel.items
                    val engine = composer as ComposerEngine
                    // Every `startReplaceGroup` here is closed by `end(false)` before the branch
                    // returns. A missing `end` would shift all later groups in the composition.
                    engine.startReplaceGroup(1007763086)
                    val modelChanged = engine.changed(sheetModel)
                    var onItemValue = engine.rememberedValue()
                    // The item callback is rebuilt only on first composition or when
                    // `engine.changed` reports a different `sheetModel`. Otherwise the same lambda
                    // instance is passed to `SheetList.ItemList`.
                    if (modelChanged || onItemValue === empty) {
                        onItemValue = IndexedLambda(sheetModel, 23)
                        engine.updateRememberedValue(onItemValue)
                    }
                    val onItem = onItemValue as Function1<*, *>
                    engine.end(false)
                    SheetList.ItemList(items, onItem, null, engine, 0)
                }
                Unit
            }

            2 -> {
                val boxScope = scope as ConstraintsScope
                val composer = composerArg as ComposerApi
                val changed = (changedArg as Number).toInt()
                // If bits 1–2 are unset, the scope's state is folded in: 4 if the scope changed,
                // else 2. Then the result is masked with 0x13. Example: `changed`=16 with an
                // unchanged scope gives 18, so the branch can skip. With a changed scope it gives
                // 20, 20 and 0x13 = 16, so it runs.
                if (((if ((changed and 6) == 0) changed or (if ((composer as ComposerEngine).changed(boxScope)) 4 else 2) else changed) and 0x13) == 18
                    && (composer as ComposerEngine).isSkipping()
                ) {
                    (composer as ComposerEngine).skipToGroupEnd()
                } else {
                    val engine = composer as ComposerEngine
                    engine.startReplaceGroup(58305739)
                    var fullQualityValue = engine.rememberedValue()
                    // The full-quality flag starts false and lives in an observable state, so
                    // writes to it trigger recomposition.
                    if (fullQualityValue === empty) {
                        fullQualityValue = androidx.compose.runtime.d.i(false)
                        engine.updateRememberedValue(fullQualityValue)
                    }
                    val useFullQuality: ObservableState = fullQualityValue as MutableObservableState
                    engine.end(false)
                    engine.startReplaceGroup(58307892)
                    var urlValue = engine.rememberedValue()
                    val images = model as ProductImageModel
                    val smallImageUrl = images.smallImageUrl
                    // The URL state is seeded with the small image only on first composition.
                    // Later `images` values do not reset it here.
                    if (urlValue === empty) {
                        urlValue = androidx.compose.runtime.d.i(smallImageUrl)
                        engine.updateRememberedValue(urlValue)
                    }
                    val imageUrl = urlValue as MutableObservableState
                    engine.end(false)
                    engine.startReplaceGroup(58309916)
                    // While full quality is off, the URL is recomputed from the box width on every
                    // pass. Once the flag is true, this block is skipped and the last URL stays.
                    if (!(useFullQuality.value as Boolean)) {
                        // Example: if the converted screen width is 400, the threshold is 240. A
                        // `maxWidth` of 300 picks `largeImageUrl`, and 200 keeps `smallImageUrl`.
                        val maxWidth = ConstraintMath.maxWidth(boxScope.constraints)
                        val largeImageUrl = images.largeImageUrl
                        engine.startReplaceGroup(-1961326320)
                        // Wide boxes (over 60% of the screen) get the large image.
                        val url = if (maxWidth > LayoutUtils.toDp((engine.consume(AndroidLocals.configuration) as Configuration).screenWidthDp) * 0.6) largeImageUrl
                        else smallImageUrl
                        engine.end(false)
                        imageUrl.value = url
                    }
                    engine.end(false)
                    val url = imageUrl.value as String
                    engine.startReplaceGroup(58317636)
                    // The placeholder painter is used only when the debug-mode local is true.
                    // Otherwise `null` is passed.
                    val placeholder = if (engine.consume(DebugLocals.debugMode) as Boolean) PainterResources.painterResource(engine, R.drawable.product_holder_debug)
                    else null
                    engine.end(false)
                    val scale = ImageScales.defaultScale
                    engine.startReplaceGroup(58323246)
                    val imagesChanged = engine.changed(images)
                    var onStateValue = engine.rememberedValue()
                    // The state callback receives the URL and full-quality states it can write. It
                    // is recreated only when `images` changes or on first composition.
                    if (imagesChanged || onStateValue === empty) {
                        onStateValue = ImageStateLambda(images, imageUrl, useFullQuality, 3)
                        engine.updateRememberedValue(onStateValue)
                    }
                    val onState = onStateValue as Function1<*, *>
                    engine.end(false)
                    RemoteImage.ImageWithState(url, null, null, null, placeholder, null, onState, scale, engine, 48, 6, 31468)
                }
                Unit
            }

            3 -> {
                scope as SheetColumnScope
                val composer = composerArg as ComposerApi
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    (composer as ComposerEngine).skipToGroupEnd()
                } else {
                    // Every modifier chain in this branch starts from the empty modifier.
                    val root = EmptyModifier.INSTANCE
                    val top = Arrangements.top
                    val start = Alignments.start
                    // Outer column with top arrangement and start alignment. It holds the
                    // description, a spacer and the inner button column.
                    val columnPolicy = ColumnLayout.measurePolicy(top, start, composer, 0)
                    val engine = composer as ComposerEngine
                    val keyHash = engine.compoundKeyHash.hashCode()
                    val localMap = engine.currentLocalMap()
                    val columnModifier = ModifierFactory.materialize(composer, root)
                    val constructor = NodeOps.constructor
                    // Reusable-node pattern: create the node while inserting, else reuse the
                    // existing one. Then write its measure policy, locals, key hash and modifier.
                    // Each opened node is closed by one `end(true)`.
                    engine.startReusableNode()
                    if (engine.inserting) {
                        engine.createNode(constructor)
                    } else {
                        engine.useNode()
                    }
                    val setPolicy = NodeOps.setMeasurePolicy
                    NodeUpdater.set(composer, columnPolicy, setPolicy)
                    val setLocals = NodeOps.setLocalMap
                    NodeUpdater.set(composer, localMap, setLocals)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    // The key hash is written only on insert or when the remembered slot holds a
                    // different hash, which avoids rewriting it on every pass.
                    if (engine.inserting || engine.rememberedValue() != keyHash) {
                        ComposeHelpers.applyKeyHash(keyHash, engine, keyHash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    NodeUpdater.set(composer, columnModifier, setModifier)
                    val typographyLocal = TypographyLocals.typography
                    val bodyStyle = ((composer as ComposerEngine).consume(typographyLocal) as TextStyles).body
                    val description = StringResources.string(composer, R.string.change_payment_description)
                    val horizontalPadding = 16f
                    // Description uses body style with 16 horizontal padding and 4 top padding.
                    Texts.Text(description, androidx.compose.foundation.layout.b.j(root, horizontalPadding, 4f, horizontalPadding, 0.0f, 8), 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65532)
                    val spacing = 12f
                    LayoutUtils.Spacer(composer, androidx.compose.foundation.layout.c.c(root, spacing))
                    // The inner column gets horizontal padding of 12 (`spacing`).
                    val buttonsModifier = androidx.compose.foundation.layout.b.h(root, spacing, 0.0f, 2)
                    val buttonsPolicy = ColumnLayout.measurePolicy(top, start, composer, 0)
                    val buttonsKeyHash = engine.compoundKeyHash.hashCode()
                    val buttonsLocalMap = engine.currentLocalMap()
                    val buttonsMaterialized = ModifierFactory.materialize(composer, buttonsModifier)
                    engine.startReusableNode()
                    if (engine.inserting) {
                        engine.createNode(constructor)
                    } else {
                        engine.useNode()
                    }
                    NodeUpdater.set(composer, buttonsPolicy, setPolicy)
                    NodeUpdater.set(composer, buttonsLocalMap, setLocals)
                    if (engine.inserting || engine.rememberedValue() != buttonsKeyHash) {
                        ComposeHelpers.applyKeyHash(buttonsKeyHash, engine, buttonsKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, buttonsMaterialized, setModifier)
                    val repeatText = StringResources.string(composer, R.string.repeat_payment)
                    val repeatShape = RoundedShapes.rounded(spacing)
                    val repeatModifier = androidx.compose.foundation.layout.c.b(root, 1.0f)
                    engine.startReplaceGroup(836919057)
                    // The model is one callback shared by both buttons. Each button wraps it in a
                    // `CallbackLambda` with its own index, and each wrapper is rebuilt whenever
                    // `callback` changes.
                    val callback = model as Function1<*, *>
                    val callbackChanged = engine.changed(callback)
                    var onRepeatValue = engine.rememberedValue()
                    if (callbackChanged || onRepeatValue === empty) {
                        onRepeatValue = CallbackLambda(8, callback)
                        engine.updateRememberedValue(onRepeatValue)
                    }
                    val onRepeat = onRepeatValue as Function0<*>
                    engine.end(false)
                    // Repeat button: full width, corners rounded by 12, default colors.
                    PrimaryButton.Button(repeatText, onRepeat, repeatModifier, null, null, false, false, repeatShape, null, null, composer, 384, 888)
                    LayoutUtils.Spacer(composer, androidx.compose.foundation.layout.c.c(root, spacing))
                    val changeText = StringResources.string(composer, R.string.change_payment)
                    val secondaryColors = ButtonStyles.secondaryColors(composer)
                    val changeShape = RoundedShapes.rounded(spacing)
                    val changeModifier = androidx.compose.foundation.layout.c.b(root, 1.0f)
                    engine.startReplaceGroup(836930506)
                    val callbackChangedAgain = engine.changed(callback)
                    var onChangeValue = engine.rememberedValue()
                    if (callbackChangedAgain || onChangeValue === empty) {
                        onChangeValue = CallbackLambda(9, callback)
                        engine.updateRememberedValue(onChangeValue)
                    }
                    val onChange = onChangeValue as Function0<*>
                    engine.end(false)
                    // Change button: same shape and width as the repeat button, but with secondary
                    // colors.
                    PrimaryButton.Button(changeText, onChange, changeModifier, secondaryColors, null, false, false, changeShape, null, null, composer, 384, 880)
                    LayoutUtils.Spacer(composer, androidx.compose.foundation.layout.c.c(root, 8f))
                    // The first `end(true)` closes the button column and the second closes the
                    // outer column. This order must mirror the two `startReusableNode` calls.
                    engine.end(true)
                    engine.end(true)
                }
                Unit
            }

            4 -> {
                scope as FlowScope
                val composer = composerArg as ComposerApi
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    (composer as ComposerEngine).skipToGroupEnd()
                } else {
                    // Each element must be a `TagItem`, and each becomes one chip padded by 12
                    // horizontal and 4 vertical. An empty list emits nothing.
                    val cursor = (model as PersistentListView).listIterator(0)
                    while (cursor.hasNext()) {
                        val tag = cursor.next() as TagItem
                        TagChip.Chip(tag, androidx.compose.foundation.layout.b.g(emptyModifier, 12f, 4f), composer, 48)
                    }
                }
                Unit
            }

            5 -> {
                // The scope is a packed color whose raw value is passed straight to the icon.
                val color = (scope as PackedColor).value
                val composer = composerArg as ComposerApi
                var changed = (changedArg as Number).toInt()
                // If the caller gave no state for the color, it is derived: 4 if `changedLong`
                // sees a new value, else 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as ComposerEngine).changedLong(color)) 4 else 2)
                }
                val shouldRun = (changed and 0x13) != 18
                val forceFlag = 1 and changed
                val engine = composer as ComposerEngine
                if (engine.shouldExecute(forceFlag, shouldRun)) {
                    // The color's state bits are shifted into the icon's second-parameter slot.
                    // Example: `changed`=4 gives (4 shl 3) and 0x70 = 32.
                    IconRenderer.Icon((model as IconSpec).icon, color, engine, (changed shl 3) and 0x70)
                } else {
                    engine.skipToGroupEnd()
                }
                Unit
            }

            6 -> {
                val modifier = scope as UiModifier
                val composer = composerArg as ComposerApi
                (changedArg as Number).toInt()
                val engine = composer as ComposerEngine
                // Two nested replace groups, closed in reverse order by the two `end(false)` calls
                // below.
                engine.startReplaceGroup(992287255)
                engine.startReplaceGroup(425349444)
                var clickTimeValue = engine.rememberedValue()
                // The last-click-time holder starts at 0 and survives recompositions. The click
                // wrapper receives it together with the model's callback.
                if (clickTimeValue === empty) {
                    clickTimeValue = androidx.compose.runtime.d.g(0L)
                    engine.updateRememberedValue(clickTimeValue)
                }
                val clickTime = clickTimeValue as MutableLongHolder
                engine.end(false)
                val onClick = model as Function0<*>
                // The returned value is this clickable modifier, not `Unit`. The change flags are
                // cast but otherwise unused in this branch.
                val clickable = androidx.compose.foundation.a.d(15, modifier, null, ClickLambda(clickTime, 2, onClick), false)
                engine.end(false)
                clickable
            }

            7 -> {
                scope as CardColumnScope
                val composer = composerArg as ComposerApi
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerEngine).isSkipping()) {
                    (composer as ComposerEngine).skipToGroupEnd()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.c.b(emptyModifier, 1.0f)
                    val padding = 12f
                    // The row fills the full width and has 12 padding on all sides. Its children
                    // are centered vertically.
                    val rowModifier = androidx.compose.foundation.layout.b.f(fullWidth, padding)
                    val centerVertically = Alignments.centerVertically
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.start, centerVertically, composer, 48)
                    val engine = composer as ComposerEngine
                    val rowKeyHash = engine.compoundKeyHash.hashCode()
                    val rowLocalMap = engine.currentLocalMap()
                    val rowMaterialized = ModifierFactory.materialize(composer, rowModifier)
                    val constructor = NodeOps.constructor
                    engine.startReusableNode()
                    if (engine.inserting) {
                        engine.createNode(constructor)
                    } else {
                        engine.useNode()
                    }
                    val setPolicy = NodeOps.setMeasurePolicy
                    NodeUpdater.set(composer, rowPolicy, setPolicy)
                    val setLocals = NodeOps.setLocalMap
                    NodeUpdater.set(composer, rowLocalMap, setLocals)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    if (engine.inserting || engine.rememberedValue() != rowKeyHash) {
                        ComposeHelpers.applyKeyHash(rowKeyHash, engine, rowKeyHash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    NodeUpdater.set(composer, rowMaterialized, setModifier)
                    val group = model as RestaurantGroup
                    // Logos overlap by half their width.
                    val logosModifier = androidx.compose.foundation.layout.c.k(emptyModifier, (group.logoUrls.size * 40 / 2 + 20).toFloat())
                    val boxPolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                    val boxKeyHash = engine.compoundKeyHash.hashCode()
                    val boxLocalMap = engine.currentLocalMap()
                    val boxMaterialized = ModifierFactory.materialize(composer, logosModifier)
                    engine.startReusableNode()
                    if (engine.inserting) {
                        engine.createNode(constructor)
                    } else {
                        engine.useNode()
                    }
                    NodeUpdater.set(composer, boxPolicy, setPolicy)
                    NodeUpdater.set(composer, boxLocalMap, setLocals)
                    if (engine.inserting || engine.rememberedValue() != boxKeyHash) {
                        ComposeHelpers.applyKeyHash(boxKeyHash, engine, boxKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, boxMaterialized, setModifier)
                    engine.startReplaceGroup(-844851592)
                    val logoUrls = group.logoUrls
                    // Logos are emitted last-to-first. Because later children of a box draw over
                    // earlier ones, the first logo ends up on top at offset 0.
                    logoUrls.reversed().forEachIndexed { index, item ->
                        val logoUrl = item as String
                        val scale = ImageScales.defaultScale
                        // Example with 3 logos: reversed index 0 (last logo) is offset
                        // (3-0-1)*40/2 = 40. Index 2 (first logo) is offset 0.
                        val logoModifier = androidx.compose.foundation.layout.b.d(androidx.compose.foundation.layout.c.h(emptyModifier,
                            40f), ((logoUrls.size - index - 1) * 40 / 2).toFloat(), 0f)
                        val paletteLocal = PaletteLocals.palette
                        val borderColor = ((composer as ComposerEngine).consume(paletteLocal) as AppPalette).stroke.primary
                        val corner = 8f
                        // Each logo is 40 square with a 2-wide border in the palette's primary
                        // stroke color. It is clipped to the same shape with corner radius 8.
                        RemoteImage.Image(logoUrl, null, ClipModifiers.clip(BorderModifiers.border(logoModifier, 2f, borderColor, RoundedShapes.rounded(corner)), RoundedShapes.rounded(corner)), null, scale, composer, 1572912, 1976)
                    }
                    engine.end(false)
                    engine.end(true)
                    LayoutUtils.Spacer(composer, androidx.compose.foundation.layout.c.k(emptyModifier, padding))
                    if (!(1.0f > 0.0)) {
                        LayoutChecks.fail("invalid weight; must be greater than zero")
                    }
                    // The text column takes the row's remaining width with weight 1 and `fill` set
                    // to true.
                    val weight = MathUtils.coerceAtMost(1.0f, Float.MAX_VALUE)
                    val element = LayoutWeightElement(weight, true)
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnKeyHash = engine.compoundKeyHash.hashCode()
                    val columnLocalMap = engine.currentLocalMap()
                    val columnMaterialized = ModifierFactory.materialize(composer, element)
                    val textConstructor = NodeOps.constructor
                    engine.startReusableNode()
                    if (engine.inserting) {
                        engine.createNode(textConstructor)
                    } else {
                        engine.useNode()
                    }
                    val textSetPolicy = NodeOps.setMeasurePolicy
                    NodeUpdater.set(composer, columnPolicy, textSetPolicy)
                    val textSetLocals = NodeOps.setLocalMap
                    NodeUpdater.set(composer, columnLocalMap, textSetLocals)
                    val textSetKeyHash = NodeOps.setCompositeKeyHash
                    if (engine.inserting || engine.rememberedValue() != columnKeyHash) {
                        ComposeHelpers.applyKeyHash(columnKeyHash, engine, columnKeyHash, textSetKeyHash)
                    }
                    val textSetModifier = NodeOps.setModifier
                    NodeUpdater.set(composer, columnMaterialized, textSetModifier)
                    val titleRowPolicy = RowLayout.measurePolicy(Arrangements.start, centerVertically, composer, 48)
                    val titleRowKeyHash = engine.compoundKeyHash.hashCode()
                    val titleRowLocalMap = engine.currentLocalMap()
                    val titleRowMaterialized = ModifierFactory.materialize(composer, emptyModifier)
                    engine.startReusableNode()
                    if (engine.inserting) {
                        engine.createNode(textConstructor)
                    } else {
                        engine.useNode()
                    }
                    NodeUpdater.set(composer, titleRowPolicy, textSetPolicy)
                    NodeUpdater.set(composer, titleRowLocalMap, textSetLocals)
                    if (engine.inserting || engine.rememberedValue() != titleRowKeyHash) {
                        ComposeHelpers.applyKeyHash(titleRowKeyHash, engine, titleRowKeyHash, textSetKeyHash)
                    }
                    NodeUpdater.set(composer, titleRowMaterialized, textSetModifier)
                    val typographyLocal = TypographyLocals.typography
                    val textEngine = composer as ComposerEngine
                    val titleStyle = (textEngine.consume(typographyLocal) as TextStyles).title
                    val paletteLocal = PaletteLocals.palette
                    val titleColor = (textEngine.consume(paletteLocal) as AppPalette).text.primary
                    Texts.Text(group.title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, titleStyle, composer, 0,
                        3072, 57338)
                    engine.startReplaceGroup(1005844852)
                    // The count line shows only when `countHidden` is false. It picks its plural
                    // form from `restaurantCount`, which is also the single format argument.
                    if (!group.countHidden) {
                        LayoutUtils.Spacer(composer, androidx.compose.foundation.layout.c.k(emptyModifier, 4f))
                        val args = arrayOfNulls<Any>(1)
                        val count = group.restaurantCount
                        args[0] = count
                        val countText = StringResources.plural(R.plurals.restaurants, count, args, composer)
                        val countStyle = (textEngine.consume(typographyLocal) as TextStyles).label
                        Texts.Text(countText, null, (textEngine.consume(paletteLocal) as AppPalette).text.secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1,
                            0, null, countStyle, composer, 0, 3072, 57338)
                    }
                    engine.end(false)
                    engine.end(true)
                    LayoutUtils.Spacer(composer, androidx.compose.foundation.layout.c.c(emptyModifier, 4f))
                    val subtitleStyle = (textEngine.consume(typographyLocal) as TextStyles).caption
                    val subtitleColor = (textEngine.consume(paletteLocal) as AppPalette).text.secondary
                    Texts.Text(group.subtitle, null, subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0,
                        0, 65530)
                    // Closes the text column. The title row was closed just above, after its own
                    // group ended.
                    engine.end(true)
                    val chevron = IconGlyph.NAVIGATION_CHEVRON_RIGHT
                    val iconSize = IconSize.M
                    val chevronColor = (textEngine.consume(paletteLocal) as AppPalette).text.secondary
                    // The chevron has size M and is tinted with the secondary text color through a
                    // color lambda.
                    GlyphIcon.Icon(chevron, null, null, iconSize, ColorLambda(chevronColor, 5), composer, 3078, 6)
                    // Closes the outer row opened at the start of the branch.
                    engine.end(true)
                }
                Unit
            }

            8 -> {
                scope as PackedColor
                val composer = composerArg as ComposerApi
                val changed = (changedArg as Number).toInt()
                // Runs when the mask 0x11 differs from 16. Otherwise `shouldRun` is false and
                // `shouldExecute` decides from the force bit.
                val shouldRun = if ((changed and 0x11) != 16) true else z
                val forceFlag = changed and 1
                val engine = composer as ComposerEngine
                if (engine.shouldExecute(forceFlag, shouldRun)) {
                    // The model must be a `Drawable`.
                    IconViews.shared.DrawableIcon(model as Drawable, engine, 48)
                } else {
                    engine.skipToGroupEnd()
                }
                Unit
            }

            9 -> {
                scope as PackedColor
                val composer = composerArg as ComposerApi
                val changed = (changedArg as Number).toInt()
                val shouldRun = if ((changed and 0x11) != 16) true else z
                val forceFlag = changed and 1
                val engine = composer as ComposerEngine
                if (engine.shouldExecute(forceFlag, shouldRun)) {
                    // The icon is taken from a `RemoteAction` model.
                    IconViews.shared.PlatformIcon((model as RemoteAction).icon, engine, 48)
                } else {
                    engine.skipToGroupEnd()
                }
                Unit
            }

            10 -> {
                val modifier = scope as UiModifier
                val composer = composerArg as ComposerApi
                (changedArg as Number).toInt()
                val engine = composer as ComposerEngine
                engine.startReplaceGroup(1980580247)
                // Density is read from the composition local and keys the size callback below.
                val density = engine.consume(UiLocals.density) as DensityInfo
                var sizeValue = engine.rememberedValue()
                if (sizeValue === empty) {
                    // Observable size state, starting at a packed value of 0.
                    sizeValue = androidx.compose.runtime.d.i(PackedSize(0L))
                    engine.updateRememberedValue(sizeValue)
                }
                val size = sizeValue as MutableObservableState
                val layoutHolder = model as TextLayoutHolder
                // The provider is rebuilt when the model is a different instance, as compared by
                // `changedInstance`, not when the existing instance changes.
                val holderChanged = engine.changedInstance(layoutHolder)
                var providerValue = engine.rememberedValue()
                if (holderChanged || providerValue === empty) {
                    providerValue = ProviderLambda(layoutHolder, 19, size)
                    engine.updateRememberedValue(providerValue)
                }
                val provider = providerValue as Function0<*>
                val densityChanged = engine.changed(density)
                var onSizeValue = engine.rememberedValue()
                if (densityChanged || onSizeValue === empty) {
                    onSizeValue = SizeLambda(density, size, 0)
                    engine.updateRememberedValue(onSizeValue)
                }
                val onSize = onSizeValue as Function1<*, *>
                GestureDefaults.DEFAULT
                // The pointer handler combines the provider and the size callback. It is attached
                // to the scope's modifier under `InputKeys.DEFAULT_KEY`, and the result is
                // returned.
                val inputHandler = PointerLambda(provider, onSize, 2)
                val result = ModifierFactory.keyedModifier(modifier, InputKeys.DEFAULT_KEY, inputHandler)
                engine.end(false)
                result
            }

            11 -> {
                scope as UiModifier
                val composer = composerArg as ComposerApi
                (changedArg as Number).toInt()
                val engine = composer as ComposerEngine
                engine.startReplaceGroup(1582736677)
                val density = engine.consume(UiLocals.density) as DensityInfo
                val fontResolver = engine.consume(UiLocals.fontResolver) as FontResolver
                val direction = engine.consume(UiLocals.layoutDirection) as LayoutDir
                val style = model as TextAppearance
                // The resolved style is recomputed when the style or the layout direction's
                // ordinal changes.
                val styleChanged = engine.changed(style) or engine.changedInt(direction.ordinal)
                var resolvedValue = engine.rememberedValue()
                if (styleChanged || resolvedValue === empty) {
                    resolvedValue = TextStyleResolver.resolveDefaults(style, direction)
                    engine.updateRememberedValue(resolvedValue)
                }
                val resolved = resolvedValue as TextAppearance
                val fontChanged = engine.changed(fontResolver) or engine.changed(resolved)
                var typefaceValue = engine.rememberedValue()
                if (fontChanged || typefaceValue === empty) {
                    val span = resolved.span
                    val family = span.fontFamily
                    val weight = span.fontWeight
                    // When the span leaves a value null: weight falls back to normal, style falls
                    // back to 0, and synthesis falls back to 65535.
                    val resolvedWeight = weight ?: FontWeightValue.NORMAL
                    val fontStyle = span.fontStyle
                    val styleValue = if (fontStyle != null) fontStyle.value else 0
                    val synthesis = span.fontSynthesis
                    val synthesisValue = if (synthesis != null) synthesis.value else 65535
                    // The resolved typeface is kept as an observable state. It is re-resolved only
                    // when the font resolver or the resolved style changes.
                    typefaceValue = (fontResolver as FontResolverImpl).resolve(family, resolvedWeight, styleValue, synthesisValue)
                    engine.updateRememberedValue(typefaceValue)
                }
                val typeface = typefaceValue as ObservableState
                var cacheValue = engine.rememberedValue()
                // The cache is built once, with its minimum size computed from the unresolved
                // `style`. The check below compares against `resolved`, so a differing resolved
                // style triggers a recompute on the same pass.
                if (cacheValue === empty) {
                    val initialTypeface = typeface.value
                    val newCache = MinSizeCache()
                    cacheValue = newCache
                    newCache.layoutDirection = direction
                    newCache.density = density
                    newCache.fontResolver = fontResolver
                    newCache.style = style
                    newCache.typeface = initialTypeface
                    newCache.minSize = MinSizeCalculator.compute(style, density, fontResolver)
                    engine.updateRememberedValue(cacheValue)
                }
                val cache = cacheValue as MinSizeCache
                val currentTypeface = typeface.value
                // Recompute the minimum size when any input changed.
                if (direction != cache.layoutDirection || density != cache.density || fontResolver != cache.fontResolver || resolved != cache.style
                    || currentTypeface != cache.typeface
                ) {
                    cache.layoutDirection = direction
                    cache.density = density
                    cache.fontResolver = fontResolver
                    cache.style = resolved
                    cache.typeface = currentTypeface
                    cache.minSize = MinSizeCalculator.compute(resolved, density, fontResolver)
                }
                // The cache object is mutated in place and never replaced, so this measure lambda
                // is normally created once and sees the updated fields through the same cache.
                val cacheChanged = engine.changedInstance(cache)
                var measureValue = engine.rememberedValue()
                if (cacheChanged || measureValue === empty) {
                    measureValue = MinSizeLambda(cache, 4)
                    engine.updateRememberedValue(measureValue)
                }
                // The measure lambda is wrapped by `androidx.compose.ui.layout.a.b`, and that
                // modifier is returned after the group closes.
                val result = androidx.compose.ui.layout.a.b(measureValue as TernaryFunction)
                engine.end(false)
                result
            }

            else -> {
                scope as UiModifier
                val composer = composerArg as ComposerApi
                (changedArg as Number).toInt()
                val engine = composer as ComposerEngine
                engine.startReplaceGroup(-1415685722)
                // Any `kind` outside 0–11 lands here. It returns a `SourceModifier` that is
                // rebuilt only when the model source changes.
                val source = model as ModifierSource
                val sourceChanged = engine.changed(source)
                var nodeValue = engine.rememberedValue()
                if (sourceChanged || nodeValue === empty) {
                    nodeValue = SourceModifier(source)
                    engine.updateRememberedValue(nodeValue)
                }
                val sourceModifier = nodeValue as SourceModifier
                engine.end(false)
                sourceModifier
            }
        }
    }
}
