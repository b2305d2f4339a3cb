/*
 * Start screen that lists the stored users (alarm hosts) from the database, opens the add and
 * settings screens, and on tap records the chosen user's model, name, number and password in
 * config.xml before moving to the home pages. The list is rebuilt in onResume so users added or
 * edited in UserSettingActivity appear on return. mBeans keeps the rows in the same order as the
 * adapter, which lets the click handlers map a list position straight to a UserBean. Long-press
 * passes that bean to UserSettingActivity for editing.
 */
package com.fendanex.gsmalarmsystem.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.fendanex.gsmalarmsystem.BaseActivity;
import com.fendanex.gsmalarmsystem.GSMConfig;
import com.fendanex.gsmalarmsystem.db.DBHelper;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;
import com.fendanex.gsmalarmsystem.model.UserBean;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 启动界面：选择用户（报警主机）
 */
public class ChooseUserActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private ListView lv;
	private Button btnAdd, btnSetting;
	private ArrayList<UserBean> mBeans;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_user);
		findViews();
		// 发送短信需要权限
		if (checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
			// The request is asynchronous; onCreate carries on and the list still loads in
			// onResume whatever the answer.
			requestPermissions(new String[] { Manifest.permission.SEND_SMS }, 1);
		}
	}

	private void findViews() {
		lv = (ListView) findViewById(R.id.lv);
		btnAdd = (Button) findViewById(R.id.btn_add);
		btnSetting = (Button) findViewById(R.id.btn_setting);

		btnAdd.setOnClickListener(this);
		btnSetting.setOnClickListener(this);
		lv.setOnItemClickListener(this);
		lv.setOnItemLongClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 每次回到此界面都重新读取用户列表
		mBeans = DBHelper.getInstance(this).queryAllUser();
		String[] names = new String[mBeans.size()];
		int[] icons = new int[mBeans.size()];
		for (int i = 0; i < mBeans.size(); i++) {
			names[i] = mBeans.get(i).getUsername();
			// A model code missing from GSMConfig.listName gives -1, which Math.max turns into 0,
			// so an unknown title shows listIcon[0] instead of throwing.
			int index = Arrays.asList(GSMConfig.listName).indexOf(mBeans.get(i).getDevicetitle());
			icons[i] = GSMConfig.listIcon[Math.max(index, 0)];
		}
		lv.setAdapter(new ChooseDeviceAdapter(this, names, icons));
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_add:
			intent.setClass(this, UserSettingActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_setting:
			intent.setClass(this, SettingActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UserBean bean = mBeans.get(position);
		// 当前选中的用户保存到config.xml，其他界面从这里读取
		SharedPreferences.Editor editor = getSharedPreferences("config.xml", MODE_PRIVATE).edit();
		editor.putString("device_name", bean.getDevicetitle());
		editor.putString("user_name", bean.getUsername());
		editor.putString("device_number", bean.getDevicetel());
		editor.putString("password", bean.getDevicepaw());
		editor.commit();
		startActivity(new Intent(this, HomePagersActivity.class));
		// finish removes this screen from the back stack, so Back from the home pages does not
		// return to the chooser.
		finish();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, UserSettingActivity.class);
		intent.putExtra("obj", mBeans.get(position));
		startActivity(intent);
		return true;
	}
}
