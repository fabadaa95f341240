/*
 * Compound view that inflates two NumberPickers, hours 0-23 and minutes 0-59, and starts both at
 * the device's current time. The getters return the values the user has picked.
 */
package zenmelia.befit.viewsCustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import zenmelia.befit.R;

import java.util.Calendar;

/**
 * Выбор времени из двух NumberPicker: часы (0-23) и минуты (0-59),
 * начиная с текущего времени.
 */
public class TimePicker extends LinearLayout {

    private NumberPicker mHourPicker;
    private NumberPicker mMinutePicker;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this LinearLayout, so the findViewById calls below find the
        // pickers among its children.
        LayoutInflater.from(context).inflate(R.layout.time_picker, this, true);
        Calendar now = Calendar.getInstance();

        mHourPicker = (NumberPicker) findViewById(R.id.hour);
        // The range is set before setValue so the current hour falls inside it.
        mHourPicker.setMinValue(0);
        mHourPicker.setMaxValue(23);
        mHourPicker.setValue(now.get(Calendar.HOUR_OF_DAY));

        mMinutePicker = (NumberPicker) findViewById(R.id.minute);
        mMinutePicker.setMinValue(0);
        mMinutePicker.setMaxValue(59);
        mMinutePicker.setValue(now.get(Calendar.MINUTE));
    }

    /**
     * The value is boxed from the picker's int, so it is never null.
     */
    public Integer getCurrentHour() {
        return mHourPicker.getValue();
    }

    public Integer getCurrentMinute() {
        return mMinutePicker.getValue();
    }
}
