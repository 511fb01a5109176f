/*
 * Parameterless callback that picks one of six actions by kind, casting target to the type that
 * action needs and passing it the int argument. Kinds 0 and 1 register a result_ok listener on a
 * fragment's parent fragment manager, 2 scrolls a menu, 3 forwards the argument to a one-argument
 * function, 4 reads a value through a delegate, and every other kind restarts a data collector.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.dorsaza.tanuki.feature.basket.presentation.BasketFragment;
import com.dorsaza.tanuki.feature.menu.presentation.MenuFragment;
import com.dorsaza.tanuki.ui.delivery.DeliveryPaymentFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FragmentLambda implements Function0 {
    public final int kind;
    public final Object target;
    public final int argument;

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        int argument = this.argument;
        // A target whose type does not match its kind fails with ClassCastException at the cast.
        switch (kind) {
            case 0: {
                DelegatedProperty[] properties = BasketFragment.delegatedProperties;
                Fragment fragment = (BasketFragment) target;
                // The fragment is passed as the lifecycle owner, so the listener is tied to that
                // fragment's lifecycle.
                fragment.getParentFragmentManager().setFragmentResultListener("result_ok", fragment, new FragmentResultCallback(fragment, argument, 0));
                return Unit.INSTANCE;
            }
            case 1: {
                DelegatedProperty[] properties = DeliveryPaymentFragment.delegatedProperties;
                Fragment fragment = (DeliveryPaymentFragment) target;
                fragment.getParentFragmentManager().setFragmentResultListener("result_ok", fragment, new FragmentResultCallback(fragment, argument, 2));
                return Unit.INSTANCE;
            }
            case 2: {
                DelegatedProperty[] properties = MenuFragment.delegatedProperties;
                ((MenuFragment) target).scrollToCategory(argument, true);
                return Unit.INSTANCE;
            }
            case 3:
                ((Function1) target).invoke(Integer.valueOf(argument));
                return Unit.INSTANCE;
            case 4:
                // Unlike the other kinds, this one returns the delegate's value for argument
                // instead of Unit.
                return ((SourceWrapper) ((ValueHolder) target).value).delegate.get(argument);
            default: {
                DataCollector collector = (DataCollector) target;
                // The collector is reset before the new collection job is launched in its scope.
                collector.reset();
                Preconditions.launch(collector.getScope(), null, null, new CollectDataJob(collector, argument, null), 3);
                return Unit.INSTANCE;
            }
        }
    }

    public FragmentLambda(Object target, int argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
