package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import java.util.ArrayList;
import java.util.List;

/**
 * The wheel of the date pickers (the birthday's day, month and year). The framework's
 * NumberPicker turns it; the labels come from its adapter, and every change of the current item,
 * by hand or set by the screen, is told to the changing listeners.
 */
public class WheelPicker extends NumberPicker {

    /** Told the wheel, its old and its new item. */
    public interface OnWheelChangedListener {
        void onChanged(WheelPicker wheel, int oldValue, int newValue);
    }

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private WheelDateAdapter viewAdapter;
    private boolean drawCenterLine = true;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener((picker, oldValue, newValue) -> notifyChanged(oldValue, newValue));
    }

    public boolean getDrawCenterLine() {
        return drawCenterLine;
    }

    public void setDrawCenterLine(boolean draw) {
        drawCenterLine = draw;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) setSelectionDividerHeight(draw ? 2 : 0);
    }

    public WheelDateAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelDateAdapter adapter) {
        viewAdapter = adapter;
        adapter.wheel = this;
        reload();
    }

    /** Reads the adapter's labels again; the current item stays within them. */
    void reload() {
        int count = viewAdapter.getItemsCount();
        int old = getValue();
        int current = Math.min(old, count - 1);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(count - 1);
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) labels[i] = viewAdapter.getItemText(i);
        setDisplayedValues(labels);
        setValue(current);
        if (old != current) notifyChanged(old, current);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        int old = getValue();
        int bounded = Math.max(getMinValue(), Math.min(index, getMaxValue()));
        setValue(bounded);
        if (old != bounded) notifyChanged(old, bounded);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /** The changing listeners, which the delivery time picker clears before it sets a wheel's items again. */
    public List<OnWheelChangedListener> getViewAdapters() {
        return changingListeners;
    }

    /** Turns the wheel to index (at once: the framework's wheel is not animated here). */
    public void requestAnimatedScroll(int index) {
        setCurrentItem(index);
    }

    private void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) listener.onChanged(this, oldValue, newValue);
    }
}
