/*
 * Supplies one TextView per day of the week for a calendar header, starting at firstDayOfWeek and
 * wrapping past the last day. getView sets DAY_OF_WEEK on the shared Calendar and then reads back
 * its display name, so calls must not overlap.
 */
package unnamed;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsaza.tanuki.R;

import java.util.Calendar;
import java.util.Locale;

public final class WeekdayHeaderAdapter extends BaseAdapter {

    /**
     * Calendar style 4 is NARROW_FORMAT and is used only on API 26 and up; older versions fall
     * back to SHORT, style 1.
     */
    public static final int dayNameStyle;

    public final Calendar calendar;
    public final int daysInWeek;
    public final int firstDayOfWeek;

    static {
        if (Build.VERSION.SDK_INT >= 26) {
            dayNameStyle = 4;
        } else {
            dayNameStyle = 1;
        }
    }

    @Override
    public final int getCount() {
        return daysInWeek;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView != null ? (TextView) convertView : (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, parent, false);
        int dayOfWeek = position + firstDayOfWeek;
        // Wraps into 1 through daysInWeek: with firstDayOfWeek 2 and seven days, position 6 gives
        // 8, which becomes 1.
        int calendarDayOfWeek = dayOfWeek > daysInWeek ? dayOfWeek - daysInWeek : dayOfWeek;
        Calendar calendar = this.calendar;
        calendar.set(7, calendarDayOfWeek);
        tv.setText(calendar.getDisplayName(7, dayNameStyle, tv.getResources().getConfiguration().locale));
        // The content description uses the long name, style 2, in the default locale, while the
        // visible text uses the configuration locale.
        tv.setContentDescription(String.format(parent.getContext().getString(R.string.mtrl_picker_day_of_week_column_header), calendar.getDisplayName(7, 2, Locale.getDefault())));
        return tv;
    }

    @Override
    public final Object getItem(int position)  {
        // Positions past the week give null; others give the same wrapped day number as getView,
        // boxed as an Integer.
        if (position >= daysInWeek) return null;
        int normalized = position + firstDayOfWeek;
        return normalized > daysInWeek ? normalized - daysInWeek : normalized;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    public WeekdayHeaderAdapter() {
        calendar = CalendarDates.calendarOf(null);
        daysInWeek = calendar.getMaximum(7);
        firstDayOfWeek = calendar.getFirstDayOfWeek();
    }

    public WeekdayHeaderAdapter(int firstDayOfWeek) {
        calendar = CalendarDates.calendarOf(null);
        daysInWeek = calendar.getMaximum(7);
        this.firstDayOfWeek = firstDayOfWeek;
    }
}
