package top.defaults.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Stand-in for the picker-view library's DateTimePickerView, which is not served on Maven
 * Central: a row of NumberPicker columns (year, month 1 to 12, day, hour, minute) that picks a
 * date between startDate and endDate. Only the members the app calls.
 *
 * <p>type says which columns show, always starting from the year:
 * 0 = year, month; 1 = year, month, day, hour; 2 = year, month, day, hour, minute;
 * 3 = year, month, day. Fields without a column keep the value they had in selectedDate.
 *
 * <p>The selected date always lies within startDate and endDate, and its day of month always
 * exists in its month (31 March moved to February becomes 28 or 29 February). Every Calendar
 * passed in or handed out is a copy, so callers may change theirs freely.
 */
public class DateTimePickerView extends LinearLayout {

    /**
     * Called with a copy of the new selected date after the user scrolls a column.
     */
    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(Calendar date);
    }

    /** The Calendar field each column edits, left to right. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    /** How many columns, from the left, each type shows. */
    private static final int[] COLUMNS_BY_TYPE = {2, 4, 5, 3};

    private final NumberPicker[] mColumns = new NumberPicker[FIELDS.length];
    private Calendar mStartDate;
    private Calendar mEndDate;
    private Calendar mSelectedDate;
    private int mType = 3;
    private OnSelectedDateChangedListener mListener;

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Without explicit bounds the picker spans 1970 to 2099.
        mStartDate = Calendar.getInstance();
        mStartDate.clear();
        mStartDate.set(1970, Calendar.JANUARY, 1);
        mEndDate = Calendar.getInstance();
        mEndDate.clear();
        mEndDate.set(2099, Calendar.DECEMBER, 31, 23, 59, 59);
        mSelectedDate = clamp(Calendar.getInstance());
        for (int i = 0; i < FIELDS.length; i++) {
            final int column = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener((view, oldValue, newValue) ->
                    onColumnChanged(column, newValue));
            addView(picker, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            mColumns[i] = picker;
        }
        refresh();
    }

    public Calendar getStartDate() {
        return (Calendar) mStartDate.clone();
    }

    /**
     * Moves the selected date up to the new bound if it was earlier, without calling the
     * listener.
     */
    public void setStartDate(Calendar startDate) {
        mStartDate = (Calendar) startDate.clone();
        mSelectedDate = clamp(mSelectedDate);
        refresh();
    }

    public Calendar getEndDate() {
        return (Calendar) mEndDate.clone();
    }

    /**
     * Moves the selected date down to the new bound if it was later, without calling the
     * listener.
     */
    public void setEndDate(Calendar endDate) {
        mEndDate = (Calendar) endDate.clone();
        mSelectedDate = clamp(mSelectedDate);
        refresh();
    }

    public Calendar getSelectedDate() {
        return (Calendar) mSelectedDate.clone();
    }

    /**
     * Clamped to startDate and endDate. Does not call the listener.
     */
    public void setSelectedDate(Calendar selectedDate) {
        mSelectedDate = clamp((Calendar) selectedDate.clone());
        refresh();
    }

    public int getType() {
        return mType;
    }

    /**
     * 0 to 3, see the class comment; other values show year, month and day.
     */
    public void setType(int type) {
        mType = type;
        refresh();
    }

    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener listener) {
        mListener = listener;
    }

    private int columnCount() {
        return mType >= 0 && mType < COLUMNS_BY_TYPE.length ? COLUMNS_BY_TYPE[mType] : 3;
    }

    private void onColumnChanged(int column, int value) {
        Calendar date = (Calendar) mSelectedDate.clone();
        int day = date.get(Calendar.DAY_OF_MONTH);
        // Day 1 exists in every month, so changing the year or month cannot roll the date over.
        date.set(Calendar.DAY_OF_MONTH, 1);
        if (FIELDS[column] == Calendar.DAY_OF_MONTH) {
            day = value;
        } else {
            date.set(FIELDS[column], FIELDS[column] == Calendar.MONTH ? value - 1 : value);
        }
        date.set(Calendar.DAY_OF_MONTH,
                Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        mSelectedDate = clamp(date);
        refresh();
        if (mListener != null) {
            mListener.onSelectedDateChanged((Calendar) mSelectedDate.clone());
        }
    }

    /**
     * The date itself, moved into startDate..endDate. If the bounds are crossed, endDate wins.
     */
    private Calendar clamp(Calendar date) {
        if (date.before(mStartDate)) {
            date.setTimeInMillis(mStartDate.getTimeInMillis());
        }
        if (date.after(mEndDate)) {
            date.setTimeInMillis(mEndDate.getTimeInMillis());
        }
        return date;
    }

    /**
     * Shows the columns of the current type and gives each the range the selected date allows:
     * a column is cut at a bound only while every column left of it equals that bound.
     */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = mColumns[i];
            if (i >= columnCount()) {
                picker.setVisibility(GONE);
                continue;
            }
            int field = FIELDS[i];
            // The month column shows 1 to 12. Plain numbers are shown: the picker's input
            // filter strips formatted text and Robolectric does not draw displayed values.
            int shift = field == Calendar.MONTH ? 1 : 0;
            int value = mSelectedDate.get(field);
            int min = atStart ? mStartDate.get(field) : mSelectedDate.getActualMinimum(field);
            int max = atEnd ? mEndDate.get(field) : mSelectedDate.getActualMaximum(field);
            // Widening first keeps min <= max whatever the previous range was.
            picker.setMinValue(0);
            picker.setMaxValue(Math.max(max, min) + shift);
            picker.setMinValue(min + shift);
            picker.setValue(value + shift);
            picker.setVisibility(VISIBLE);
            atStart = atStart && value == mStartDate.get(field);
            atEnd = atEnd && value == mEndDate.get(field);
        }
    }
}
