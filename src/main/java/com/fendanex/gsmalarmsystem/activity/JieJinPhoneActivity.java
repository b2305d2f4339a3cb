/*
 * Edits a device's numbered phone entries over SMS and mirrors each one in the local database
 * under type "1" and the current user. The row count comes from the device name: six for "A", "B",
 * "C" and "G", nine for "D", "E" and "F", and none for any other name. Each row's set and delete
 * buttons send a command with the 1-based row number and update the database, while search sends a
 * per-row or a single fixed query depending on the device.
 */
package com.fendanex.gsmalarmsystem.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fendanex.gsmalarmsystem.BaseActivity;
import com.fendanex.gsmalarmsystem.db.DBHelper;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;
import com.fendanex.gsmalarmsystem.model.YuJingHaoMaBean;
import com.fendanex.gsmalarmsystem.sms.SMS;
import com.fendanex.gsmalarmsystem.view.CusListView;

import java.util.ArrayList;

public class JieJinPhoneActivity extends BaseActivity implements View.OnClickListener{
	private CusListView lv;
	private Button btnBack;
	private TextView tvTitle;
	private SharedPreferences preferences;
	private SMS sms;
	/**
	 * Cached database rows of type "1" for this user; rows are prefilled by matching their
	 * zero-based position to the stored index.
	 */
	private ArrayList<YuJingHaoMaBean> mBeans ;
	/**
	 * Stays 0 for unrecognised device names, which leaves the list empty.
	 */
	private int size=0;
	private String deviceName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_operate);
		preferences = getSharedPreferences("config.xml", Context.MODE_PRIVATE);
		findViews();
		initData();
	}

	private void findViews(){
		btnBack = (Button)findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);
		tvTitle = (TextView)findViewById(R.id.tv_title);
		tvTitle.setText(getResources().getString(R.string.setting_jiejing_phoneNumber));
		lv = (CusListView) findViewById(R.id.lv);
		sms = new SMS(JieJinPhoneActivity.this, preferences.getString("device_number", ""));
	}
	private void initData(){
		YuJingHaoMaBean bean = new YuJingHaoMaBean();
		bean.setIsMes("1");
		bean.setUsername(preferences.getString("user_name", ""));
		mBeans=DBHelper.getInstance(this).queryYuJingHaoMa(bean);
		deviceName=preferences.getString("device_name", "");
		if("A".equals(deviceName)||"B".equals(deviceName)||"C".equals(deviceName)||"G".equals(deviceName)){
			size=6;
		}else if("E".equals(deviceName)||"F".equals(deviceName)||"D".equals(deviceName)){
			size=9;
		}
		lv.setAdapter(new adapter());
		
	}
	class adapter extends BaseAdapter{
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
			 View itemView = getLayoutInflater().inflate(R.layout.operate_item, null);
			 final EditText et= (EditText)itemView.findViewById(R.id.et_number);
			 et.setHint(String.format(getResources().getString(R.string.please_input_jiejin_phone), position+1));
			 Button btnSetting = (Button)itemView.findViewById(R.id.btn_setting);
			 Button btnSearch = (Button)itemView.findViewById(R.id.btn_search);
			 Button btnDelete = (Button)itemView.findViewById(R.id.btn_delete);
			 final String password=preferences.getString("password", "");
			 // Prefills the field from the first cached entry whose index string equals this row's
			 // position.
			 for (int i = 0; i < mBeans.size(); i++) {
				if((position+"").equals(mBeans.get(i).getIndex())){
					et.setText(mBeans.get(i).getTel());
					break;
				}
			 }
			 btnSetting.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(TextUtils.isEmpty(et.getText().toString().trim())){
							Toast.makeText(JieJinPhoneActivity.this, String.format(getResources().getString(R.string.please_input_jiejin_phone), position+1), Toast.LENGTH_SHORT).show();
						}else{
							// Example with password "1234", row 0 and number "555": "1234" + "3" +
							// "1" + "555" + "#" gives "123431555#"; the ninth row uses "9" as its
							// slot digit.
							sms.sendSMS(password+"3"+(position+1)+et.getText().toString().trim()+"#");
							YuJingHaoMaBean bean = new YuJingHaoMaBean();
							bean.setIsMes("1");
							bean.setUsername(preferences.getString("user_name", ""));
							bean.setIndex(position+"");
							// The database keeps the untrimmed text, while the SMS above uses the
							// trimmed text.
							bean.setTel(et.getText().toString());
							bean.setDevicetitle(preferences.getString("device_name", ""));
							DBHelper.getInstance(JieJinPhoneActivity.this).insertrYuJingHaoMa(bean);
							// Refreshes the cache so rows rebuilt later show the newly saved
							// number.
							mBeans=DBHelper.getInstance(JieJinPhoneActivity.this).queryYuJingHaoMa(bean);
						}
						
					}
				});
			 btnSearch.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// These devices take a per-row query with a two-digit slot, e.g. row 0 with
					// password "1234" sends "1234" + "30" + "01" + "#".
					if("A".equals(deviceName)||"E".equals(deviceName)||"F".equals(deviceName)||"D".equals(deviceName)||"G".equals(deviceName)){
						String positionStr=(position+1)+"";
						if(position+1<10){
							positionStr="0"+(position+1);
						}
						sms.sendSMS(password+"30"+positionStr+"#");
					}else if("B".equals(deviceName)||"C".equals(deviceName)){
						// "B" and "C" send the same query from every row; names outside both
						// groups send nothing.
						sms.sendSMS(password+"21#");
					}
				}
			});
			 btnDelete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Row 0 with password "1234" sends "12341#", the set command without a number.
					sms.sendSMS(password+"3"+(position+1)+"#");
					YuJingHaoMaBean bean = new YuJingHaoMaBean();
					et.setText("");
					bean.setIsMes("1");
					bean.setUsername(preferences.getString("user_name", ""));
					bean.setIndex(position+"");
					// Removes by type, user and index; the field is cleared and the cache reloaded
					// so a rebuilt row stays empty.
					DBHelper.getInstance(JieJinPhoneActivity.this).deleYuJingHaoMa(bean);
					mBeans=DBHelper.getInstance(JieJinPhoneActivity.this).queryYuJingHaoMa(bean);
				}
			});
			 
			 return itemView;
		}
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
	
}
