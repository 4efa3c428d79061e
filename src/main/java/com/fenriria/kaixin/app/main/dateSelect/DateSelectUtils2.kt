/*
 * Opens a date-time picker dialog with a custom layout and returns the chosen value as a string in
 * format. show seeds the picker from selectDate or the current time and updates selectedDate on
 * every wheel change. The listener gets that value only when confirm is pressed, while cancel just
 * dismisses.
 */
package com.fenriria.kaixin.app.main.dateSelect

import android.content.Context
import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.fenriria.kaixin.app.main.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DateSelectUtils2(
    var context: Context,
    var type: BooleanArray = booleanArrayOf(true, true, true, true, true, false),
    var format: String = "yyyy-MM-dd HH:mm"
) {
    lateinit var mPickView: TimePickerView
    lateinit var mDateConfirmView: View
    lateinit var mDateCancelView: View
    /**
     * Starts as the initial date, so confirming without scrolling still returns a value.
     */
    var selectedDate: String? = null

    interface Listener {
        fun onDateSelected(date: String?)
    }

    fun show(selectDate: String?, listener: Listener?) {
        val startDate = Calendar.getInstance()
        val sdf = SimpleDateFormat(format)
        if (selectDate == null || selectDate.isEmpty()) {
            startDate.time = Date()
            selectedDate = sdf.format(Date())
        } else {
            // selectDate must match format, or SimpleDateFormat.parse throws ParseException.
            startDate.time = sdf.parse(selectDate)
            selectedDate = selectDate
        }
        // The builder's own select callback is empty because the value comes from the change
        // listener and the custom confirm button.
        mPickView = TimePickerBuilder(context) { _, _ ->
        }.setType(type)
            .setLayoutRes(R.layout.dialog_date_select2) { v ->
                mDateConfirmView = v.findViewById(R.id.tv_confirm)
                mDateCancelView = v.findViewById(R.id.tv_cancel)
                // 点击确认按钮
                mDateConfirmView.setOnClickListener {
                    mPickView.dismiss()
                    listener?.onDateSelected(selectedDate)
                }

                mDateCancelView.setOnClickListener {
                    mPickView.dismiss()
                }
            }.setTimeSelectChangeListener { date ->
                selectedDate = sdf.format(date)
            }.setOutSideCancelable(false).setDate(startDate).build()
        mPickView.show()
    }

}
