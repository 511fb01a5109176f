/*
 * Packs up to three captured objects and an int flag word so one Function2 class can serve four
 * different composable calls, chosen by kind. Each constructor fills the first, second and third
 * slots in the layout its kinds expect. invoke casts those slots back, derives a changed mask from
 * the stored flags with bit 1 forced on through Color2.updateFlags, and forwards to the matching
 * render or provide call with the composer it receives.
 */
package unnamed;

import androidx.compose.ui.node.Owner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper extends LambdaBase implements Function2 {
    public final int flags;
    public final Object first;
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own cases, and every other value falls
     * to the default case.
     */
    public final int kind;
    public final Object second;
    public final Object third;

    /**
     * Fixed to kind 2. Note the swap: the content goes into second and the service into third,
     * matching the casts in case 2.
     */
    public ComposeLambdaWrapper(Owner first, OwnerService second, ComposableContent third, int flags) {
        super(2);
        this.kind = 2;
        this.first = first;
        this.second = third;
        this.third = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Number) changed).intValue();
        switch (this.kind) {
            case 0:
                Function1 arg0 = (Function1) this.third;
                Modifier2 arg1 = (Modifier2) this.second;
                // Each branch passes flags with bit 1 forced on, so a stored 4 becomes 5 before
                // Color2.updateFlags sees it.
                int changed2 = Color2.updateFlags(this.flags | 1);
                androidx.compose.ui.viewinterop.a.a((Function1) this.first, arg1, arg0, composer2, changed2);
                return Unit.INSTANCE;
            case 1:
                ComposableContent content = (ComposableContent) this.third;
                Modifier2 modifier = (Modifier2) this.second;
                int changed3 = Color2.updateFlags(this.flags | 1);
                BadgeComponents.render((ComposableContent) this.first, modifier, content, composer2, changed3);
                return Unit.INSTANCE;
            case 2:
                ComposableContent content2 = (ComposableContent) this.second;
                OwnerService service = (OwnerService) this.third;
                ProviderKeys.provideLocals((Owner) this.first, service, content2, composer2, Color2.updateFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Function2 arg02 = (Function2) this.third;
                Modifier2 arg12 = (Modifier2) this.second;
                int changed4 = Color2.updateFlags(this.flags | 1);
                FontApplier.render((TransactionSource) this.first, arg12, arg02, composer2, changed4);
                return Unit.INSTANCE;
        }
    }

    /**
     * Used for kinds 0 and 1 and any other value. The caller must pass objects whose runtime types
     * match that kind's casts in invoke, since a mismatch only fails there with a
     * ClassCastException.
     */
    public ComposeLambdaWrapper(Modifier2 modifier2, Object third, CallableReference callableReference, int flags, int kind) {
        super(2);
        this.kind = kind;
        this.first = third;
        this.second = modifier2;
        this.third = callableReference;
        this.flags = flags;
    }
}
