/*
 * Edits the device's internet number slots over SMS and mirrors each slot in the local database
 * under type "2" and the current user. Only devices named "A" or "G" get two rows, and every other
 * device name gets an empty list. Each row's set, search and delete buttons build a command from
 * the stored password, a device-dependent prefix and the slot number offset by 6, send it to the
 * saved device number, then update the database and reload the cached rows.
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

public class InternetActivity extends BaseActivity implements View.OnClickListener{
	private CusListView lv;
	private Button btnBack;
	private TextView tvTitle;
	private SharedPreferences preferences;
	private SMS sms;
	/**
	 * Cached database rows of type "2" for this user; each row's text field is prefilled from the
	 * entry whose index equals its zero-based position.
	 */
	private ArrayList<YuJingHaoMaBean> mBeans ;
	/**
	 * Row count for the list; stays 0 unless initData recognises the device name.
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
		tvTitle.setText(getResources().getString(R.string.setting_internet));
		lv = (CusListView) findViewById(R.id.lv);
		sms = new SMS(InternetActivity.this, preferences.getString("device_number", ""));
	}
	private void initData(){
		YuJingHaoMaBean bean = new YuJingHaoMaBean();
		bean.setIsMes("2");
		bean.setUsername(preferences.getString("user_name", ""));
		mBeans=DBHelper.getInstance(this).queryYuJingHaoMa(bean);
		deviceName=preferences.getString("device_name", "");
		if("A".equals(deviceName)||"G".equals(deviceName)){
			size=2;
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
			 // positionNew is the 1-based row number; the device slot used in commands is
			 // positionNew + 6, so rows 0 and 1 address slots 7 and 8.
			 final String password=preferences.getString("password", "");
			 final int positionNew=position+1;
			 final EditText et= (EditText)itemView.findViewById(R.id.et_number);
			 et.setHint(String.format(getResources().getString(R.string.plaase_input_internet_number), positionNew));
			 Button btnSetting = (Button)itemView.findViewById(R.id.btn_setting);
			 Button btnSearch = (Button)itemView.findViewById(R.id.btn_search);
			 Button btnDelete = (Button)itemView.findViewById(R.id.btn_delete);
			 // Matches on the zero-based position as a string, the same form stored by setIndex
			 // below; the first match wins.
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
						Toast.makeText(InternetActivity.this, String.format(getResources().getString(R.string.plaase_input_internet_number), positionNew), Toast.LENGTH_SHORT).show();
					}else{
						String temp = "";
						if("G".equals(deviceName)){
							temp="4";
						}else{
							temp="3";
						}
						// Example with password "1234", device "A", row 0 and number "555": "1234"
						// + "3" + "7" + "555" + "#" gives "123437555#"; device "G" uses "4" in
						// place of "3".
						sms.sendSMS(password+temp+(positionNew+6)+et.getText().toString().trim()+"#");
						YuJingHaoMaBean bean = new YuJingHaoMaBean();
						bean.setIsMes("2");
						bean.setUsername(preferences.getString("user_name", ""));
						bean.setIndex(position+"");
						// The SMS uses the trimmed text, while the database stores the text
						// untrimmed.
						bean.setTel(et.getText().toString());
						bean.setDevicetitle(preferences.getString("device_name", ""));
						DBHelper.getInstance(InternetActivity.this).insertrYuJingHaoMa(bean);
						// Replaces the cache with a fresh query result so rows built later show
						// the saved value.
						mBeans=DBHelper.getInstance(InternetActivity.this).queryYuJingHaoMa(bean);
					}
					
				}
			});
			 
			btnSearch.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						String positonStr=(positionNew+6)+"";
						// Pads the slot to two digits, so slot 7 becomes "07" and the query for
						// row 0 with password "1234" on a non-"G" device is "12343007#".
						if(positionNew+6<10){
							positonStr="0"+(positionNew+6);
						}
						String temp = "";
						if("G".equals(deviceName)){
							temp="40";
						}else{
							temp="30";
						}
						sms.sendSMS(password+temp+positonStr+"#");
					}
				});
			 btnDelete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String temp = "";
					if("G".equals(deviceName)){
						temp="4";
					}else{
						temp="3";
					}
					// Same layout as the set command without the number, e.g. "123437#" for row 0
					// on device "A".
					sms.sendSMS(password+temp+(positionNew+6)+"#");
					YuJingHaoMaBean bean = new YuJingHaoMaBean();
					et.setText("");
					bean.setIsMes("2");
					bean.setUsername(preferences.getString("user_name", ""));
					bean.setIndex(position+"");
					// The delete bean carries only type, user and index, so those fields identify
					// the row to remove.
					DBHelper.getInstance(InternetActivity.this).deleYuJingHaoMa(bean);
					mBeans=DBHelper.getInstance(InternetActivity.this).queryYuJingHaoMa(bean);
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
