/*
 * Holds fourteen composable bodies, and caseId picks which one runs. Each renders a screen section
 * from an owner object and a captured state. Every body takes the Composer as p1 and the
 * changed-flags integer as p2. It skips to the group end when the flags report no change, and
 * otherwise reads the state, decides what to draw and calls a composable helper. The screen bodies
 * keep their view-model callback in a replace group, so one reference survives recompositions
 * until the view model instance changes. Any caseId outside 0 to 12 falls to the image-tile body.
 */
package unnamed

import androidx.compose.foundation.layout.FillElement
import android.view.View
import com.dorsaza.tanuki.feature.basket.presentation.BasketFragment
import com.dorsaza.tanuki.order.repay.fragments.OrderRepayConfirmDialog
import com.dorsaza.tanuki.receiptEmail.ui.ReceiptEmailBottomSheetDialog
import com.dorsaza.tanuki.ui.brand.BrandContentFragment
import com.dorsaza.tanuki.ui.delivery.DeliveryPaymentFragment
import com.dorsaza.tanuki.ui.product.ProductFragment
import com.dorsaza.tanuki.ui.profile.orders.ProfileOrderDetailsFragment

/**
 * owner and state are untyped, and each case casts them to the types it expects. Pairing a caseId
 * with the wrong objects therefore fails with ClassCastException during composition.
 */
class ComposeContentLambda(
    val owner: Any?,
    val caseId: Int,
    val state: Any?
) : Function2<Any?, Any?, Any> {

    /**
     * p1 must be the Composer and p2 a Number holding the changed flags. Every branch either
     * returns Unit or throws.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any {
        // Marker that rememberedValue returns when its slot holds nothing yet. It is compared by
        // identity below to detect the first composition.
        val empty = ComposerConstants.empty
        when (caseId) {
            0 -> {
                val composer = p1 as Composer
                // Low two flag bits equal to 2 mean the caller reports no change, so the body is
                // skipped if the composer is also skipping. For example, flags 6 (binary 110) can
                // skip, while flags 7 cannot.
                if ((p2 as Number).toInt() and 3 == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // A null state draws nothing and Hidden draws nothing. Loaded draws the list,
                    // and any other recommendations value throws.
                    val recommendationState = (this.state as StateHolder).value as RecommendationState?
                    if (recommendationState != null) {
                        val recommendedState = recommendationState.recommendations
                        if (recommendedState is RecommendationsLoaded) {
                            val viewModel = ((this.owner as BasketFragment).recommendationViewModelLazy as LazyHolder)
                                .value as RecommendationViewModel
                            val composerImpl = composer as ComposerImpl
                            // The replace group gives the remembered callback its own slot, so the
                            // lookup below reads the same slot on every recomposition.
                            composerImpl.startReplaceGroup(-405778263)
                            val changed = composerImpl.changedInstance(viewModel)
                            var onIntent = composerImpl.rememberedValue()
                            // A new bound onIntent reference is made only on first composition or
                            // when a different view model instance arrives. Otherwise the
                            // recommendations composable keeps receiving the identical callback.
                            if (changed || onIntent === empty) {
                                val reference = FunctionRef1(
                                    1, viewModel, RecommendationViewModel::class.java, "onIntent",
                                    "onIntent(Lcom/dorsaza/tanuki/feature/recommendation/models/RecommendationIntent;)V",
                                    0, 5
                                )
                                composerImpl.updateRememberedValue(reference)
                                onIntent = reference
                            }
                            composerImpl.end(false)
                            // The loaded items go to the shared recommendations composable, and
                            // intents from it are routed to the view model's onIntent.
                            ComposeComponents.recommendations(
                                0,
                                composerImpl,
                                recommendedState.items,
                                null,
                                onIntent as Function1<Any?, Unit>
                            )
                        } else if (recommendedState != RecommendationsHidden) {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val changedState = (p2 as Number).toInt()
                // shouldRun is false only when the low two bits equal 2, and bit 0 is passed to
                // shouldExecute separately. For example, flags 2 give shouldRun false and bit 0 of
                // 0, while flags 1 give shouldRun true and bit 0 of 1.
                val shouldRun = changedState and 0b0011 != 0b0010
                val shouldCapture = changedState and 0b0001
                val composerImpl = composer as ComposerImpl
                // When executing, the owner lambda renders content for the captured scope with
                // zero extra flags.
                if (composerImpl.shouldExecute(shouldCapture, shouldRun)) {
                    (this.owner as ComposableLambda3).invoke(this.state as ContentScope, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // A null value is not Loading, so it reaches the Loaded check and throws. Only
                    // Loading draws nothing, and only Loaded renders brand content.
                    val value = (this.state as StateHolder).value as BrandContentState?
                    if (value != BrandContentLoading) {
                        if (value !is BrandContentLoaded) throw NoWhenBranchMatchedException()
                        val content = value.content
                        // The view model is fetched on each run of this body. Only its instance
                        // identity decides whether the remembered callback is rebuilt.
                        val viewModel = (this.owner as BrandContentFragment).homeViewModel()
                        val composerImpl = composer as ComposerImpl
                        composerImpl.startReplaceGroup(-1253848808)
                        val changed = composerImpl.changedInstance(viewModel)
                        var onIntent = composerImpl.rememberedValue()
                        if (changed || onIntent === empty) {
                            onIntent = FunctionRef1(
                                1, viewModel, HomeViewModel::class.java, "onIntent",
                                "onIntent(Lcom/dorsaza/tanuki/feature/home/models/HomeIntent;)V", 0, 6
                            )
                            composerImpl.updateRememberedValue(onIntent)
                        }
                        composerImpl.end(false)
                        BrandComposables.brandContent(
                            content,
                            null,
                            onIntent as Function1<Any?, Unit>,
                            composerImpl,
                            0
                        )
                    }
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                val changedState = (p2 as Number).toInt()
                val shouldRun = changedState and 0b0011 != 0b0010
                val shouldCapture = changedState and 0b0001
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(shouldCapture, shouldRun)) {
                    val provider = this.owner as ContextMenuDataProvider
                    // Keyed with changed rather than changedInstance. The holder built from the
                    // provider's data function is rebuilt only when the provider changes, and is
                    // reused otherwise.
                    val changed = composerImpl.changed(provider)
                    var derived = composerImpl.rememberedValue()
                    if (changed || derived === empty) {
                        derived = androidx.compose.runtime.d.d(
                            FunctionRef0(
                                0, provider, ContextMenuDataProvider::class.java, "data",
                                "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0,
                                9
                            )
                        )
                        composerImpl.updateRememberedValue(derived)
                    }
                    // Reading the holder's value pulls the current menu data each time this body
                    // runs.
                    val menuData = (derived as DerivedStateHolder).value as ContextMenuData
                    // The captured menu state and the current data go to the context menu
                    // composable.
                    ContextMenuComposables.contextMenu(this.state as ContextMenuState, menuData, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // A null state fails the type check and throws, so this case needs a non-null
                    // payment state.
                    val paymentState = (this.state as StateHolder).value as DeliveryPaymentUiState?
                    if (paymentState !is DeliveryPaymentUiState) throw NoWhenBranchMatchedException()
                    // Only a visible receipt email row is drawn; otherwise this body emits nothing
                    // at all.
                    if (paymentState.isReceiptEmailVisible) {
                        val viewModel = (this.owner as DeliveryPaymentFragment).viewModel()
                        val composerImpl = composer as ComposerImpl
                        composerImpl.startReplaceGroup(853671528)
                        val changed = composerImpl.changedInstance(viewModel)
                        var onClick = composerImpl.rememberedValue()
                        if (changed || onClick === empty) {
                            // A zero-argument reference, because the row's click carries no
                            // payload; it is kept while the view model instance stays the same.
                            onClick = FunctionRef0(
                                0, viewModel, DeliveryPaymentViewModel::class.java, "onReceiptEmailClick",
                                "onReceiptEmailClick()V", 0, 10
                            )
                            composerImpl.updateRememberedValue(onClick)
                        }
                        composerImpl.end(false)
                        // The row shows the state's receiptEmail and sends clicks to
                        // onReceiptEmailClick.
                        DeliveryPaymentComposables.receiptEmailRow(
                            null,
                            paymentState.receiptEmail,
                            onClick as Function0<Unit>,
                            composerImpl,
                            0
                        )
                    }
                }
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                val captureChanges = (p2 as Number).toInt()
                val shouldRun = captureChanges and 0b0011 != 0b0010
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(captureChanges and 0b0001, shouldRun)) {
                    // The item provider is fetched through the factory's lambda on every run, so
                    // the item count and keys reflect the current list.
                    val factory = this.owner as LazyItemContentFactory
                    val contentState = factory.itemProviderLambda.invoke() as LazyItemProvider
                    val selectorState = this.state as CachedItemContent
                    // lastKnownIndex caches where this item's key was last seen, which spares a
                    // key-map lookup when the item has not moved.
                    var selectorKey = selectorState.lastKnownIndex
                    val pageCount = contentState.itemCount()
                    val currentPageKey = selectorState.key
                    // The cached index is stale when the item moved; look it up by key again
                    if (selectorKey >= pageCount || contentState.getKey(selectorKey) != currentPageKey) {
                        // Example: a cached index of 5 with only 3 items, or index 1 now holding
                        // another key, triggers this lookup. A result of 2 is stored back in the
                        // cache, while -1 (key no longer present) leaves the cache unchanged.
                        selectorKey = contentState.keyIndexMap.getIndex(currentPageKey)
                        if (selectorKey != -1) {
                            selectorState.lastKnownIndex = selectorKey
                        }
                    }
                    // The found and not-found paths use different group keys, so switching between
                    // them replaces the group instead of reusing its slots. The not-found path
                    // emits an empty group.
                    if (selectorKey != -1) {
                        composerImpl.startReplaceGroup(-1664741271)
                        // The item is composed at its current index with the factory's saveable
                        // state holder and its key.
                        ComposeComponents.lazyItem(
                            contentState,
                            factory.saveableStateHolder,
                            selectorKey,
                            currentPageKey,
                            composerImpl,
                            0
                        )
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(-1664505826)
                        composerImpl.end(false)
                    }
                    // The dispose callback is rebuilt only for a new CachedItemContent instance.
                    // The effect is keyed on the item key, so it restarts when the key changes.
                    val changed = composerImpl.changedInstance(selectorState)
                    var onDispose = composerImpl.rememberedValue()
                    if (changed || onDispose === empty) {
                        onDispose = DispatchingLambda(selectorState, 20)
                        composerImpl.updateRememberedValue(onDispose)
                    }
                    EffectComposables.keyedDisposableEffect(
                        currentPageKey,
                        onDispose as Function1<Any?, Any?>,
                        composerImpl
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                val captureChanges = (p2 as Number).toInt()
                val shouldRun = captureChanges and 0b0011 != 0b0010
                val composerImpl = composer as ComposerImpl
                // Same gating as case 1, but the owner lambda receives the captured item scope.
                if (composerImpl.shouldExecute(captureChanges and 0b0001, shouldRun)) {
                    (this.owner as ComposableLambda3).invoke(this.state as ItemScope, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // The state must be exactly the OrderRepayConfirmState object, otherwise this
                    // throws. The state itself is not passed to the content; only the callback is.
                    if (((this.state as StateHolder).value as OrderRepayConfirmState?) != OrderRepayConfirmState) {
                        throw NoWhenBranchMatchedException()
                    }
                    val viewModel = ((this.owner as OrderRepayConfirmDialog).viewModelLazy as LazyHolder)
                        .value as OrderRepayConfirmViewModel
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(-530781404)
                    val changed = composerImpl.changedInstance(viewModel)
                    var onIntent = composerImpl.rememberedValue()
                    if (changed || onIntent === empty) {
                        val reference = FunctionRef1(
                            1, viewModel, OrderRepayConfirmViewModel::class.java, "onIntent",
                            "onIntent(Lcom/dorsaza/tanuki/order/repay/models/OrderRepayConfirmIntent;)V", 0,
                            11
                        )
                        composerImpl.updateRememberedValue(reference)
                        onIntent = reference
                    }
                    composerImpl.end(false)
                    // The confirm dialog content gets only the remembered onIntent callback.
                    OrderRepayConfirmComposables.content(
                        0,
                        composerImpl,
                        null,
                        onIntent as Function1<Any?, Unit>
                    )
                }
                return Unit
            }
            8 -> {
                val composer = p1 as Composer
                val changedState = (p2 as Number).toInt()
                val shouldRun = changedState and 0b0011 != 0b0010
                val shouldCapture = changedState and 0b0001
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(shouldCapture, shouldRun)) {
                    // Owner and state are both strings and are passed straight through with an
                    // empty argument array.
                    StringComposables.formattedText(
                        this.owner as String,
                        this.state as String,
                        composerImpl,
                        arrayOf<Any>()
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // A null state leaves both the view and the composition untouched.
                    val productState = (this.state as StateHolder).value as ProductUiState?
                    if (productState != null) {
                        val recommendations = productState.recommendations
                        val fragment = this.owner as ProductFragment
                        // Besides composing, this body sets the fragment's recommendText view on
                        // every run: GONE when Hidden and VISIBLE when Loaded. Any other value
                        // throws before composing anything.
                        if (recommendations == RecommendationsHidden) {
                            fragment.binding().recommendText.visibility = View.GONE
                        } else {
                            if (recommendations !is RecommendationsLoaded) throw NoWhenBranchMatchedException()
                            fragment.binding().recommendText.visibility = View.VISIBLE
                            val viewModel = fragment.viewModel()
                            val composerImpl = composer as ComposerImpl
                            composerImpl.startReplaceGroup(1736554907)
                            val changed = composerImpl.changedInstance(viewModel)
                            var onIntent = composerImpl.rememberedValue()
                            if (changed || onIntent === empty) {
                                onIntent = FunctionRef1(
                                    1, viewModel, ProductViewModel::class.java, "onIntent",
                                    "onIntent(Lcom/dorsaza/tanuki/feature/recommendation/models/RecommendationIntent;)V",
                                    0, 12
                                )
                                composerImpl.updateRememberedValue(onIntent)
                            }
                            composerImpl.end(false)
                            // Uses the same recommendations composable as case 0, but wired to the
                            // product view model's onIntent.
                            ComposeComponents.recommendations(
                                0,
                                composerImpl,
                                recommendations.items,
                                null,
                                onIntent as Function1<Any?, Unit>
                            )
                        }
                    }
                }
                return Unit
            }
            10 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // A null state fails the type check and throws; any non-null state is
                    // rendered.
                    val orderDetailsState = (this.state as StateHolder).value as OrderDetailsState?
                    if (orderDetailsState !is OrderDetailsState) throw NoWhenBranchMatchedException()
                    val viewModel = ((this.owner as ProfileOrderDetailsFragment).viewModelLazy as LazyHolder)
                        .value as OrderDetailsViewModel
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(-594962957)
                    val changed = composerImpl.changedInstance(viewModel)
                    var onIntent = composerImpl.rememberedValue()
                    if (changed || onIntent === empty) {
                        val reference = FunctionRef1(
                            1, viewModel, OrderDetailsViewModel::class.java, "onIntent",
                            "onIntent(Lcom/dorsaza/tanuki/order/details/models/OrderDetailIntent;)V", 0, 18
                        )
                        composerImpl.updateRememberedValue(reference)
                        onIntent = reference
                    }
                    composerImpl.end(false)
                    // The full order details state and the remembered callback go to the details
                    // content.
                    OrderDetailsComposables.content(
                        orderDetailsState,
                        null,
                        onIntent as Function1<Any?, Unit>,
                        composerImpl,
                        0
                    )
                }
                return Unit
            }
            11 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // A null state throws; any non-null receipt email state is rendered through
                    // the dialog's view model callback.
                    val receiptState = (this.state as StateHolder).value as ReceiptEmailState?
                    if (receiptState !is ReceiptEmailState) throw NoWhenBranchMatchedException()
                    val viewModel = ((this.owner as ReceiptEmailBottomSheetDialog).viewModelLazy as LazyHolder)
                        .value as ReceiptEmailViewModel
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(270721145)
                    val changed = composerImpl.changedInstance(viewModel)
                    var onIntent = composerImpl.rememberedValue()
                    if (changed || onIntent === empty) {
                        val reference = FunctionRef1(
                            1, viewModel, ReceiptEmailViewModel::class.java, "onIntent",
                            "onIntent\$GooglePlayStore_5_49_1_release(Lcom/dorsaza/tanuki/receiptEmail/models/ReceiptEmailIntent;)V",
                            0, 21
                        )
                        composerImpl.updateRememberedValue(reference)
                        onIntent = reference
                    }
                    composerImpl.end(false)
                    ReceiptEmailComposables.content(
                        receiptState,
                        null,
                        onIntent as Function1<Any?, Unit>,
                        composerImpl,
                        0
                    )
                }
                return Unit
            }
            12 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Draws the owner string in the shared text colour with the captured
                    // CellStyle. The remaining optional arguments are left empty or zero, and the
                    // trailing integers are passed unchanged.
                    val textColor = ColorValue.textColor
                    val style = this.state as CellStyle
                    TextComposables.text(
                        (this.owner as String),
                        null,
                        textColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        1,
                        0,
                        null,
                        style,
                        composer,
                        384,
                        3072,
                        57338
                    )
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Image tile: the modifier is built up in steps from an EmptyModifier base,
                    // and the owner string is the image passed to remoteImage.
                    var modifier = androidx.compose.foundation.layout.c.h(EmptyModifier, 40f)
                    val selection = this.state as ImageSelection
                    val image = this.owner as String
                    val selectedImage = selection.selectedImage
                    // True when this image is the selected one; otherwise it follows the
                    // inspection-mode local. For example, image "a" with selected "b" outside
                    // inspection mode gives false.
                    val highlighted = if (image != selectedImage) {
                        (composer as ComposerImpl).consume(InspectionLocals.inspectionMode) as Boolean
                    } else {
                        true
                    }
                    if (highlighted) {
                        val highlightColor = selection.highlightColor
                        // A null highlightColor skips parsing, and a null parse result also falls
                        // back to ColorValue.fallbackColor.
                        val parsed = if (highlightColor != null) ColorParsing.parse(highlightColor) else null
                        val gradientColor = if (parsed != null) parsed.value else ColorValue.fallbackColor
                        modifier = modifier.then(
                            androidx.compose.foundation.a.b(modifier, gradientColor, RoundedShapes.roundedPercent(8))
                        )
                    }
                    val borderWidth = 4f
                    val composerImpl = composer as ComposerImpl
                    // Every tile gets a border in the theme outline colour, 4 wide with corner
                    // radius 8, and is clipped to the same rounded shape.
                    val borderColor = (composerImpl.consume(ThemeLocals.colors) as ThemeColors).outline.value
                    val cornerRadius = 8f
                    val bordered = ClipModifiers.clip(
                        BorderModifiers.border(modifier, borderWidth, borderColor, RoundedShapes.rounded(cornerRadius)),
                        RoundedShapes.rounded(cornerRadius)
                    )
                    // Same test as highlighted, checked again here: the selected tile, or any tile
                    // in inspection mode, gets the extra 6 applied on top of the bordered
                    // modifier.
                    val padded = if (image == selectedImage ||
                        (composerImpl.consume(InspectionLocals.inspectionMode) as Boolean)
                    ) {
                        bordered.then(androidx.compose.foundation.layout.b.f(bordered, 6f))
                    } else {
                        bordered
                    }
                    // The following steps emit a layout node by hand. Measure policy, composition
                    // locals, key hash and modifier are pushed into the node before its child
                    // image is composed.
                    val measurePolicy = BoxMeasurePolicies.measurePolicy(Alignments.boxAlignment, false)
                    val hashCode = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = ModifierMaterializer.materialize(composer, padded)
                    val nodeFactory = UiNodeProperties.nodeFactory
                    // Emit the layout node: create it on first composition, reuse it otherwise
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.update(composer, measurePolicy, UiNodeProperties.measurePolicySetter)
                    NodeUpdater.update(composer, localMap, UiNodeProperties.localMapSetter)
                    val keyHashSetter = UiNodeProperties.keyHashSetter
                    // The key hash is written only on insertion or when it differs from the
                    // remembered value, which avoids a redundant node update on recomposition.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                        KeyHashUpdater.update(hashCode, composerImpl, hashCode, keyHashSetter)
                    }
                    NodeUpdater.update(composer, materialized, UiNodeProperties.modifierSetter)
                    val imageScale = ContentScales.imageScale
                    val fill: FillElement = androidx.compose.foundation.layout.c.c
                    // The remote image is the node's only child and is sized by the fill element
                    // and the image scale.
                    ImageComposables.remoteImage(
                        this.owner as String,
                        null,
                        fill,
                        null,
                        imageScale,
                        composer,
                        1573296,
                        1976
                    )
                    // end(true) closes the node opened by startReusableNode, and the two calls
                    // must stay paired.
                    composerImpl.end(true)
                }
                return Unit
            }
        }
    }
}
