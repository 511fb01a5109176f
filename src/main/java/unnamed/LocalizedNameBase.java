package unnamed;

import android.content.Context;

/**
 * profile: a date wheel whose items are names (the months), from minValue to maxValue; the
 * remaining values are the step and two flags that the wheels do not read.
 * checkout: the delivery time picker's hours and minutes are its plain form, two-digit numbers.
 */
public class LocalizedNameBase extends WheelDateAdapter {

    public LocalizedNameBase(Context context, int minValue, int maxValue, int step, int flags, int mask) {
        super(context, minValue, maxValue, Math.max(step, 1));
    }

    public LocalizedNameBase(Context context, int minValue, int maxValue, int step) {
        this(context, minValue, maxValue, step, 0, 0);
    }

    public LocalizedNameBase(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, 1);
    }

    public String getMonthName(int index) {
        return String.format(java.util.Locale.US, "%02d", index);
    }

    @Override
    public String getItemText(int index) {
        return getMonthName(minValue + index * step);
    }

    /** The value of the selected item (of the first while none is selected). */
    public String getCurrentMarker() {
        Integer index = getIndexSelectedItem();
        return getItemText(index == null ? 0 : index);
    }
}
