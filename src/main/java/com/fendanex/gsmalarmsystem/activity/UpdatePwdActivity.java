/*
 * Changes the device's four-digit password. The new value is saved to the "config.xml"
 * preferences, copied into the user's database record, then sent to the device by SMS prefixed
 * with the old password. The password field holds that old value between clicks, so repeated
 * changes on the same screen chain correctly.
 */
package com.fendanex.gsmalarmsystem.activity;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import com.fendanex.gsmalarmsystem.model.UserBean;
import com.fendanex.gsmalarmsystem.sms.SMS;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdatePwdActivity extends BaseActivity implements OnClickListener {
	private Button btnBack;
	private TextView tvTitle;//标题
	private EditText etPwd;//密码
	private Button btnSend;//确认按钮

	private SharedPreferences preferences;
	private Editor editor;
	private String password = "";
	private SMS sms;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_password);
		preferences = this.getSharedPreferences("config.xml", MODE_PRIVATE);
		// One editor is kept for the activity's life; onClick writes the new password through it.
		editor = preferences.edit();
		findViews();
	}

	/**
	 * 获取各控件
	 */
	private void findViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		//设置报警密码
		tvTitle.setText(getResources().getString(R.string.setting_baojin_password));
		btnSend = (Button) findViewById(R.id.btn_send);
		btnBack = (Button) findViewById(R.id.btn_back);
		etPwd = (EditText) findViewById(R.id.et_password);

		btnSend.setOnClickListener(this);
		btnBack.setOnClickListener(this);

		String phoneNum = preferences.getString("device_number", "");
		//创建SMS对象用于发送短信
		sms = new SMS(this, phoneNum);
		// The password the device knows now; each change sent moves it on to the new one.
		password = preferences.getString("password", "");
		// Prefills the current password so the user edits it rather than typing it from scratch.
		etPwd.setText(password);
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send:
			String pwdStr = etPwd.getText().toString().trim();
			// matches() needs the whole trimmed text to be exactly four digits.
			Pattern p = Pattern.compile("^\\d{4}");
			Matcher m = p.matcher(pwdStr);
			//判断输入的密码位数是否为4位
			if (m.matches()) {
				editor.putString("password", pwdStr);
				// commit() writes synchronously, so the preference reads just below already see
				// the new password.
				editor.commit();
				
				// The bean is filled entirely from preferences, so the record update carries the
				// saved device number, device name and user name along with the new password.
				UserBean mBean = new UserBean();
				mBean.setDevicepaw(preferences.getString("password", ""));
				mBean.setDevicetel(preferences.getString("device_number", ""));
				mBean.setDevicetitle(preferences.getString("device_name", ""));
				mBean.setUsername(preferences.getString("user_name", ""));
				
				DBHelper.getInstance(UpdatePwdActivity.this).alterUserAll(mBean);
				
				// Must run before password is reassigned, because the prefix has to be the old
				// password; example: old "1234", new "5678" give "1234505678#".
				sms.sendSMS(password + "50" + pwdStr + "#");
				password = pwdStr;
				Toast.makeText(UpdatePwdActivity.this,
						getResources().getString(R.string.please_password_success), 1000).show();
			} else {
				Toast.makeText(this, getResources().getString(R.string.please_input_password),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_back:
			this.finish();
			break;
		default:
			break;
		}

	}
}
