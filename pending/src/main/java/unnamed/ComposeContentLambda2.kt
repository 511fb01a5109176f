/*
 * Holds several composable content bodies in one Function2 class: kind picks the body, and owner
 * supplies the fragment, dialog, state or model that body reads. The composer arrives as p1 and
 * the changed flags as p2. Kinds 0, 4, 5, 6, 8, 9 and 10 either skip their group or pass a keyed
 * composable lambda to DescriptorBuilder.applyTheme, some after collecting a view model's ui
 * state. Kinds 2, 11 and every other value read one string inside a replaceable group and return
 * it. If owner is not the type a branch casts to, the cast throws ClassCastException.
 */
package unnamed

import android.app.RemoteAction
import android.view.textclassifier.TextClassification
import com.dorsaza.tanuki.feature.menu.presentation.MenuCategoryFragment
import com.dorsaza.tanuki.feature.menu.presentation.MenuFragment
import com.dorsaza.tanuki.order.repay.fragments.OrderRepayConfirmDialog
import com.dorsaza.tanuki.receiptEmail.ui.ReceiptEmailBottomSheetDialog
import com.dorsaza.tanuki.ui.brand.BrandContentFragment
import com.dorsaza.tanuki.ui.profile.ProfileEditFragment
import com.dorsaza.tanuki.ui.profile.orders.ProfileOrderDetailsFragment

/**
 * owner is typed Any and cast per kind, so one class serves unrelated screens; the kind given at
 * construction must match the owner passed with it.
 */
class ComposeContentLambda2 (
    val owner: Any,
    val kind : Int
) : Function2<Any, Any, Any> {
    /**
     * Every branch returns Unit except the string-reading ones, so callers get either Unit or a
     * String.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        when (kind) {
            0 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                // Skips only when the two low bits of changed equal 2 and the composer reports it
                // can skip: changed = 6 gives 6 and 3 = 2 and may skip, while changed = 3 gives 3
                // and always runs the body.
                if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val brandContentFragment = owner as BrandContentFragment
                    // collectAsState turns the view model's ui state flow into a Compose State,
                    // and that State object, not its current value, is handed to the inner lambda.
                    val state = androidx.compose.runtime.collectAsState(
                        brandContentFragment.storiesViewModel.uiState,
                        composer
                    )
                    // The content lambda, built with kind 2 and the collected state, is wrapped by
                    // ErrorReporter2.composableLambda under a fixed key and passed to applyTheme
                    // along with two false flags and the composer.
                    DescriptorBuilder.applyTheme(
                        false,
                        false,
                        ErrorReporter2.composableLambda(
                            -365019426,
                            ComposeContentLambda(brandContentFragment, 2, state),
                            composer
                        ),
                        composer,
                        384
                    )
                }
                return Unit
            }
            1 -> {
                val composer = p1 as UiComposer
                val flags = p2 as Int
                // hasChanges is true unless the two low bits are 2, and lowBit is bit 0 of flags;
                // shouldExecute decides from both whether the body runs. For example, flags = 1
                // gives hasChanges true and lowBit 1.
                val hasChanges = (flags and 3) != 2
                val lowBit = flags and 1
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldExecute(lowBit, hasChanges)) {
                    throw NullPointerException()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as UiComposerImpl
                p2 as Int
                // Start and end of the replaceable group are paired around the read, and the title
                // is returned as the lambda's result instead of Unit.
                composer.startReplaceableGroup(666084174)
                val title = (owner as MenuItem2).title
                composer.endReplaceableGroup(false)
                return title
            }
            3 -> {
                val composer = p1 as UiComposer
                val flags = p2 as Int
                val hasChanges = (flags and 3) != 2
                val lowBit = flags and 1
                val composerImpl = composer as UiComposerImpl
                // When the body runs, the owner is invoked as composable content with
                // DefaultScope.instance, this composer and a fixed changed value of 6.
                if (composerImpl.shouldExecute(lowBit, hasChanges)) {
                    (owner as ComposableContent)
                        .invoke(DefaultScope.instance, composerImpl, 6)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Same skip-or-theme shape as kind 0 but without collected state: the menu
                    // category fragment goes straight into MenuCategoryContent.
                    val menuCategoryFragment = owner as MenuCategoryFragment
                    DescriptorBuilder.applyTheme(
                        false,
                        false,
                        ErrorReporter2.composableLambda(
                            -675498849,
                            MenuCategoryContent(menuCategoryFragment),
                            composer
                        ),
                        composer,
                        384
                    )
                }
                return Unit
            }
            5 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Like kind 4, with the menu fragment wrapped in MenuCartComposable.
                    val menuFragment = owner as MenuFragment
                    DescriptorBuilder.applyTheme(
                        false,
                        false,
                        ErrorReporter2.composableLambda(
                            880597983,
                            MenuCartComposable(menuFragment),
                            composer
                        ),
                        composer,
                        384
                    )
                }
                return Unit
            }
            6 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val orderRepayConfirmDialog = owner as OrderRepayConfirmDialog
                    // Collects the dialog view model's ui state; the resulting State goes to a
                    // ComposeContentLambda built with kind 7.
                    val state = androidx.compose.runtime.collectAsState(
                        orderRepayConfirmDialog.viewModel.uiState,
                        composer
                    )
                    DescriptorBuilder.applyTheme(
                        false,
                        false,
                        ErrorReporter2.composableLambda(
                            -1456212133,
                            ComposeContentLambda(orderRepayConfirmDialog, 7, state),
                            composer
                        ),
                        composer,
                        384
                    )
                }
                return Unit
            }
            7 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Here the owner is an ObservableState whose value must be a MainState5; a
                    // null value falls to the else branch and throws NoWhenBranchMatchedException
                    // instead of rendering nothing.
                    when (val state = (owner as ObservableState<*>).value as MainState5?) {
                        is MainState5 -> {
                            // The compounds list is passed through ImageUrls.copyOf and rendered
                            // by CommonUtils2.render with a null second argument.
                            val products = ImageUrls.copyOf(state.compounds)
                            CommonUtils2.render(products, null, composer, 0)
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                return Unit
            }
            8 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Like kind 4, with the profile edit fragment wrapped in ProfileEditContent.
                    val profileEditFragment = owner as ProfileEditFragment
                    DescriptorBuilder.applyTheme(
                        false,
                        false,
                        ErrorReporter2.composableLambda(
                            1418412940,
                            ProfileEditContent(profileEditFragment),
                            composer
                        ),
                        composer,
                        384
                    )
                }
                return Unit
            }
            9 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val profileOrderDetailsFragment = owner as ProfileOrderDetailsFragment
                    // The view model is reached through LazyHolder.value, so the cast fails if
                    // orderDetailsViewModel is not held that way.
                    val uiState = androidx.compose.runtime.collectAsState(
                        (profileOrderDetailsFragment.orderDetailsViewModel as LazyHolder<FlowOwner>).value.uiState,
                        composer
                    )
                    DescriptorBuilder.applyTheme(
                        false,
                        false,
                        ErrorReporter2.composableLambda(
                            -14004917,
                            ComposeContentLambda(
                                profileOrderDetailsFragment,
                                10,
                                uiState
                            ),
                            composer
                        ),
                        composer,
                        384
                    )
                }
                return Unit
            }
            10 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val receiptEmailBottomSheetDialog = owner as ReceiptEmailBottomSheetDialog
                    // Same pattern as kind 9 for the receipt email dialog; the collected state
                    // goes to a ComposeContentLambda built with kind 11.
                    val state = androidx.compose.runtime.collectAsState(
                        (receiptEmailBottomSheetDialog.viewModel as LazyHolder<ReceiptEmailViewModel>).value.uiState,
                        composer
                    )
                    DescriptorBuilder.applyTheme(
                        false,
                        false,
                        ErrorReporter2.composableLambda(
                            1128367937,
                            ComposeContentLambda(
                                receiptEmailBottomSheetDialog,
                                11,
                                state
                            ),
                            composer
                        ),
                        composer,
                        384
                    )
                }
                return Unit
            }
            11 -> {
                val composer = p1 as UiComposerImpl
                p2 as Int
                composer.startReplaceableGroup(950061013)
                val label: CharSequence? = (owner as TextClassification).label
                // label is nullable, and Kotlin's toString on null yields the text "null", so a
                // missing label returns that string rather than throwing.
                val stringValue = label.toString()
                composer.endReplaceableGroup(false)
                return stringValue
            }
            else -> {
                // Any kind outside 0 to 11, including negative values, lands here and reads a
                // RemoteAction title.
                val composer = p1 as UiComposerImpl
                p2 as Int
                composer.startReplaceableGroup(-1376593684)
                // title is a CharSequence, so it is converted to String before the group ends and
                // that String is returned.
                val stringValue = (owner as RemoteAction).title.toString()
                composer.endReplaceableGroup(false)
                return stringValue
            }
        }
    }
}
