/*
 * Observer whose reaction to a value is chosen by a fixed mode. In mode 0 it hands the value to
 * the function, detaches from the primary object and resumes the secondary result with the value,
 * so it acts once. In any other mode the function works as a predicate: only a true answer
 * forwards the value to the primary observer and detaches from the secondary source.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ContinuationEmitter implements Observer {
    public final int mode;
    public final Object primary;
    public final Function1 continuation;
    public final Object secondary;

    /**
     * The primary and secondary objects are cast to different types per mode, so the caller must
     * pass objects that match the mode it chooses.
     */
    public ContinuationEmitter(Function1 function, Object primary, Object secondary, int mode) {
        this.mode = mode;
        this.continuation = function;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.mode;
        Object second = this.secondary;
        Object first = this.primary;
        Function1 function = this.continuation;
        switch (i) {
            case 0:
                ((BrandListRequest) function).invoke(value);
                if (Boolean.TRUE.booleanValue()) {
                    ((Context2) first).removeObserver(this);
                    ResultCompanion companion = ResultBox.Companion;
                    ((ColorResult) second).resumeWith(value);
                    break;
                }
                break;
            default:
                // A false answer leaves the observer attached, so it keeps testing each new value
                // until one passes.
                if (((Boolean) function.invoke(value)).booleanValue()) {
                    ((Observer) first).onChanged(value);
                    ((CacheMap) second).removeObserver(this);
                }
        }
    }
}
