/*
 * A one-argument function that copies the current number held in a ValueState into the FloatTarget
 * it is called with, converted to float. The kind chosen at construction picks a switch branch,
 * and each branch performs the same write.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnimatedFloatSetter extends LambdaBase implements Function1 {
    public final int kind;
    public final ValueState state;

    public AnimatedFloatSetter(ValueState state, int i) {
        super(1);
        this.kind = i;
        this.state = state;
    }

    /**
     * Throws ClassCastException if the argument is not a FloatTarget or if the state's value is
     * not a Number.
     */
    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        ValueState valueState = this.state;
        switch (i) {
            case 0:
                ((FloatTarget) obj).set(((Number) valueState.getValue()).floatValue());
                return Unit.INSTANCE;
            case 1:
                ((FloatTarget) obj).set(((Number) valueState.getValue()).floatValue());
                return Unit.INSTANCE;
            default:
                ((FloatTarget) obj).set(((Number) valueState.getValue()).floatValue());
                return Unit.INSTANCE;
        }
    }
}
