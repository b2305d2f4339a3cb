/*
 * Builds a settings page with two collapsible groups of rows and a network row. A row click either
 * opens or closes a group, opens another screen, or texts a command to the alarm device through
 * SMS. onCreateView loads the shared preferences first. findViews then wires every row to onClick
 * and reads the device number, password and device name. The device name sets the largest delay
 * that can be entered and whether the network row shows. Delay rows open a number picker, whose
 * listener reads the action field set by onClick, pads the chosen number and sends the command.
 */
package com.fendanex.gsmalarmsystem.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fendanex.gsmalarmsystem.gsmsevennopic.R;
import com.fendanex.gsmalarmsystem.sms.SMS;
import com.fendanex.gsmalarmsystem.view.DateTimePick;

public class HomePager2Fragment extends Fragment implements View.OnClickListener {

	/**
	 * layoutYujin and layoutDate head the two groups. Their child rows and the dividers below them
	 * are shown or hidden together when a header is clicked.
	 */
	private LinearLayout layoutYujin, layoutYujinPhone, layoutPeopleHelp, layoutYujinSMS, layoutDate,
			layoutYanchiBufang, layoutYanchiBaojin, layoutDingshi, layoutGengxin,
			layoutChaxun, layoutInternet, layoutWired;
	private ImageView divider1, divider2, divider3, divider4, divider5, divider6, divider7,dividerpeople,
			ivArraw1, ivDate;

	private SharedPreferences preferences;
	private SMS sms;
	/**
	 * onClick sets action right before a picker opens, and the picker listener reads it later to
	 * choose which delay command to send. It keeps its last value between clicks.
	 */
	private String password = "", action = "";
	/**
	 * Largest value offered by the delay picker: 255 for device A, 99 for devices B to G, and 0
	 * for any other or empty name. Its digit count also sets the padding width in
	 * addDialogListener.
	 */
	private int endNum = 0;
	private String deviceName = "";
	/**
	 * A new picker is made on every delay click, and this field keeps only the latest one.
	 */
	private DateTimePick dateTimePick = null;

	public static HomePager2Fragment newInstance() {
		HomePager2Fragment fragment = new HomePager2Fragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_homepager2, container, false);
		// Must be assigned before findViews, which reads the device number, password and name from
		// it.
		preferences = getActivity().getSharedPreferences("config.xml",
				Activity.MODE_PRIVATE);
		findViews(view);
		return view;
	}

	private void findViews(View view) {
		// 预警功能
		layoutYujin = (LinearLayout)view.findViewById( R.id.layout_yujinzhanghao);
		layoutYujinPhone = (LinearLayout)view.findViewById( R.id.layout_jiejin_phone);
		layoutPeopleHelp = (LinearLayout)view.findViewById( R.id.layout_people_help);
		layoutYujinSMS = (LinearLayout)view.findViewById( R.id.layout_jiejin_sms);
		// 定时及倒计时
		layoutDate = (LinearLayout)view.findViewById( R.id.layout_date);
		layoutDingshi = (LinearLayout)view.findViewById( R.id.layout_dingshi);
		layoutGengxin = (LinearLayout)view.findViewById( R.id.layout_gengxin);
		layoutChaxun = (LinearLayout)view.findViewById( R.id.layout_chaxun);
		layoutYanchiBufang = (LinearLayout)view.findViewById( R.id.layout_yanchibufang);
		layoutYanchiBaojin = (LinearLayout)view.findViewById( R.id.layout_yanchibaojin);
		// 网络协议
		layoutInternet = (LinearLayout)view.findViewById( R.id.layout_internet);
		layoutWired = (LinearLayout)view.findViewById( R.id.layout_wired);

		layoutYujin.setClickable(true);
		layoutYujinPhone.setClickable(true);
		layoutPeopleHelp.setClickable(true);
		layoutYujinSMS.setClickable(true);
		layoutDate.setClickable(true);
		layoutDingshi.setClickable(true);
		layoutYanchiBaojin.setClickable(true);
		layoutYanchiBufang.setClickable(true);
		layoutGengxin.setClickable(true);
		layoutChaxun.setClickable(true);
		layoutInternet.setClickable(true);
		layoutWired.setClickable(true);

		layoutYujin.setOnClickListener(this);
		layoutYujinPhone.setOnClickListener(this);
		layoutPeopleHelp.setOnClickListener(this);
		layoutYujinSMS.setOnClickListener(this);
		layoutDate.setOnClickListener(this);
		layoutInternet.setOnClickListener(this);
		layoutWired.setOnClickListener(this);
		layoutDingshi.setOnClickListener(this);
		layoutYanchiBaojin.setOnClickListener(this);
		layoutYanchiBufang.setOnClickListener(this);
		layoutGengxin.setOnClickListener(this);
		layoutChaxun.setOnClickListener(this);

		divider1 = (ImageView)view. findViewById(R.id.divider1);
		divider2 = (ImageView)view. findViewById(R.id.divider2);
		divider3 = (ImageView)view. findViewById(R.id.divider3);
		divider4 = (ImageView)view. findViewById(R.id.divider4);
		divider5 = (ImageView)view. findViewById(R.id.divider5);
		divider6 = (ImageView)view. findViewById(R.id.divider6);
		divider7 = (ImageView)view. findViewById(R.id.divider7);
		dividerpeople = (ImageView)view. findViewById(R.id.dividerpeoplehelp);

		ivArraw1 = (ImageView)view. findViewById(R.id.iv_yujinzhanghao);
		ivDate = (ImageView)view. findViewById(R.id.iv_date);

		// Number and device name are read once per view creation. Changes saved later take effect
		// only when the view is rebuilt; onClick reads the password again.
		sms = new SMS(getActivity(),
				preferences.getString("device_number", ""));
		password = preferences.getString("password", "");
		deviceName = preferences.getString("device_name", "");
		// A device name other than A to G leaves endNum at 0 and the network row as the layout
		// defines it.
		if ("A".equals(deviceName)) {
			endNum = 255;
		} else if ("B".equals(deviceName) || "C".equals(deviceName) || "E".equals(deviceName) || "F".equals(deviceName) || "D".equals(deviceName)) {
			endNum = 99;
			// For devices B to F the network row is set to GONE, so it takes no space.
			layoutInternet.setVisibility(View.GONE);
		} else if ("G".equals(deviceName)) {
			endNum = 99;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// UpdatePwdActivity may have changed the password since this view was made.
		password = preferences.getString("password", "");
		switch (v.getId()) {
		// 预警功能
		case R.id.layout_yujinzhanghao: // 预警账号
			// The group counts as open when either child row shows. Collapsing also hides the
			// emergency call row, which only device G ever shows.
			if (layoutYujinPhone.getVisibility() == View.VISIBLE 
					|| layoutYujinSMS.getVisibility() == View.VISIBLE) {
				layoutPeopleHelp.setVisibility(View.GONE);
				dividerpeople.setVisibility(View.GONE);
				layoutYujinPhone.setVisibility(View.GONE);
				layoutYujinSMS.setVisibility(View.GONE);
				
				ivArraw1.setBackgroundResource(R.drawable.arraw_right);
				divider1.setVisibility(View.GONE);
				divider2.setVisibility(View.GONE);
			} else {
				// Only device G gets the emergency call row when the group opens.
				if ("G".equals(deviceName)) {
					layoutPeopleHelp.setVisibility(View.VISIBLE);
					dividerpeople.setVisibility(View.VISIBLE);
				}
				layoutYujinPhone.setVisibility(View.VISIBLE);
				layoutYujinSMS.setVisibility(View.VISIBLE);
				
				ivArraw1.setBackgroundResource(R.drawable.arraw_down);
				divider1.setVisibility(View.VISIBLE);
				divider2.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.layout_people_help: // 紧急呼叫
			intent.setClass(getActivity(), PeopleHelpPhoneActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_jiejin_phone: // 预警电话本
			intent.setClass(getActivity(), JieJinPhoneActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_jiejin_sms: // 预警短信
			intent.setClass(getActivity(), JieJinSMSActivity.class);
			startActivity(intent);
			break;
		// 定时及倒计时
		case R.id.layout_date: // 定时及倒计时
			// The group counts as open if any of the four main rows is visible. The query row is
			// not checked, but it is hidden and shown with the others.
			if (layoutDingshi.getVisibility() == View.VISIBLE 
					|| layoutYanchiBaojin.getVisibility() == View.VISIBLE
					|| layoutYanchiBufang.getVisibility() == View.VISIBLE
					|| layoutGengxin.getVisibility() == View.VISIBLE) {
				layoutDingshi.setVisibility(View.GONE);
				layoutYanchiBaojin.setVisibility(View.GONE);
				layoutYanchiBufang.setVisibility(View.GONE);
				layoutGengxin.setVisibility(View.GONE);
				layoutChaxun.setVisibility(View.GONE);
				
				ivDate.setBackgroundResource(R.drawable.arraw_right);
				divider3.setVisibility(View.GONE);
				divider4.setVisibility(View.GONE);
				divider5.setVisibility(View.GONE);
				divider6.setVisibility(View.GONE);
				divider7.setVisibility(View.GONE);
			} else {
				layoutDingshi.setVisibility(View.VISIBLE);
				layoutYanchiBaojin.setVisibility(View.VISIBLE);
				layoutYanchiBufang.setVisibility(View.VISIBLE);
				layoutGengxin.setVisibility(View.VISIBLE);
				layoutChaxun.setVisibility(View.VISIBLE);
				
				ivDate.setBackgroundResource(R.drawable.arraw_down);
				divider3.setVisibility(View.VISIBLE);
				divider4.setVisibility(View.VISIBLE);
				divider5.setVisibility(View.VISIBLE);
				divider6.setVisibility(View.VISIBLE);
				divider7.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.layout_dingshi: // 定时布防
			intent.setClass(getActivity(), DingshiChefangActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_yanchibufang: // 延误布防
			// action must be set before setDateTime, because the picker listener reads it when a
			// number is chosen.
			action = "yanchibufang";
			setDateTime("", 8, endNum);
			break;
		case R.id.layout_yanchibaojin: // 延时报警
			action = "yanchibaojin";
			setDateTime("", 8, endNum);
			break;
		case R.id.layout_gengxin: // 主机定时发送数据包
			intent.setClass(getActivity(), UpdateTimeActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_chaxun: // 主机延时查询布放防区
			// Sends the armed-zone query at once, without a picker. Devices A, D, E, F and G use
			// 56#, B and C use 22#, and any other name sends nothing.
			if ("A".equals(deviceName) || "E".equals(deviceName)|| "F".equals(deviceName)|| "D" .equals(deviceName)|| "G".equals(deviceName)) {
				sms.sendSMS(password + "56#"); // 查询主板已布防防区
			} else if ("B".equals(deviceName) || "C".equals(deviceName)) {
				sms.sendSMS(password + "22#"); // 查询主板已布防防区
			}
			break;
		// 网络协议
		case R.id.layout_internet: // 内网通信方式
			intent.setClass(getActivity(), InternetActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Creates a new picker and attaches the send listener before showing it. For type 8 it limits
	 * the picker to whole seconds from 0 to endNum; other types skip the range setup. The endNum
	 * parameter shadows the field, and both callers pass the field.
	 */
	private void setDateTime(String setDateString, int pickerType, int endNum) {
		dateTimePick = new DateTimePick(getActivity(), setDateString, pickerType);

		addDialogListener();
		if (pickerType == 8) { // 单秒型
			dateTimePick.setEndNum(endNum); // 单秒型最大数
			dateTimePick.setStartNum(00);
			dateTimePick.setNumbeLable(getResources().getString(R.string.second));
		}
		dateTimePick.show(setDateString);
	}

	private void addDialogListener() {
		dateTimePick.setOnDateSetListener(new DateTimePick.OnDateSetListener() {// 添加DateSet监听
					public void onDateSet(String dateString) {
						Log.d("Result", "number:" + dateString);

						String head = "";
						// The padding width follows endNum's digit count: 99 gives two digits and
						// 255 gives three. A one-digit endNum, such as 0 for an unknown device,
						// leaves head empty.
						switch (String.valueOf(endNum).length()) {
						case 2:
							head = "00";
							break;
						case 3:
							head = "000";
							break;
						}
						// Keeps the last head.length() characters of the padded string. For endNum
						// 99 and value 7, "007" becomes "07". For 255 and 7, "0007" becomes "007".
						// With an empty head the result is an empty string.
						String tempStr = (head + dateString).substring((head + dateString).length() - head.length());

						// Example: a 30-second delayed alarm on device B sends the password
						// followed by 5230#. Delayed arming uses 51 instead of 52, and if action
						// matches neither, nothing is sent.
						if ("yanchibaojin".equals(action)) {
							sms.sendSMS(password + "52" + tempStr + "#"); // 报警延防
						} else if ("yanchibufang".equals(action)) {
							sms.sendSMS(password + "51" + tempStr + "#"); // 延迟布防
						}
					}

					// Cancelling the picker sends nothing and leaves action as it was.
					@Override
					public void onDataCanceled(String cancelTime) {
					}
				});

	}
}
