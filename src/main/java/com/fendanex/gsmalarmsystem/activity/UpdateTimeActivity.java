/*
 * Sends the device a clock-setting SMS built from a date and a time the user picks. Both pick
 * buttons start out showing the phone's current date and time. Tapping either opens a DateTimePick
 * dialog, and a shared action flag tells the dialog's callback which button to update with the
 * chosen text. On send, separators are stripped from the two buttons' text and the digits follow
 * the saved password and command code 56.
 */
package com.fendanex.gsmalarmsystem.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.fendanex.gsmalarmsystem.BaseActivity;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;
import com.fendanex.gsmalarmsystem.sms.SMS;
import com.fendanex.gsmalarmsystem.view.DateTimePick;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdateTimeActivity extends BaseActivity implements OnClickListener {

	private Button btnBack;
	private Button btnSend;
	private Button etHMS;//时分秒
	private Button etYMD;//年月日
	private TextView tvTitle;
	private SMS sms;
	private SharedPreferences preferences;
	private String password = "";
	/**
	 * Set to "YMD" or "HMS" just before a picker opens and read by onDateSet to route the result;
	 * it is empty until the first pick.
	 */
	private String action = "";

	/**
	 * Replaced with a new dialog on every pick; null until the first pick.
	 */
	private DateTimePick dateTimePick = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updatetime);
		preferences = this.getSharedPreferences("config.xml", MODE_PRIVATE);
		findViews();
	}
	/**
	 * 获取各控件
	 */
	private void findViews() {
		btnBack = (Button) findViewById(R.id.btn_back);
		btnSend = (Button) findViewById(R.id.btn_send);
		etHMS = (Button) findViewById(R.id.et_HMS);
		etYMD = (Button) findViewById(R.id.et_YMD);

		btnBack.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		etHMS.setOnClickListener(this);
		etYMD.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(getResources().getString(R.string.setting_gengxin));

		String phoneNum = preferences.getString("device_number", "");
		sms = new SMS(UpdateTimeActivity.this, phoneNum);
		password = preferences.getString("password", "");
		//获取系统当前时间
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String time = formatter.format(curDate);
		// The underscore in the pattern is only a split point, giving the date part and the time
		// part for the two buttons.
		String[] tim = time.split("_");
		etYMD.setText(tim[0]);
		etHMS.setText(tim[1]);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.btn_send:
			//获取年月日
			String YMD = etYMD.getText().toString().trim().replace("-", "");
			//获取时分秒
			String HMS = etHMS.getText().toString().trim().replace(":", "");

			//判断是否已经设置了年月日
			if (TextUtils.isEmpty(YMD)) {
				Toast.makeText(this, getResources().getString(R.string.please_input_year_month_day), Toast.LENGTH_SHORT)
						.show();
				return;
			}
			//判断是否已经设置了时分秒
			if (TextUtils.isEmpty(HMS)) {
				Toast.makeText(this, getResources().getString(R.string.please_input_hour_min_second), Toast.LENGTH_SHORT)
						.show();
				return;
			}		
			//短信内容为密码+命令码56+年月日+时分秒+#，B、C设备的年份只取后两位
			String deviceName=preferences.getString("device_name", "");
			// Any other saved name, including an empty one, sends all eight date digits.
			if("B".equals(deviceName) || "C".equals(deviceName)){
				sms.sendSMS(password + "56" + YMD.substring(2, YMD.length()) + HMS + "#");
			}else{
				sms.sendSMS(password + "56" + YMD + HMS + "#");
			}
			
			break;

		case R.id.et_YMD:
			//记录被点击的是哪个按钮，YMD用来表示是年月日的选取器
			action = "YMD";
			// The title is set after setDateTime returns, because only then does dateTimePick
			// refer to the newly created dialog.
			setDateTime("",3,0);
			dateTimePick.setmTitle(getResources().getString(R.string.please_choose_date));
			break;
		case R.id.et_HMS:
			//记录被点击的是哪个按钮,HMS用来表示是时分秒的选取器
			action = "HMS";
			setDateTime("", 7, 0);
			dateTimePick.setmTitle(getResources().getString(R.string.please_choose_time));
			break;
		}
	}

	/**
	 * Builds a fresh dialog, attaches the listener, applies the number range and "mins" label only
	 * when style is 8, then shows the dialog with the given dateTime.
	 */
	private void setDateTime(String dateTime, int style, int endNum) {
		dateTimePick = new DateTimePick(UpdateTimeActivity.this, dateTime, style);
		addDialogListener();
		if (style == 8) {
			dateTimePick.setEndNum(endNum);
			dateTimePick.setStartNum(0);
			dateTimePick.setNumbeLable("mins");
		}

		dateTimePick.show(dateTime);
	}

	private void addDialogListener() {
		dateTimePick.setOnDateSetListener(new DateTimePick.OnDateSetListener() {

			public void onDateSet(String datetime) {
				Log.d("Result", "time:" + datetime);
				// The picked text replaces the button text as it is; onClick later strips "-" and
				// ":" from it before sending.
				if ("YMD".equals(action)) {
					etYMD.setText(datetime);
				} else if ("HMS".equals(action)) {
					etHMS.setText(datetime);
				}
			}

			// Cancelling leaves both buttons unchanged.
			public void onDataCanceled(String datetime) {
			}
		});
	}

}
