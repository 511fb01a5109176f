/*
 * Function1 that forwards pointer input to an ActionSink according to kind. Kind 0 passes a
 * PointerDelta's packed value to onOffset. Any other kind computes an ActionSource's position
 * change, reports it through onDelta and consumes the source.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TimestampHandler implements Function1 {
    public final int kind;
    public final ActionSink sink;

    public TimestampHandler(ActionSink actionSink, int i) {
        this.kind = i;
        this.sink = actionSink;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                this.sink.onOffset(((PointerDelta) obj).packedValue);
                break;
            default:
                ActionSource htmlStartTagObjectActionTokens = (ActionSource) obj;
                long t = PointerMath.positionChange(htmlStartTagObjectActionTokens, false);
                this.sink.onDelta(t);
                // The source is consumed only after the delta has been read and reported.
                htmlStartTagObjectActionTokens.consume();
                break;
        }
        return Unit.INSTANCE;
    }
}
