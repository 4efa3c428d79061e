// Stand-in for Android-PickerView's TimePickerBuilder, written from the app's calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private boolean[] type;
    private int layoutRes;
    private CustomListener customListener;
    private OnTimeSelectChangeListener changeListener;
    private boolean cancelable = true;
    private Calendar date = Calendar.getInstance();

    // listener is unused: the custom layout brings its own confirm button.
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        // Android-PickerView keeps this listener and calls it with the selected date when the
        // picker returns its data; this stub keeps only the context and never calls it.
        this.context = context;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setLayoutRes(int res, CustomListener customListener) {
        this.layoutRes = res;
        this.customListener = customListener;
        return this;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, layoutRes, customListener, type, (Calendar) date.clone(),
                changeListener, cancelable);
    }
}
