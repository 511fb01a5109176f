/*
 * Writes signal values into the shared Signals builder inherited from SignalTask, using results
 * from reflectively invoking the inherited method with a null receiver. The constructor chooses
 * one of three variants: context values from a two-element list, a stack-trace value and state, or
 * a nested ViewMetrics message built from a View. Before every write, a builder whose isBuilt is
 * true gets copyOnWrite and has the flag cleared, so an already built message is never mutated.
 * Variants 0 and 1 hold the builder's monitor while writing their fetched results.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.internal.client.zzay;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;

public final class MetricsTask extends SignalTask {
    /**
     * Holds a List for variant 0, which is cached after the first fetch, a StackTraceElement[] for
     * variant 1 and a View for variant 2.
     */
    public Object payload;
    /**
     * Set to 0, 1 or 2 by the three constructors and read only by execute.
     */
    public final int variant;

    /**
     * Passes every argument to the superclass unchanged; payload starts null, so the first execute
     * fetches the list.
     */
    public MetricsTask(
            SignalCollector collector, String str, String str2, SignalsBuilder builder, int v, int index) {
        super(collector, str, str2, builder, v, index);
        this.variant = 0;
    }

    public MetricsTask(SignalCollector collector, SignalsBuilder builder, int v, StackTraceElement[] stackTraceElementArr) {
        // The fixed strings and the number 45 go to the superclass as given, and the stack trace
        // becomes the payload for variant 1.
        super(
                collector,
                "mKZoVC4c2F/JqX9WIT6IUJ7O1rqDja2RmF+/au0SoJW0hEJbfdMFQna3+PNp9GA3",
                "5YZBRBaKVoc53PJNiLp/sxiQ4sgkDdqNOlYuo9Kj11A=",
                builder,
                v,
                45);
        this.variant = 1;
        this.payload = stackTraceElementArr;
    }

    public MetricsTask(SignalCollector collector, SignalsBuilder builder, int v, View view) {
        // The fixed strings and the number 57 go to the superclass as given, and the view becomes
        // the payload for variant 2.
        super(
                collector,
                "I7Z8iinoDf65D6f8x6SJHqGD1Z2cIloE56napHJ3hKPe1zHuuQTwZLhUlKl9SuDr",
                "CMP58KUFBRi55MrO79QJf+iIcc+kMldspC1nSaWllCQ=",
                builder,
                v,
                57);
        this.variant = 2;
        this.payload = view;
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        switch (this.variant) {
            case 0:
                // Both context values are reset to -1 first, so they stay -1 whenever no usable
                // list is obtained below.
                MessageBuilder2 resetFirst = this.builder;
                if (resetFirst.isBuilt) {
                    resetFirst.copyOnWrite();
                    resetFirst.isBuilt = false;
                }
                Signals.setFirstContextValue((Signals) resetFirst.instance, -1L);
                MessageBuilder2 resetSecond = this.builder;
                if (resetSecond.isBuilt) {
                    resetSecond.copyOnWrite();
                    resetSecond.isBuilt = false;
                }
                Signals.setSecondContextValue((Signals) resetSecond.instance, -1L);
                // The list is fetched only while payload is null, with the collector's context as
                // the sole argument; later runs reuse the cached list.
                if (((List) this.payload) == null) {
                    this.payload = (List) this.method.invoke(null, this.collector.context);
                }
                List list = (List) this.payload;
                // Only a list of exactly two elements is used: element 0 goes to the first value
                // and element 1 to the second, each cast to Long. A null list or any other size
                // returns and leaves both values at -1.
                if (list != null && list.size() == 2) {
                    // Holding the builder's monitor keeps the two writes together relative to
                    // other code that locks the same builder.
                    synchronized (this.builder) {
                        MessageBuilder2 firstBuilder = this.builder;
                        long longValue = ((Long) ((List) this.payload).get(0)).longValue();
                        if (firstBuilder.isBuilt) {
                            firstBuilder.copyOnWrite();
                            firstBuilder.isBuilt = false;
                        }
                        Signals.setFirstContextValue((Signals) firstBuilder.instance, longValue);
                        MessageBuilder2 secondBuilder = this.builder;
                        long longValue2 = ((Long) ((List) this.payload).get(1)).longValue();
                        if (secondBuilder.isBuilt) {
                            secondBuilder.copyOnWrite();
                            secondBuilder.isBuilt = false;
                        }
                        Signals.setSecondContextValue((Signals) secondBuilder.instance, longValue2);
                    }
                    break;
                } else {
                    return;
                }
            case 1:
                StackTraceElement[] stackTrace = (StackTraceElement[]) this.payload;
                // A null stack trace returns without touching the builder.
                if (stackTrace != null) {
                    // The array is wrapped in an Object[] so that it reaches the method as one
                    // argument instead of being spread into separate varargs elements.
                    String encoded = (String) this.method.invoke(null, new Object[]{stackTrace});
                    // The returned string becomes a StackTraceSignal, whose value, hasResult and
                    // result fields drive the writes below.
                    StackTraceSignal parsed = new StackTraceSignal(encoded);
                    synchronized (this.builder) {
                        MessageBuilder2 valueBuilder = this.builder;
                        long j = parsed.value;
                        if (valueBuilder.isBuilt) {
                            valueBuilder.copyOnWrite();
                            valueBuilder.isBuilt = false;
                        }
                        Signals.setStackTraceValue((Signals) valueBuilder.instance, j);
                        if (((Boolean) parsed.hasResult).booleanValue()) {
                            MessageBuilder2 stateBuilder = this.builder;
                            // The state is 1 when result is true and 2 when it is false; the else
                            // branch below writes 3 when there is no result.
                            int i = true != ((Boolean) parsed.result).booleanValue() ? 2 : 1;
                            if (stateBuilder.isBuilt) {
                                stateBuilder.copyOnWrite();
                                stateBuilder.isBuilt = false;
                            }
                            Signals.setStackTraceState((Signals) stateBuilder.instance, i);
                        } else {
                            MessageBuilder2 missingBuilder = this.builder;
                            if (missingBuilder.isBuilt) {
                                missingBuilder.copyOnWrite();
                                missingBuilder.isBuilt = false;
                            }
                            Signals.setStackTraceState((Signals) missingBuilder.instance, 3);
                        }
                    }
                    break;
                } else {
                    return;
                }
            case 2:
                View view = (View) this.payload;
                // A null view skips every write and simply breaks.
                if (view != null) {
                    ConfigFlag fourthFlag = ConfigFlags.viewFourthMetricEnabled;
                    // Each flag is read once and used twice: it is passed to the invoked method,
                    // and below it decides whether the fourth or fifth field is written.
                    Boolean includeFourth = (Boolean) zzay.zzc().get(fourthFlag);
                    ConfigFlag fifthFlag = ConfigFlags.viewFifthMetricEnabled;
                    Boolean includeFifth = (Boolean) zzay.zzc().get(fifthFlag);
                    // The method receives the view, the display metrics from the collector's
                    // context resources, and the two flags, and it returns a string.
                    String str = (String) this.method.invoke(
                            null,
                            view,
                            this.collector.context.getResources().getDisplayMetrics(),
                            includeFourth,
                            includeFifth);
                    ViewMetricsValues parsedMetrics = new ViewMetricsValues();
                    // Integer keys 0 to 4 map to the first through fifth fields; a null map leaves
                    // parsedMetrics as newly constructed.
                    HashMap map = SignalParser.parse(str);
                    if (map != null) {
                        parsedMetrics.first = (Long) map.get(0);
                        parsedMetrics.second = (Long) map.get(1);
                        parsedMetrics.third = (Long) map.get(2);
                        parsedMetrics.fourth = (Long) map.get(3);
                        parsedMetrics.fifth = (Long) map.get(4);
                    }
                    // The view values go into a separate, fresh ViewMetrics builder, which is
                    // built and attached to Signals as one field.
                    MessageBuilder2 metricsBuilder = ViewMetrics.newBuilder();
                    long j2 = parsedMetrics.first;
                    if (metricsBuilder.isBuilt) {
                        metricsBuilder.copyOnWrite();
                        metricsBuilder.isBuilt = false;
                    }
                    ViewMetrics.setFirst((ViewMetrics) metricsBuilder.instance, j2);
                    long j3 = parsedMetrics.second;
                    if (metricsBuilder.isBuilt) {
                        metricsBuilder.copyOnWrite();
                        metricsBuilder.isBuilt = false;
                    }
                    ViewMetrics.setSecond((ViewMetrics) metricsBuilder.instance, j3);
                    long j4 = parsedMetrics.third;
                    if (metricsBuilder.isBuilt) {
                        metricsBuilder.copyOnWrite();
                        metricsBuilder.isBuilt = false;
                    }
                    ViewMetrics.setThird((ViewMetrics) metricsBuilder.instance, j4);
                    // The fifth and fourth fields are written only when their flags are true,
                    // while the first three are always written.
                    if (includeFifth) {
                        long j5 = parsedMetrics.fifth;
                        if (metricsBuilder.isBuilt) {
                            metricsBuilder.copyOnWrite();
                            metricsBuilder.isBuilt = false;
                        }
                        ViewMetrics.setFifth((ViewMetrics) metricsBuilder.instance, j5);
                    }
                    if (includeFourth) {
                        long j6 = parsedMetrics.fourth;
                        if (metricsBuilder.isBuilt) {
                            metricsBuilder.copyOnWrite();
                            metricsBuilder.isBuilt = false;
                        }
                        ViewMetrics.setFourth((ViewMetrics) metricsBuilder.instance, j6);
                    }
                    ViewMetrics viewMetrics = (ViewMetrics) metricsBuilder.build();
                    MessageBuilder2 signalsBuilder = this.builder;
                    if (signalsBuilder.isBuilt) {
                        signalsBuilder.copyOnWrite();
                        signalsBuilder.isBuilt = false;
                    }
                    Signals.setViewMetrics((Signals) signalsBuilder.instance, viewMetrics);
                }
                break;
            // The constructors only ever set variants 0 to 2, and any other value does nothing.
            default:
                break;
        }
    }
}
