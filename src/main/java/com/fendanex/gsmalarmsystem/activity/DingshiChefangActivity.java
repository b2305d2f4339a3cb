/*
 * Screen for the timed arm/disarm command: the user picks two times with a DateTimePick time
 * dialog, and Send builds one SMS from the stored password and both times and sends it to the host
 * number from config.xml. The action field remembers which button opened the dialog, so the one
 * shared callback writes the result into the right button. Send does nothing but show a toast
 * until both buttons hold a time.
 */
package com.fendanex.gsmalarmsystem.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.fendanex.gsmalarmsystem.BaseActivity;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;
import com.fendanex.gsmalarmsystem.sms.SMS;
import com.fendanex.gsmalarmsystem.view.DateTimePick;

/**
 * 定时布撤防：布防时间、撤防时间，短信为 密码+53+布防时分+撤防时分+#
 */
public class DingshiChefangActivity extends BaseActivity implements OnClickListener {

	private Button btnBack, btnSend;
	private Button etBufang;//布防时间
	private Button etChefang;//撤防时间
	private TextView tvTitle;
	private SMS sms;
	private SharedPreferences preferences;
	private String password = "";
	/**
	 * Set just before each dialog opens and read back in onDateSet to choose the target button.
	 */
	private String action = "";

	private DateTimePick dateTimePick = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dingshi);
		preferences = this.getSharedPreferences("config.xml", MODE_PRIVATE);
		findViews();
	}

	private void findViews() {
		btnBack = (Button) findViewById(R.id.btn_back);
		btnSend = (Button) findViewById(R.id.btn_send);
		etBufang = (Button) findViewById(R.id.et_bufang);
		etChefang = (Button) findViewById(R.id.et_chefang);

		btnBack.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		etBufang.setOnClickListener(this);
		etChefang.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(getResources().getString(R.string.setting_dingshi));

		sms = new SMS(this, preferences.getString("device_number", ""));
		password = preferences.getString("password", "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.btn_send:
			// Times arrive as HH:mm:ss from DateTimePick style 7; removing the colons and keeping
			// four digits gives HHmm, e.g. 08:30:15 becomes 0830, so password 1234 with times
			// 08:30:15 and 22:00:00 sends 12345308302200#.
			String bufang = etBufang.getText().toString().trim();
			String chefang = etChefang.getText().toString().trim();
			if (TextUtils.isEmpty(bufang) || TextUtils.isEmpty(chefang)) {
				Toast.makeText(this, getResources().getString(R.string.please_choose_time), Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// HH:mm:ss 只取时分
			sms.sendSMS(password + "53" + bufang.replace(":", "").substring(0, 4)
					+ chefang.replace(":", "").substring(0, 4) + "#");
			break;
		case R.id.et_bufang:
			action = "bufang";
			setDateTime();
			break;
		case R.id.et_chefang:
			action = "chefang";
			setDateTime();
			break;
		}
	}

	private void setDateTime() {
		// A new dialog is built on each tap with style 7, whose hour, minute and second pickers
		// start at the current time.
		dateTimePick = new DateTimePick(this, "", 7);
		dateTimePick.setmTitle(getResources().getString(R.string.please_choose_time));
		dateTimePick.setOnDateSetListener(new DateTimePick.OnDateSetListener() {

			public void onDateSet(String datetime) {
				if ("bufang".equals(action)) {
					etBufang.setText(datetime);
				} else if ("chefang".equals(action)) {
					etChefang.setText(datetime);
				}
			}

			public void onDataCanceled(String datetime) {
			}
		});
		dateTimePick.show("");
	}
}
