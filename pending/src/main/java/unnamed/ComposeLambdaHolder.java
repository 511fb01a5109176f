/*
 * Composable body for BookingListFragment, picked by kind. Kind 0 shows a modal bottom sheet whose
 * content is a ComposeBlock of kind 1. Any other kind calls DescriptorBuilder.buildContent with a
 * new kind-0 holder for the same fragment as its content, so rendering a non-zero holder draws the
 * kind-0 sheet inside that content.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaHolder implements Function2 {
    public final int kind;
    public final BookingListFragment fragment;

    public ComposeLambdaHolder(BookingListFragment bookingListFragment, int i) {
        // The second constructor argument picks the branch, and only 0 is special; 1, 2 or any
        // other value takes the default branch.
        this.kind = i;
        this.fragment = bookingListFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposeContextImpl composerImpl;
        switch (this.kind) {
            case 0:
                ComposeContext composer = (ComposeContext) obj;
                // The group is skipped only when the low two bits of the int argument equal 2 and
                // the composer reports skipping. For example, 6 & 3 = 2 may skip, while 0 & 3 = 0
                // always draws.
                if (((((Number) obj2).intValue() & 3) == 2) && (composerImpl = (ComposeContextImpl) composer).isSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    SheetStateHolder rememberSheetState = SheetHelper.rememberSheetState(composer);
                    ComposeContextImpl composerImpl2 = (ComposeContextImpl) composer;
                    // The remembered action sits in a replaceable group with a fixed key so that
                    // the cached slot lines up across recompositions. endReplaceableGroup closes
                    // it before the sheet is emitted.
                    composerImpl2.startReplaceableGroup(1164082416);
                    BookingListFragment bookingListFragment = this.fragment;
                    boolean changed = composerImpl2.changed(bookingListFragment);
                    Object rememberedValue = composerImpl2.rememberedValue();
                    // A new FragmentAction is made only when the fragment changed or nothing has
                    // been stored yet. Otherwise the same action instance is reused, so the sheet
                    // sees a stable lambda.
                    if (changed || rememberedValue == ComposerCompanion.Empty) {
                        rememberedValue = new FragmentAction(bookingListFragment, 12);
                        composerImpl2.updateRememberedValue(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;
                    composerImpl2.endReplaceableGroup(false);
                    // The remembered action goes in as the second argument, the remembered sheet
                    // state as the fourth, and the kind-1 ComposeBlock, wrapped as a composable
                    // lambda, as the content.
                    SheetHelper.ModalBottomSheet(
                            null,
                            function0,
                            null,
                            rememberSheetState,
                            false,
                            false,
                            false,
                            null,
                            ComposableLambdas.composableLambda(-1826501061, new ComposeBlock(bookingListFragment, 1), composerImpl2),
                            composerImpl2,
                            100859910,
                            212
                    );
                }
                return Unit.INSTANCE;
            default:
                ComposeContext composer2 = (ComposeContext) obj;
                if (((((Number) obj2).intValue() & 3) == 2) && (composerImpl = (ComposeContextImpl) composer2).isSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The kind-0 holder is built fresh on each run and wrapped by composableLambda
                    // with a fixed key, so the sheet body is drawn inside buildContent.
                    DescriptorBuilder.buildContent(
                            false,
                            false,
                            ComposableLambdas.composableLambda(243900529, new ComposeLambdaHolder(this.fragment, 0), composer2),
                            composer2,
                            384
                    );
                }
                return Unit.INSTANCE;
        }
    }
}
