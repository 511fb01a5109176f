package unnamed;

import android.content.Context;

/**
 * The numbers of a date wheel, from minValue to maxValue by step (the days of a month,
 * the years back from today). Lowering maxValue and calling notifyDataChanged shortens the wheel.
 */
public class WheelDateAdapter {
    protected final Context context;
    public int minValue;
    public final int step;
    private int maxValue;
    private Integer indexSelectedItem;
    WheelPicker wheel;

    public WheelDateAdapter(Context context, int minValue, int maxValue, int step) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
    }

    public WheelDateAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, 1);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public Integer getIndexSelectedItem() {
        return indexSelectedItem;
    }

    /** The selection is kept within the items that the wheel shows. */
    public void setIndexSelectedItem(Integer index) {
        indexSelectedItem = index == null ? null : Math.max(0, Math.min(index, getItemsCount() - 1));
    }

    public int getItemsCount() {
        return (maxValue - minValue) / step + 1;
    }

    public String getItemText(int index) {
        return String.valueOf(minValue + index * step);
    }

    public void notifyDataChanged() {
        if (indexSelectedItem != null) setIndexSelectedItem(indexSelectedItem);
        if (wheel != null) wheel.reload();
    }
}
