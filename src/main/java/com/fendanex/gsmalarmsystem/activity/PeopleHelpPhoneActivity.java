/*
 * Manages people-help phone slots for the alarm device and keeps each slot's number in the local
 * database. initData loads the saved records and the device name, and the adapter builds one row
 * per slot from them. Each row's buttons send an SMS made of the stored password, a command digit
 * and a slot number equal to the zero-based row plus 7. Set and delete also update the local
 * records and reload mBeans afterwards.
 */
package com.fendanex.gsmalarmsystem.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendanex.gsmalarmsystem.BaseActivity;
import com.fendanex.gsmalarmsystem.db.DBHelper;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;
import com.fendanex.gsmalarmsystem.model.YuJingHaoMaBean;
import com.fendanex.gsmalarmsystem.sms.SMS;
import com.fendanex.gsmalarmsystem.view.CusListView;

import java.util.ArrayList;

/**
 * Lists the people-help numbers. Only device G gets rows. Records are kept apart from other lists
 * by list type "3" (InternetActivity keeps type "2").
 */
public class PeopleHelpPhoneActivity extends BaseActivity implements OnClickListener {
	/**
	 * 返回，标题
	 */
	private Button btnBack;
	private TextView tvTitle;
	private CusListView lv;
	private SharedPreferences preferences;
	private SMS sms;
	/**
	 * Records for this user and list. A record fills a row when its index string equals the
	 * zero-based position.
	 */
	private ArrayList<YuJingHaoMaBean> mBeans;
	/**
	 * Three for device G and 0 otherwise. With 0 the list has no rows, so no button can be
	 * pressed.
	 */
	private int size = 0;
	private String deviceName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_operate);
		preferences = getSharedPreferences("config.xml", Context.MODE_PRIVATE);
		findViews();
		initData();
	}

	private void findViews() {
		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(getResources().getString(R.string.setting_people_help));
		lv = (CusListView) findViewById(R.id.lv);
		sms = new SMS(this, preferences.getString("device_number", ""));
	}

	private void initData() {
		YuJingHaoMaBean bean = new YuJingHaoMaBean();
		// The insert and delete handlers set this same tag, so queries, inserts and deletes on
		// this screen all use one tag.
		bean.setIsMes("3");
		bean.setUsername(preferences.getString("user_name", ""));
		mBeans = DBHelper.getInstance(this).queryYuJingHaoMa(bean);
		deviceName = preferences.getString("device_name", "");
		if ("G".equals(deviceName)) {
			size = 3;
		}
		lv.setAdapter(new adapter());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		default:
			break;
		}
	}

	class adapter extends BaseAdapter {

		@Override
		public int getCount() {
			return size;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LinearLayout itemView = (LinearLayout) getLayoutInflater().inflate(R.layout.operate_item, null);
			final EditText et = (EditText) itemView.findViewById(R.id.et_number);
			// The hint shows the one-based row number, position + 1.
			et.setHint(String.format(getResources().getString(R.string.please_input_people_help_phone), position + 1));
			Button btnSetting = (Button) itemView.findViewById(R.id.btn_setting);
			Button btnSearch = (Button) itemView.findViewById(R.id.btn_search);
			Button btnDelete = (Button) itemView.findViewById(R.id.btn_delete);
			// The password read here prefixes every command this row sends.
			final String password = preferences.getString("password", "");
			for (int i = 0; i < mBeans.size(); i++) {
				if ((position + "").equals(mBeans.get(i).getIndex())) {
					et.setText(mBeans.get(i).getTel());
					break;
				}
			}
			btnSetting.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A blank entry only shows the prompt toast and sends nothing.
					if (TextUtils.isEmpty(et.getText().toString().trim())) {
						Toast.makeText(PeopleHelpPhoneActivity.this, String.format(getResources().getString(R.string.please_input_people_help_phone), position + 1), Toast.LENGTH_SHORT).show();
					} else {
						// Slots are offset by 7, so rows 0, 1 and 2 send slots 7, 8 and 9. Row 0
						// sends password + "3" + "7" + number + "#".
						sms.sendSMS(password + "3" + (position + 7) + et.getText().toString().trim() + "#");
						// 存储数据
						YuJingHaoMaBean bean = new YuJingHaoMaBean();
						bean.setIsMes("3");
						bean.setUsername(preferences.getString("user_name", ""));
						bean.setIndex(position + "");
						bean.setTel(et.getText().toString());
						bean.setDevicetitle(preferences.getString("device_name", ""));
						DBHelper.getInstance(PeopleHelpPhoneActivity.this).insertrYuJingHaoMa(bean);
						// The list is reloaded so rows rebuilt later show the saved number.
						mBeans = DBHelper.getInstance(PeopleHelpPhoneActivity.this).queryYuJingHaoMa(bean);

					}
				}
			});
			btnSearch.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if ("G".equals(deviceName)) {
						String positionStr = (position + 7) + "";
						// For the three rows the slot is always below 10, which gives "07", "08"
						// or "09". Row 0 sends password + "30" + "07" + "#".
						if (position + 7 < 10) {
							positionStr = "0" + (position + 7);
						}
						sms.sendSMS(password + "30" + positionStr + "#");
					}
				}
			});
			btnDelete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Delete reuses the set format without a number, e.g. password + "3" + "8" +
					// "#" for row 1. It does not check the device name, because rows exist only
					// for G.
					sms.sendSMS(password + "3" + (position + 7) + "#");
					// 删除数据
					YuJingHaoMaBean bean = new YuJingHaoMaBean();
					// The field is cleared before the stored record for this row index is removed.
					et.setText("");
					bean.setIsMes("3");
					bean.setUsername(preferences.getString("user_name", ""));
					bean.setIndex(position + "");
					DBHelper.getInstance(PeopleHelpPhoneActivity.this).deleYuJingHaoMa(bean);
					mBeans = DBHelper.getInstance(PeopleHelpPhoneActivity.this).queryYuJingHaoMa(bean);
				}
			});
			return itemView;
		}
	}
}
