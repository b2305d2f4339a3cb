/*
 * Screen that sets the alarm text a host sends for one zone: the zone comes from a DateTimePick
 * number dialog, the text from an EditText, and Send joins password, command, padded zone and text
 * into one SMS to the stored host number. The model code read from config.xml decides both the
 * zone range offered by the picker and the width of the zone number. The zone is checked before
 * the text, so at most one toast appears per tap.
 */
package com.fendanex.gsmalarmsystem.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fendanex.gsmalarmsystem.BaseActivity;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;
import com.fendanex.gsmalarmsystem.sms.SMS;
import com.fendanex.gsmalarmsystem.view.DateTimePick;

/**
 * 设置防区报警短信：密码+81+防区号+短信内容+#
 */
public class FangquSMSActivity extends BaseActivity implements View.OnClickListener {

	private Button btnSend, btnBack;
	private Button etFangqu;
	private EditText etSms;
	private TextView tvTitle;

	private SMS sms;
	private SharedPreferences preferences;
	private String password = "";
	private String deviceName = "";
	private String fangqu = "";
	private int fangquNums = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fangqu_sms);
		preferences = getSharedPreferences("config.xml", MODE_PRIVATE);
		findViews();
	}

	private void findViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(getResources().getString(R.string.setting_fangqu_sms));
		btnSend = (Button) findViewById(R.id.btn_send);
		btnBack = (Button) findViewById(R.id.btn_back);
		etFangqu = (Button) findViewById(R.id.et_fangqu);
		etSms = (EditText) findViewById(R.id.et_sms);

		btnSend.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		etFangqu.setOnClickListener(this);

		sms = new SMS(this, preferences.getString("device_number", ""));
		password = preferences.getString("password", "");
		// Kept as a field because onClick uses it again to choose the zone width.
		deviceName = preferences.getString("device_name", "");
		// 防区范围：A 16, B/C 10, E/F/G 99, D 120
		if ("A".equals(deviceName)) {
			fangquNums = 16;
		} else if ("B".equals(deviceName) || "C".equals(deviceName)) {
			fangquNums = 10;
		} else if ("E".equals(deviceName) || "F".equals(deviceName) || "G".equals(deviceName)) {
			fangquNums = 99;
		} else if ("D".equals(deviceName)) {
			fangquNums = 120;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_send:
			String text = etSms.getText().toString().trim();
			if (TextUtils.isEmpty(fangqu)) {
				Toast.makeText(this, getResources().getString(R.string.please_input_fangqu_number),
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(text)) {
				Toast.makeText(this, getResources().getString(R.string.please_input_fangqu_sms),
						Toast.LENGTH_SHORT).show();
			} else {
				// D 三位防区号，其他两位
				String fangquStr;
				if ("D".equals(deviceName)) {
					// Three-digit padding: zone 5 gives 0005, last three 005; zone 120 gives
					// 000120, last three 120.
					fangquStr = ("000" + fangqu).substring(("000" + fangqu).length() - 3);
				} else {
					fangquStr = ("00" + fangqu).substring(("00" + fangqu).length() - 2);
				}
				// With password 1234, model A, zone 3 and text Door, the message is 12348103Door#.
				sms.sendSMS(password + "81" + fangquStr + text + "#");
			}
			break;
		case R.id.et_fangqu:
			DateTimePick dateTimePick = new DateTimePick(this, "", 8);
			dateTimePick.setOnDateSetListener(new DateTimePick.OnDateSetListener() {
				@Override
				public void onDateSet(String datetime) {
					fangqu = datetime;
					etFangqu.setText(String.format(getResources().getString(R.string.fangqu_number), datetime));
				}

				@Override
				public void onDataCanceled(String datetime) {
				}
			});
			// The range must be set before show, which reads startNum and endNum while building
			// the picker.
			dateTimePick.setEndNum(fangquNums);
			dateTimePick.setStartNum(1);
			dateTimePick.setmTitle(getResources().getString(R.string.please_input_fangqu));
			dateTimePick.setNumbeLable(getResources().getString(R.string.txt_fangqu));
			dateTimePick.show("");
			break;
		}
	}
}
