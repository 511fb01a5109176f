/*
 * Adapts a MeasurementDelegate to the MeasurementApi type by passing every call to the delegate
 * with its arguments unchanged and returning whatever the delegate returns. The delegate is its
 * only state, so results, threading and failures are all the delegate's.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class AppMeasurementForwarder extends MeasurementApi {
    /**
     * Fixed at construction; the constructor stores it without a null check, so a null delegate
     * fails with a NullPointerException only on the first forwarded call.
     */
    public final MeasurementDelegate delegate;

    public AppMeasurementForwarder(MeasurementDelegate measurementDelegate) {
        this.delegate = measurementDelegate;
    }

    @Override
    public final int getLimit(String str) {
        return this.delegate.getLimit(str);
    }

    @Override
    public final void start(String str) {
        this.delegate.start(str);
    }

    @Override
    public final void finish(String str) {
        this.delegate.finish(str);
    }

    @Override
    public final long generateId() {
        return this.delegate.generateId();
    }

    @Override
    public final String getName() {
        return this.delegate.getName();
    }

    @Override
    public final String getLabel() {
        return this.delegate.getLabel();
    }

    @Override
    public final String getInstanceKey() {
        return this.delegate.getInstanceKey();
    }

    @Override
    public final String getAppKey() {
        return this.delegate.getAppKey();
    }

    @Override
    public final List getEntries(String str, String str2) {
        return this.delegate.getEntries(str, str2);
    }

    @Override
    public final void removeEntry(String str, String str2, Bundle bundle) {
        this.delegate.removeEntry(str, str2, bundle);
    }

    /**
     * The delegate's map is returned as is, with no copy or wrapping here.
     */
    @Override
    public final Map getValues(String str, String str2, boolean z) {
        return this.delegate.getValues(str, str2, z);
    }

    @Override
    public final void submit(String str, String str2, Bundle bundle) {
        this.delegate.submit(str, str2, bundle);
    }

    @Override
    public final void store(Bundle bundle) {
        this.delegate.store(bundle);
    }
}
