package unnamed;

import android.content.Context;

/**
 * profile: a date wheel whose items are names (the months), from minValue to maxValue; the
 * remaining values are the step and two flags that the wheels do not read.
 */
public abstract class LocalizedNameBase extends WheelDateAdapter {

    public LocalizedNameBase(Context context, int minValue, int maxValue, int step, int flags, int mask) {
        super(context, minValue, maxValue, Math.max(step, 1));
    }

    public abstract String getMonthName(int index);

    @Override
    public String getItemText(int index) {
        return getMonthName(minValue + index * step);
    }
}
