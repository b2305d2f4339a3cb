/*
 * Lets the user set a four-digit CID for the current device. It sends the value to the device
 * number by SMS and stores it in the database record keyed by the saved user name. findViews reads
 * the device number, password and user name from the "config.xml" preferences and loads any stored
 * record, whose CID prefills the field. onClick then validates, sends and saves.
 */
package com.fendanex.gsmalarmsystem.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fendanex.gsmalarmsystem.BaseActivity;
import com.fendanex.gsmalarmsystem.db.DBHelper;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;
import com.fendanex.gsmalarmsystem.model.DianQiKaiGuanBean;
import com.fendanex.gsmalarmsystem.sms.SMS;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateCIDActivity extends BaseActivity implements OnClickListener {
	private Button btnBack;
	private TextView tvTitle, tvCID;
	private EditText etPwd;
	private Button btnSend;

	private SharedPreferences preferences;
	private String password = "";
	private SMS sms;
	private DianQiKaiGuanBean bean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the password screen layout; findViews retitles it and swaps the label and hint
		// for the CID.
		setContentView(R.layout.activity_update_password);
		preferences = this.getSharedPreferences("config.xml", MODE_PRIVATE);
		findViews();
	}

	private void findViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(getResources().getString(R.string.setting_cid_number));
		tvCID = (TextView) findViewById(R.id.tv_cid);
		tvCID.setText(getResources().getString(R.string.cid));
		btnSend = (Button) findViewById(R.id.btn_send);
		btnBack = (Button) findViewById(R.id.btn_back);
		etPwd = (EditText) findViewById(R.id.et_password);
		etPwd.setHint(getResources().getString(R.string.please_input_cid));

		btnSend.setOnClickListener(this);
		btnBack.setOnClickListener(this);

		String phoneNum = preferences.getString("device_number", "");
		sms = new SMS(this, phoneNum);
		password = preferences.getString("password", "");
		// Null when no record exists for this user; the field then stays empty and a new bean is
		// built on the first send.
		bean = DBHelper.getInstance(this).queryDeviceKaiGuany(preferences.getString("user_name", ""));

		if(bean != null){
			etPwd.setText(bean.getCid());
		}
		

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send:
			String pwdStr = etPwd.getText().toString().trim();
			// With matches() the whole trimmed input must be exactly four digits, so "123" or
			// "12345" fall through to the toast.
			Pattern p = Pattern.compile("^\\d{4}");
			Matcher m = p.matcher(pwdStr);
			if (m.matches()) {
				// Example: password "1234" and CID "5678" give "1234925678#".
				sms.sendSMS(password + "92" + pwdStr + "#");
				if (bean == null) {
					// A new record also gets its dianqi flag set to "true"; an existing record
					// keeps its flag.
					bean = new DianQiKaiGuanBean();
					bean.setCid(etPwd.getText().toString());
					bean.setUsername(preferences.getString("user_name", ""));
					bean.setDianqi("true");
				} else {
					bean.setCid(etPwd.getText().toString());
					bean.setUsername(preferences.getString("user_name", ""));
				}

				DBHelper.getInstance(UpdateCIDActivity.this).insertrDeviceKaiGuan(bean);
			} else {
				Toast.makeText(this, getResources().getString(R.string.please_input_cid),
						Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.btn_back:
			this.finish();
			break;
		}
	}
}
