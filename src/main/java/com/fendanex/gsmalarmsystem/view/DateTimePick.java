/*
 * Builds and shows an AlertDialog for picking a date, a time or one number, chosen by the style
 * code given to the constructor, and reports the result as a string to an OnDateSetListener. The
 * range, label and listener must be set before show, because show reads them while building the
 * views and the buttons. The pickers are created anew on each show and kept in fields so the
 * positive button's handler can format their current values through getValue.
 */
package com.fendanex.gsmalarmsystem.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fendanex.gsmalarmsystem.gsmsevennopic.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 选择对话框：3-日期(yyyy-MM-dd) 7-时间(HH:mm:ss) 8-单个数字(startNum到endNum)
 */
public class DateTimePick {

	public interface OnDateSetListener {
		void onDateSet(String dateString);

		void onDataCanceled(String cancelTime);
	}

	private Activity activity;
	private String initDateTime;
	private int style;
	/**
	 * Both default to 0, which gives a one-value range if style 8 is shown without setting them.
	 */
	private int startNum = 0;
	private int endNum = 0;
	private String numberLable = "";
	private TextView tvTitle;
	private OnDateSetListener listener;
	private DatePicker datePicker;
	private NumberPicker[] pickers;

	public DateTimePick(Activity activity, String initDateTime, int style) {
		this.activity = activity;
		this.initDateTime = initDateTime;
		this.style = style;
		tvTitle = new TextView(activity);
		tvTitle.setPadding(32, 32, 32, 8);
		tvTitle.setTextSize(20);
	}

	public void setOnDateSetListener(OnDateSetListener listener) {
		this.listener = listener;
	}

	public void setStartNum(int startNum) {
		this.startNum = startNum;
	}

	public void setEndNum(int endNum) {
		this.endNum = endNum;
	}

	public void setNumbeLable(String numberLable) {
		this.numberLable = numberLable;
	}

	// 标题在显示前后都可设置
	public void setmTitle(String title) {
		tvTitle.setText(title);
	}

	public void show(String dateTime) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setGravity(Gravity.CENTER);
		Calendar now = Calendar.getInstance();
		if (style == 3) {
			datePicker = new DatePicker(activity);
			layout.addView(datePicker);
		} else if (style == 7) {
			// Hour, minute and second pickers start at the current time, in that order, which
			// getValue relies on when formatting.
			pickers = new NumberPicker[] { addPicker(layout, 0, 23, now.get(Calendar.HOUR_OF_DAY)),
					addPicker(layout, 0, 59, now.get(Calendar.MINUTE)),
					addPicker(layout, 0, 59, now.get(Calendar.SECOND)) };
		} else if (style == 8) {
			// The single number picker starts at startNum, the lower bound.
			pickers = new NumberPicker[] { addPicker(layout, startNum, endNum, startNum) };
			TextView tvLable = new TextView(activity);
			tvLable.setText(numberLable);
			layout.addView(tvLable);
		}
		new AlertDialog.Builder(activity).setCustomTitle(tvTitle).setView(layout)
				.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							listener.onDateSet(getValue());
						}
					}
				}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							// Cancel passes back the initial string given to the constructor, not
							// the picked value.
							listener.onDataCanceled(initDateTime);
						}
					}
				}).show();
	}

	private NumberPicker addPicker(LinearLayout layout, int min, int max, int value) {
		NumberPicker picker = new NumberPicker(activity);
		picker.setMinValue(min);
		picker.setMaxValue(max);
		picker.setValue(value);
		layout.addView(picker);
		return picker;
	}

	private String getValue() {
		if (style == 3) {
			// DatePicker months run 0 to 11, so the +1 makes January print as 01.
			return String.format(Locale.US, "%04d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1,
					datePicker.getDayOfMonth());
		} else if (style == 7) {
			return String.format(Locale.US, "%02d:%02d:%02d", pickers[0].getValue(), pickers[1].getValue(),
					pickers[2].getValue());
		}
		// Style 8 returns the number as unpadded decimal text, e.g. 7, which the calling screens
		// pad themselves.
		return pickers[0].getValue() + "";
	}
}
