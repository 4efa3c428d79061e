// Stand-in for Android-PickerView's TimePickerView, written from the app's calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView {
    private static final String[] NAMES = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar date;
    private final OnTimeSelectChangeListener changeListener;

    public TimePickerView(Context context, int layoutRes, CustomListener customListener, boolean[] type,
            Calendar date, OnTimeSelectChangeListener changeListener, boolean cancelable) {
        this.date = date;
        this.changeListener = changeListener;
        View root = LayoutInflater.from(context).inflate(layoutRes, null);
        int[] min = {1900, 1, 1, 0, 0, 0};
        int[] max = {2100, 12, date.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            // Hidden wheels keep the start value, so the date is always rebuilt from all six.
            WheelView wheel = root.findViewById(context.getResources().getIdentifier(NAMES[i], "id",
                    context.getPackageName()));
            wheel.setRange(min[i], max[i]);
            wheel.setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheel.setVisibility(type[i] ? View.VISIBLE : View.GONE);
            wheel.setOnValueChangedListener(this::onWheelChanged);
            wheels[i] = wheel;
        }
        customListener.customLayout(root);
        // Always shows in a Dialog, where the library's picker by default attaches to the
        // activity's decor view unless it is built as a dialog.
        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    private void onWheelChanged() {
        date.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1, wheels[3].getValue(),
                wheels[4].getValue(), wheels[5].getValue());
        wheels[2].setRange(1, date.getActualMaximum(Calendar.DAY_OF_MONTH));
        date.set(Calendar.DAY_OF_MONTH, wheels[2].getValue());
        changeListener.onTimeSelectChanged(date.getTime());
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
