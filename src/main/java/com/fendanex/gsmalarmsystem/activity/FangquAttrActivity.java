/*
 * An Android settings screen for one fangqu of the device whose name, phone number and password
 * are stored in the config preferences. The user picks a fangqu number in a DateTimePick dialog
 * and a type in a grid, and sets the alarm-display and normal-state radio groups. Send turns these
 * into one or two SMS commands and stores the choices through DBHelper. Picking a number again
 * fills in a default type from number ranges, then overrides it with any stored record. The device
 * name ("A" to "G") sets the number range, the type list, the padding width and which fangqu also
 * get a normal-state command.
 */
package com.fendanex.gsmalarmsystem.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fendanex.gsmalarmsystem.BaseActivity;
import com.fendanex.gsmalarmsystem.db.DBHelper;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;
import com.fendanex.gsmalarmsystem.model.CmdBean;
import com.fendanex.gsmalarmsystem.model.FangQuShuXingBean;
import com.fendanex.gsmalarmsystem.sms.SMS;
import com.fendanex.gsmalarmsystem.view.CmdAdapter;
import com.fendanex.gsmalarmsystem.view.DateTimePick;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance handles button clicks, grid item clicks and both radio groups' check changes, so
 * every handler reads and writes the same fields.
 */
public class FangquAttrActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

	private Button btnSend, btnBack;
	private Button etFangqu;
	private GridView gv;

	private CmdAdapter adapter;
	private TextView tvTitle;

	private SMS sms;
	private String password = "";
	/**
	 * Rebuilt by initData for the device. Each list's code is its position plus one, so the index
	 * in selected also picks the code sent.
	 */
	private List<CmdBean> datas = new ArrayList<CmdBean>();
	private String deviceName = "";
	/**
	 * Set only by onDateSet, so it is meaningful only after a number has been picked.
	 */
	private int fangqu;
	/**
	 * Index into datas, not the code string. It stays -1 until the grid or onDateSet sets it, and
	 * Send refuses to run while it is -1.
	 */
	private int selected = -1;
	/**
	 * Upper bound handed to the number picker. It stays 0 for any device name other than A to G.
	 */
	private int fangquNums = 0;
	// 报警是否显示
	private RadioGroup groupWarn;
	// 正常状态
	private RadioGroup groupNOC;
	/**
	 * Sent as a single digit after the type code: 1 for rb_true, 0 for rb_false.
	 */
	private int isWarn = 1;
	/**
	 * Sent as a single digit: 0 for rb_no, 1 for rb_nc.
	 */
	private int noc = 0;

	private SharedPreferences preferences;

	private DateTimePick dateTimePick = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fangqu_attr);

		// Must run before findViews, which reads the device number, password and name from these
		// preferences.
		preferences = getSharedPreferences("config.xml", MODE_PRIVATE);

		findViews();
		initData();
	}

	private void findViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(getResources().getString(R.string.setting_fangqu_attr));
		btnSend = (Button) findViewById(R.id.btn_send);
		btnBack = (Button) findViewById(R.id.btn_back);
		etFangqu = (Button) findViewById(R.id.et_fangqu);
		groupNOC = (RadioGroup) findViewById(R.id.group);
		groupWarn = (RadioGroup) findViewById(R.id.group_isWarn);

		btnSend.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		etFangqu.setOnClickListener(this);
		gv = (GridView) findViewById(R.id.gv);
		gv.setOnItemClickListener(this);

		groupNOC.setOnCheckedChangeListener(this);
		groupWarn.setOnCheckedChangeListener(this);
		// Stays hidden until onDateSet picks a fangqu that also takes the normal-state command.
		groupNOC.setVisibility(View.GONE);

		String phoneNum = preferences.getString("device_number", "");
		sms = new SMS(this, phoneNum);

		password = preferences.getString("password", "");

		deviceName = preferences.getString("device_name", "");
		// For example, device "A" gives 16 and "D" gives 120.
		if ("A".equals(deviceName)) {
			fangquNums = 16;
		} else if ("B".equals(deviceName) || "C".equals(deviceName)) {
			fangquNums = 10;
		} else if ("E".equals(deviceName) || "F".equals(deviceName)
				|| "G".equals(deviceName)) {
			fangquNums = 99;
		} else if ("D".equals(deviceName)) {
			fangquNums = 120;
		}
	}

	private void initData() {
		if ("A".equals(deviceName)) {
			datas = new ArrayList<CmdBean>();
			datas.add(new CmdBean(getResources().getString(R.string.txt_common), "1"));
			datas.add(new CmdBean(getResources().getString(R.string.txt_delay), "2"));
			datas.add(new CmdBean(getResources().getString(R.string.txt_intelligent), "3"));
			datas.add(new CmdBean(getResources().getString(R.string.txt_urgent), "4"));
			datas.add(new CmdBean(getResources().getString(R.string.txt_close), "5"));
			datas.add(new CmdBean(getResources().getString(R.string.txt_rang), "6"));
			datas.add(new CmdBean(getResources().getString(R.string.txt_welcome), "7"));
			datas.add(new CmdBean(getResources().getString(R.string.txt_help), "8"));
		} else if ("B".equals(deviceName) || "C".equals(deviceName)) {
			datas = new ArrayList<CmdBean>();
			datas.add(new CmdBean(getResources().getString(R.string.txt_common), "1"));
			datas.add(new CmdBean(getResources().getString(R.string.txt_stay), "2"));
			datas.add(new CmdBean(getResources().getString(R.string.txt_intelligent), "3"));
			datas.add(new CmdBean(getResources().getString(R.string.txt_urgent), "4"));
			datas.add(new CmdBean(getResources().getString(R.string.txt_close), "5"));
		} else if ("D".equals(deviceName) || "E".equals(deviceName)
				|| "F".equals(deviceName) || "G".equals(deviceName)) {
			datas = new ArrayList<CmdBean>();
			datas.add(new CmdBean(getResources().getString(R.string.txt_common), "1"));
			datas.add(new CmdBean(getResources().getString(R.string.txt_stay), "2"));
			datas.add(new CmdBean(getResources().getString(R.string.txt_intelligent), "3"));
			datas.add(new CmdBean(getResources().getString(R.string.txt_urgent), "4"));
			datas.add(new CmdBean(getResources().getString(R.string.txt_close), "5"));
			datas.add(new CmdBean(getResources().getString(R.string.txt_rang), "6"));
			datas.add(new CmdBean(getResources().getString(R.string.txt_welcome), "7"));
			datas.add(new CmdBean(getResources().getString(R.string.txt_help), "8"));
		}

		// The adapter wraps the datas list built for this device, and its isSelected flags drive
		// the highlighted cell.
		adapter = new CmdAdapter(this, datas);
		gv.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_send:
			// Checks the picker button's text. That check passes once onDateSet has written the
			// chosen number into it.
			if (TextUtils.isEmpty(etFangqu.getText().toString().trim())) {
				Toast.makeText(FangquAttrActivity.this,
						getResources().getString(R.string.please_input_fangqu_number),
						Toast.LENGTH_SHORT).show();
			} else if (selected == -1) {
				Toast.makeText(FangquAttrActivity.this,
						getResources().getString(R.string.please_choose_type),
						Toast.LENGTH_SHORT).show();
			} else {
				String fangquStr;
				if ("D".equals(deviceName)) {
					// Left-pads to a fixed width by taking the last digits. Device "D" with fangqu
					// 5 gives "0005", then "005". Other devices with 7 give "007", then "07".
					fangquStr = ("000" + fangqu).substring(("000" + fangqu).length() - 3);
				} else {
					fangquStr = ("00" + fangqu).substring(("00" + fangqu).length() - 2);
				}
				// For B or C, fangqu 7 to 10 pack everything into one command 61. Fangqu 8, code
				// "1", isWarn 1 and noc 0 give password + "610811" + "0#".
				if (("B".equals(deviceName) || "C".equals(deviceName))
						&& fangqu > 6 && fangqu < 11) {
					sms.sendSMS(password + "61" + fangquStr
							+ datas.get(selected).getCode() + isWarn + noc + "#");
				} else if (("A".equals(deviceName) && (fangqu == 11 || fangqu == 12))
						|| ("E".equals(deviceName) && fangqu > 50 && fangqu < 55)
						|| ("F".equals(deviceName) && fangqu > 50 && fangqu < 55)
						|| ("G".equals(deviceName) && (fangqu == 51 || fangqu == 52))
						|| ("D".equals(deviceName) && (fangqu == 51 || fangqu == 52))) {
					// 报警回路常开常闭的指令
					sms.sendSMS(password + "61" + fangquStr
							+ noc + "#");
					// These fangqu get two messages: command 61 with only the noc digit, then
					// command 60 with the type code and isWarn.
					sms.sendSMS(password + "60" + fangquStr
							+ datas.get(selected).getCode() + isWarn + "#");	
				} else {
					sms.sendSMS(password + "60" + fangquStr
							+ datas.get(selected).getCode() + isWarn + "#");
				}

				// Stores the list index, not the code, in XinXi. onDateSet later parses it
				// straight back into selected.
				FangQuShuXingBean bean = new FangQuShuXingBean();
				bean.setPosition(fangqu + "");
				bean.setXinXi(selected + "");
				bean.setIsShow(isWarn + "");
				bean.setIsYouXian(noc + "");
				bean.setDevicetitle(preferences.getString("device_name", ""));
				bean.setUsername(preferences.getString("user_name", ""));
				DBHelper.getInstance(this).insertrFangQuShuXing(bean);

			}
			break;
		case R.id.et_fangqu:
			// Passes the device's fangqu count as the end number. setDateTime only applies the
			// range settings for style 8.
			setDateTime("", 8, fangquNums);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Type selection is refused until the picker button has text. Clearing every other flag
		// keeps exactly one cell highlighted.
		if (!TextUtils.isEmpty(etFangqu.getText().toString().trim())) {
			for (int i = 0; i < adapter.getCount(); i++) {
				if (position == i) {
					adapter.isSelected.set(i, true);
					selected = i;
				} else {
					adapter.isSelected.set(i, false);
				}
			}
			adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(FangquAttrActivity.this,
					getResources().getString(R.string.please_input_fangqu),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both groups share this listener. Their button ids differ, so one switch updates isWarn
		// or noc.
		switch (checkedId) {
		case R.id.rb_true:
			isWarn = 1;
			break;
		case R.id.rb_false:
			isWarn = 0;
			break;
		case R.id.rb_no:
			noc = 0;
			break;
		case R.id.rb_nc:
			noc = 1;
			break;
		}
	}

	private void setDateTime(String dateTime, int style, int endNum) {
		dateTimePick = new DateTimePick(this, dateTime, style);
		addDialogListener();
		// Range, title and label are set before show so the dialog opens with them.
		if (style == 8) {
			dateTimePick.setEndNum(endNum);
			dateTimePick.setStartNum(1);
			dateTimePick.setmTitle(getResources().getString(R.string.please_input_fangqu));
			dateTimePick.setNumbeLable(getResources().getString(R.string.txt_fangqu));
		}
		dateTimePick.show(dateTime);
	}

	private void addDialogListener() {
		dateTimePick.setOnDateSetListener(new DateTimePick.OnDateSetListener() {

			@Override
			public void onDataCanceled(String datetime) {
			}

			@Override
			public void onDateSet(String datetime) {
				// Throws NumberFormatException if the dialog returns a non-numeric string.
				fangqu = Integer.valueOf(datetime);
				etFangqu.setText(String.format(getResources().getString(R.string.fangqu_number), datetime));

				FangQuShuXingBean bean = new FangQuShuXingBean();
				bean.setPosition(fangqu + "");
				bean.setDevicetitle(preferences.getString("device_name", ""));
				bean.setUsername(preferences.getString("user_name", ""));

				// Looks up any record saved earlier for this fangqu, device name and user name. A
				// null result leaves the default selection below in place.
				FangQuShuXingBean beanCheck = DBHelper.getInstance(FangquAttrActivity.this)
						.queryFangQuShuXingBean(bean);
				// Uses the same device and fangqu sets as Send's two-message branch, so the
				// normal-state group is shown exactly when that command will be sent.
				if(("B".equals(deviceName) || "C".equals(deviceName))
						&& (fangqu > 6 && fangqu < 11)
						|| ("A".equals(deviceName) && (fangqu == 11 || fangqu == 12))
						|| ("E".equals(deviceName) && fangqu > 50 && fangqu < 55)
						|| ("F".equals(deviceName) && fangqu > 50 && fangqu < 55)
						|| ("G".equals(deviceName) && (fangqu == 51 || fangqu == 52))
						|| ("D".equals(deviceName) && (fangqu == 51 || fangqu == 52))) {
					groupNOC.setVisibility(View.VISIBLE);
				} else {
					groupNOC.setVisibility(View.GONE);
				}
				for (int i = 0; i < adapter.getCount(); i++) {
					CmdBean cmdBean = (CmdBean) adapter.getItem(i);
					if ("B".equals(deviceName) || "C".equals(deviceName)
							|| "E".equals(deviceName)
							|| "F".equals(deviceName)
							|| "D".equals(deviceName)
							|| "G".equals(deviceName)) {
						// Default type by number range. For example, 65 selects the "stay" item,
						// 95 selects the "urgent" item and 110 selects "common". If a range's type
						// is not in this device's list, no flag is set and selected keeps its old
						// value.
						if (((fangqu >= 1 && fangqu < 60) || (fangqu >= 100 && fangqu < 121))
								&& getResources().getString(R.string.txt_common).equals(cmdBean.getName())) {
							adapter.isSelected.set(i, true);
							selected = i;
						} else if ((fangqu >= 60 && fangqu < 80)
								&& getResources().getString(R.string.txt_stay).equals(cmdBean.getName())) {
							adapter.isSelected.set(i, true);
							selected = i;
						} else if ((fangqu >= 80 && fangqu < 90)
								&& getResources().getString(R.string.txt_intelligent).equals(cmdBean.getName())) {
							adapter.isSelected.set(i, true);
							selected = i;
						} else if (fangqu == 90
								&& getResources().getString(R.string.txt_help).equals(cmdBean.getName())) {
							adapter.isSelected.set(i, true);
							selected = i;
						} else if (fangqu == 91
								&& getResources().getString(R.string.txt_rang).equals(cmdBean.getName())) {
							adapter.isSelected.set(i, true);
							selected = i;
						} else if (fangqu == 92
								&& getResources().getString(R.string.txt_welcome).equals(cmdBean.getName())) {
							adapter.isSelected.set(i, true);
							selected = i;
						} else if ((fangqu >= 93 && fangqu < 100)
								&& getResources().getString(R.string.txt_urgent).equals(cmdBean.getName())) {
							adapter.isSelected.set(i, true);
							selected = i;
						} else {
							adapter.isSelected.set(i, false);
						}
					} else if ("A".equals(deviceName)) {
						// For device A, 9 selects "intelligent" and 10 selects "help". Numbers 1
						// to 8 and 11 to 12 select "common".
						if (((fangqu >= 1 && fangqu < 9) || (fangqu >= 11 && fangqu < 13))
								&& getResources().getString(R.string.txt_common).equals(cmdBean.getName())) {
							adapter.isSelected.set(i, true);
							selected = i;
						} else if (fangqu == 9
								&& getResources().getString(R.string.txt_intelligent).equals(cmdBean.getName())) {
							adapter.isSelected.set(i, true);
							selected = i;
						} else if (fangqu == 10
								&& getResources().getString(R.string.txt_help).equals(cmdBean.getName())) {
							adapter.isSelected.set(i, true);
							selected = i;
						} else if (fangqu == 13
								&& getResources().getString(R.string.txt_rang).equals(cmdBean.getName())) {
							adapter.isSelected.set(i, true);
							selected = i;
						} else if (fangqu == 14
								&& getResources().getString(R.string.txt_welcome).equals(cmdBean.getName())) {
							adapter.isSelected.set(i, true);
							selected = i;
						} else if ((fangqu == 15 || fangqu == 16)
								&& getResources().getString(R.string.txt_urgent).equals(cmdBean.getName())) {
							adapter.isSelected.set(i, true);
							selected = i;
						} else {
							adapter.isSelected.set(i, false);
						}
					}
				}

				// A stored record overrides the range default, using the saved index as the
				// selection.
				if (beanCheck != null) {
					selected = Integer.parseInt(beanCheck.getXinXi());
					for (int i = 0; i < adapter.getCount(); i++) {
						if (selected == i) {
							adapter.isSelected.set(i, true);
							selected = i;
						} else {
							adapter.isSelected.set(i, false);
						}
					}

					// Checking a child in a RadioGroup fires onCheckedChanged, which updates
					// isWarn, or noc for the second group, to match the restored button.
					if ("1".equals(beanCheck.getIsShow())) {
						((RadioButton) groupWarn.getChildAt(0)).setChecked(true);
					} else {
						((RadioButton) groupWarn.getChildAt(1)).setChecked(true);
					}
					if ("1".equals(beanCheck.getIsYouXian())) {
						((RadioButton) groupNOC.getChildAt(0)).setChecked(true);
					} else {
						((RadioButton) groupNOC.getChildAt(1)).setChecked(true);
					}

				}

				// Redraws the grid once, after both the default and the stored selection have been
				// applied.
				adapter.notifyDataSetChanged();
			}
		});

	}
}
