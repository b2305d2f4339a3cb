/*
 * Adds a new user-device entry or edits an existing one. An existing entry arrives as a UserBean
 * in the intent extra "obj"; when it is present the fields are prefilled and isNew becomes false.
 * Otherwise the screen starts with the first configured device name and icon. The device name
 * button opens a popup list of device types. The finish button runs savaUser, which validates the
 * fields and then inserts or updates the database record before closing.
 */
package com.fendanex.gsmalarmsystem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.fendanex.gsmalarmsystem.BaseActivity;
import com.fendanex.gsmalarmsystem.GSMConfig;
import com.fendanex.gsmalarmsystem.db.DBHelper;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;
import com.fendanex.gsmalarmsystem.model.UserBean;
import com.fendanex.gsmalarmsystem.utils.ToastShow;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserSettingActivity extends BaseActivity implements
		OnClickListener {

	private Button btn_device_icon1;//设备图标
	private Button mTvDeviceName;//设备名称
	private EditText mEtName,mEtPaw,mEtTel;//用户名，密码、电话号码
	/**
	 * savaUser uses this to choose between inserting a new record and updating the passed-in bean.
	 */
	private boolean isNew = true;//表示用户是否为新用户（新增，还是Update）
	private UserBean mBean;//创建UserBean对象用于接受数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_user);

		Intent mIntent = getIntent();
		initView();
		// Read after initView so the views it fills already exist.
		mBean = (UserBean) mIntent.getSerializableExtra("obj");
		mTvDeviceName.setText(GSMConfig.listName[0]);
		btn_device_icon1.setBackgroundResource(GSMConfig.listIcon[0]);
		//如果传入了Bean，则认为是老的用户
		if (mBean != null) {
			isNew = false;
			mTvDeviceName.setText(mBean.getDevicetitle());
			mEtPaw.setText(mBean.getDevicepaw());
			mEtTel.setText(mBean.getDevicetel());
			mEtName.setText(mBean.getUsername());
			//根据设备名设置图标
			String deviceName = mBean.getDevicetitle();
			// Names outside A to G keep the icon from GSMConfig.listIcon[0] set above, while the
			// button still shows the stored name.
			if ("A".equals(deviceName)) {
				btn_device_icon1.setBackgroundResource(R.drawable.icon_7016g);
			} else if ("B".equals(deviceName)) {
				btn_device_icon1.setBackgroundResource(R.drawable.icon_g11);
			} else if ("C".equals(deviceName)) {
				btn_device_icon1.setBackgroundResource(R.drawable.icon_g12);
			} else if ("E".equals(deviceName)) {
				btn_device_icon1.setBackgroundResource(R.drawable.icon_5008g);
			} else if ("F".equals(deviceName)) {
				btn_device_icon1.setBackgroundResource(R.drawable.icon_5900g);
			} else if ("D".equals(deviceName)) {
				btn_device_icon1.setBackgroundResource(R.drawable.icon_6120g);
			} else if ("G".equals(deviceName)) {
				btn_device_icon1.setBackgroundResource(R.drawable.icon_8218g);
			}
		}
		//为完成Button和返回Button设置点击事件
		findViewById(R.id.btn_finish).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
	}
	/**
	 * 获取各控件
	 */
	private void initView() {
		mTvDeviceName = (Button) findViewById(R.id.tv_account);
		mTvDeviceName.setOnClickListener(this);
		btn_device_icon1 = (Button) findViewById(R.id.btn_device_icon1);
		mEtPaw = (EditText) findViewById(R.id.et_device_paw);
		mEtTel = (EditText) findViewById(R.id.et_device_number);
		mEtName = (EditText) findViewById(R.id.et_user_name);
	}
	/**
	 * 保存用户（新增或更新）
	 */
	private void savaUser() {

		// Each check returns early when viewIsEmpty returns true; the order makes the user name
		// the first field checked.
		if (viewIsEmpty(mEtName,
				getResources().getString(R.string.txt_userName)))
			return;
		if (viewIsEmpty(mEtPaw, getResources().getString(R.string.txt_pwd)))
			return;
		if (viewIsEmpty(mEtTel,
				getResources().getString(R.string.txt_deviceName)))
			return;
		String pwdStr = mEtPaw.getText().toString().trim();
		// matches() requires the whole trimmed password to be exactly four digits; otherwise only
		// a toast is shown and the screen stays open.
		Pattern p = Pattern.compile("^\\d{4}");
		Matcher m = p.matcher(pwdStr);
		//判断输入的密码位数是否为4位
		if (!m.matches()) {
			Toast.makeText(this, getResources().getString(R.string.please_input_password),
					Toast.LENGTH_SHORT).show();
			
		}else {// 密码为四位
			String deviceNum = mEtTel.getText().toString().trim();
			// 获取设备号码
			if (TextUtils.isEmpty(deviceNum)) {
				Toast.makeText(this, getResources().getString(R.string.phone_number_is_11),
						Toast.LENGTH_SHORT).show();
			} else {
				// An existing bean is edited in place, so an update keeps whatever else it carried
				// from the intent.
				if (isNew) {
					mBean = new UserBean();
				}
				mBean.setDevicepaw(mEtPaw.getText().toString());
				mBean.setDevicetel(mEtTel.getText().toString());
				mBean.setDevicetitle(mTvDeviceName.getText().toString());
				mBean.setUsername(mEtName.getText().toString());
				if (isNew) {
					// A return of -1 from the insert is treated as a duplicate device or user
					// name, and the screen stays open so the user can change it.
					if (DBHelper.getInstance(this).insertUserBody(mBean) == -1) {
						ToastShow.showMessage(UserSettingActivity.this,
								getResources().getString(R.string.deviceName_or_userName_is_exist));
						return;
					}

				} else {
					// Edits go through alterUserAll, and the screen then closes.
					DBHelper.getInstance(this).alterUserAll(mBean);
				}
				this.finish();
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.btn_finish:
			savaUser();
			break;
		//进行Popupwindow界面显示
		case R.id.tv_account:
			Log.d("Result", "poupwindow---->");
			showPoupwindow(mTvDeviceName);
			break;

		}
	}

	/**
	 * Shows a drop-down list of device types under the anchor, sized to the anchor's measured
	 * width. Choosing a row writes that GSMConfig.listName entry into the device name button, sets
	 * the matching icon and closes the popup. The popup is also returned to the caller.
	 */
	public PopupWindow showPoupwindow(View anchor) {
		final String[] ss = { "A", "B", "C", "E", "F", "D", "G" };
		View view = getLayoutInflater().inflate(R.layout.poup, null);
		//获取控件，设置显示界面
		ListView lv = (ListView) view.findViewById(R.id.lv);
		lv.setAdapter(new ChooseDeviceAdapter(this, GSMConfig.listName,
				GSMConfig.listIcon));
		final PopupWindow popup = new PopupWindow(view,
				anchor.getMeasuredWidth(), LayoutParams.WRAP_CONTENT);
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row position indexes listName directly, so the adapter must be built from
				// the same listName array, as it is above.
				String deviceName = GSMConfig.listName[position];
				mTvDeviceName.setText(deviceName);
				if ("A".equals(deviceName)) {
					btn_device_icon1
							.setBackgroundResource(R.drawable.icon_7016g);
				} else if ("B".equals(deviceName)) {
					btn_device_icon1.setBackgroundResource(R.drawable.icon_g11);
				} else if ("C".equals(deviceName)) {
					btn_device_icon1.setBackgroundResource(R.drawable.icon_g12);
				} else if ("E".equals(deviceName)) {
					btn_device_icon1
							.setBackgroundResource(R.drawable.icon_5008g);
				} else if ("F".equals(deviceName)) {
					btn_device_icon1
							.setBackgroundResource(R.drawable.icon_5900g);
				} else if ("D".equals(deviceName)) {
					btn_device_icon1
							.setBackgroundResource(R.drawable.icon_6120g);
				} else if ("G".equals(deviceName)) {
					btn_device_icon1
							.setBackgroundResource(R.drawable.icon_8218g);
				}
				popup.dismiss();
			}
		});
		// With a background set and outside touches allowed, a tap outside the list closes the
		// popup; focusable lets the popup take input first.
		popup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.poup_list_bg));
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		popup.showAsDropDown(anchor, 0, 0);
		return popup;
	}
}
