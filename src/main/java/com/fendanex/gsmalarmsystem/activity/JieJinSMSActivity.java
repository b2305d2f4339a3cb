/*
 * Lets the user manage a device-dependent number of phone-number slots, sending each change to the
 * alarm device as an SMS and mirroring it in the local database. onCreate loads the "config.xml"
 * preferences, wires the views and builds an SMS sender, then initData reads the saved records for
 * the current user and picks the row count from the device name. Each row's buttons build a
 * command string from the stored password, a command digit and a slot number. The set and delete
 * buttons also write or remove that row's record and reload mBeans, so later getView calls show
 * the change.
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

public class JieJinSMSActivity extends BaseActivity implements OnClickListener {

	/**
	 * 返回，标题
	 */
	private Button btnBack;
	private TextView tvTitle;
	private CusListView lv;
	private SharedPreferences preferences;
	private SMS sms;
	/**
	 * Saved records for this screen. getView gives a record to a row when its index string equals
	 * the zero-based row position, e.g. "0" for the first row.
	 */
	private ArrayList<YuJingHaoMaBean> mBeans;
	/**
	 * Row count returned by getCount. It stays 0 for any device name outside the listed letters,
	 * which leaves the list empty.
	 */
	private int size = 0;
	/**
	 * Device letter read from preferences. initData and every button handler use it to choose the
	 * row count and the command format.
	 */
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
		tvTitle.setText(getResources().getString(R.string.setting_jiejing_smsNumber));
		lv = (CusListView) findViewById(R.id.lv);
		// Commands from every row go to the number stored under "device_number", or to "" if that
		// key is absent.
		sms = new SMS(this, preferences.getString("device_number", ""));
	}

	private void initData() {
		YuJingHaoMaBean bean = new YuJingHaoMaBean();
		// Records for this list carry the tag "0" and the current user name. The insert and delete
		// beans below set the same two fields.
		bean.setIsMes("0");
		bean.setUsername(preferences.getString("user_name", ""));
		mBeans = DBHelper.getInstance(this).queryYuJingHaoMa(bean);
		deviceName = preferences.getString("device_name", "");
		// Devices A, D, E, F and G get six rows, and B and C get three.
		if ("A".equals(deviceName) || "E".equals(deviceName) || "F".equals(deviceName) || "D".equals(deviceName) || "G".equals(deviceName)) {
			size = 6;
		} else if ("B".equals(deviceName) || "C".equals(deviceName)) {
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
			// A new row view is inflated on every call, so a row's text comes only from mBeans, or
			// stays empty when no record matches.
			LinearLayout itemView = (LinearLayout) getLayoutInflater().inflate(R.layout.operate_item, null);
			final EditText et = (EditText) itemView.findViewById(R.id.et_number);
			et.setHint(String.format(getResources().getString(R.string.please_input_jiejin_phone), position + 1));
			Button btnSetting = (Button) itemView.findViewById(R.id.btn_setting);
			Button btnSearch = (Button) itemView.findViewById(R.id.btn_search);
			Button btnDelete = (Button) itemView.findViewById(R.id.btn_delete);
			
			final String password = preferences.getString("password", "");
			// One-based slot number used in the SMS commands. The stored records keep the
			// zero-based position instead.
			final int positionNew = position + 1;
			for (int i = 0; i < mBeans.size(); i++) {
				if ((position + "").equals(mBeans.get(i).getIndex())) {
					et.setText(mBeans.get(i).getTel());
					break;
				}
			}
			btnSetting.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A blank entry only shows the prompt toast. Nothing is sent and nothing is
					// stored.
					if (TextUtils.isEmpty(et.getText().toString().trim())) {
						Toast.makeText(JieJinSMSActivity.this, String.format(getResources().getString(R.string.please_input_jiejin_phone), position + 1),
								Toast.LENGTH_SHORT).show();
					} else {
						String cmd = "";
						String positionStr = "";
						// The set command is password + cmd + slot + number + "#". On device A,
						// row 0 gives password + "4" + "1" + number + "#". On device B the slot is
						// shifted by 6, so row 0 gives password + "3" + "7" + number + "#".
						if ("A".equals(deviceName) || "E".equals(deviceName) || "F".equals(deviceName) || "D".equals(deviceName) || "G".equals(deviceName)) {
							cmd = "4";
							positionStr = positionNew + "";
						} else if ("B".equals(deviceName) || "C".equals(deviceName)) {
							cmd = "3";
							positionStr = (positionNew + 6) + "";
						}
						sms.sendSMS(password + cmd + positionStr + et.getText().toString().trim() + "#");
						// 存储数据
						YuJingHaoMaBean bean = new YuJingHaoMaBean();
						bean.setIsMes("0");
						bean.setUsername(preferences.getString("user_name", ""));
						bean.setIndex(position + "");
						bean.setTel(et.getText().toString());
						bean.setDevicetitle(preferences.getString("device_name", ""));
						DBHelper.getInstance(JieJinSMSActivity.this).insertrYuJingHaoMa(bean);
						// mBeans is reloaded so that rows rebuilt later by getView show the newly
						// saved number.
						mBeans = DBHelper.getInstance(JieJinSMSActivity.this).queryYuJingHaoMa(bean);

					}
				}
			});
			btnSearch.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if ("A".equals(deviceName) || "E".equals(deviceName) || "F".equals(deviceName) || "D".equals(deviceName) || "G".equals(deviceName)) {
						String positionStr = positionNew + "";
						// A-type queries pad the slot to two digits, so row 0 sends password +
						// "40" + "01" + "#".
						if (positionNew < 10) {
							positionStr = "0" + positionNew;
						}
						sms.sendSMS(password + "40" + positionStr + "#");
					} else if ("B".equals(deviceName) || "C".equals(deviceName)) {
						// B and C devices send one query with no slot, so every row's search
						// button sends the same text.
						sms.sendSMS(password + "21" + "#");
					}
				}
			});
			btnDelete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String cmd = "";
					String positionStr = "";
					if ("A".equals(deviceName) || "E".equals(deviceName) || "F".equals(deviceName) || "D".equals(deviceName) || "G".equals(deviceName)) {
						cmd = "4";
						positionStr = positionNew + "";
					} else if ("B".equals(deviceName) || "C".equals(deviceName)) {
						cmd = "3";
						positionStr = (positionNew + 6) + "";
					}
					// Delete reuses the set format without a number, e.g. password + "4" + "1" +
					// "#" for row 0 on device A.
					sms.sendSMS(password + cmd + positionStr + "#");
					// 删除数据
					YuJingHaoMaBean bean = new YuJingHaoMaBean();
					// The field is cleared at once. Then the record matching this user, tag and
					// row index is removed and mBeans is reloaded.
					et.setText("");
					bean.setIsMes("0");
					bean.setUsername(preferences.getString("user_name", ""));
					bean.setIndex(position + "");
					DBHelper.getInstance(JieJinSMSActivity.this).deleYuJingHaoMa(bean);
					mBeans = DBHelper.getInstance(JieJinSMSActivity.this).queryYuJingHaoMa(bean);
				}
			});
			return itemView;
		}
	}
}
