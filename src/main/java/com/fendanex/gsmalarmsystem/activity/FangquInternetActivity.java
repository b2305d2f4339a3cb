/*
 * Screen that sets how one zone reports: a DateTimePick number dialog chooses the zone, a radio
 * group chooses GSM or network, and Send formats both into one SMS for the host. The chosen zone
 * is kept in fangqu as the picker's plain decimal text and is padded only when sending. The zone
 * range depends on the stored model code, read once in findViews.
 */
package com.fendanex.gsmalarmsystem.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fendanex.gsmalarmsystem.BaseActivity;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;
import com.fendanex.gsmalarmsystem.sms.SMS;
import com.fendanex.gsmalarmsystem.view.DateTimePick;

/**
 * 防区通信方式（A、G）：密码+62+防区号(两位)+方式(1-GSM 2-网络)+#
 */
public class FangquInternetActivity extends BaseActivity implements View.OnClickListener {

	private Button btnSend, btnBack;
	private Button etFangqu;
	private RadioGroup groupMode;
	private TextView tvTitle;

	private SMS sms;
	private SharedPreferences preferences;
	private String password = "";
	private String fangqu = "";
	private int fangquNums = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fangqu_internet);
		preferences = getSharedPreferences("config.xml", MODE_PRIVATE);
		findViews();
	}

	private void findViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(getResources().getString(R.string.setting_fangqu_internet));
		btnSend = (Button) findViewById(R.id.btn_send);
		btnBack = (Button) findViewById(R.id.btn_back);
		etFangqu = (Button) findViewById(R.id.et_fangqu);
		groupMode = (RadioGroup) findViewById(R.id.group_mode);

		btnSend.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		etFangqu.setOnClickListener(this);

		sms = new SMS(this, preferences.getString("device_number", ""));
		password = preferences.getString("password", "");
		// 防区范围：A 16, G 99
		fangquNums = "A".equals(preferences.getString("device_name", "")) ? 16 : 99;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_send:
			if (TextUtils.isEmpty(fangqu)) {
				Toast.makeText(this, getResources().getString(R.string.please_input_fangqu_number),
						Toast.LENGTH_SHORT).show();
			} else {
				// Left-pads to two digits by prefixing 00 and keeping the last two characters:
				// zone 7 gives 007, then 07; zone 16 gives 0016, then 16.
				String fangquStr = ("00" + fangqu).substring(("00" + fangqu).length() - 2);
				// Any checked id other than rb_internet, including no selection, sends mode 1.
				String mode = groupMode.getCheckedRadioButtonId() == R.id.rb_internet ? "2" : "1";
				sms.sendSMS(password + "62" + fangquStr + mode + "#");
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
			// The bounds must be set before show, because show reads startNum and endNum when it
			// builds the picker.
			dateTimePick.setEndNum(fangquNums);
			dateTimePick.setStartNum(1);
			dateTimePick.setmTitle(getResources().getString(R.string.please_input_fangqu));
			dateTimePick.setNumbeLable(getResources().getString(R.string.txt_fangqu));
			dateTimePick.show("");
			break;
		}
	}
}
