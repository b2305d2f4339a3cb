/*
 * Builds a second settings page with two collapsible groups, one for zone alarm texts and one for
 * zone attributes. Other rows open the alarm password, polling number and zone network screens.
 * onCreateView loads the preferences before findViews, which wires all rows to onClick, creates
 * the SMS sender from the stored device number and shows or hides device-specific rows. For zone
 * queries, devices B and C send a fixed command at once. Other devices pick a zone number in a
 * dialog, whose listener reads the action set in onClick, pads the zone to the device's width and
 * texts the query.
 */
package com.fendanex.gsmalarmsystem.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fendanex.gsmalarmsystem.gsmsevennopic.R;
import com.fendanex.gsmalarmsystem.sms.SMS;
import com.fendanex.gsmalarmsystem.view.DateTimePick;

public class HomePager3Fragment extends Fragment implements View.OnClickListener {

	private LinearLayout layoutFangquAttr, layoutFangquInternet,
			layoutSettingFangquSMS, layoutSetFangquSMS, layoutSearchFangquSMS,
			layoutBaojinPassword, layoutCID, layoutFangquSet,
			layoutFangquSearch;
	private ImageView divider1, divider2, divider3, divider4, iv_fangqubaojin,
			ivFangquAttr;

	private SharedPreferences preferences;
	private SMS sms;
	/**
	 * password is read here and again on each click. deviceName stays as read when the view was
	 * built and controls which rows show, the zone ranges and the padding.
	 */
	private String password, deviceName;
	/**
	 * onClick sets this just before a zone picker opens. The listener uses it to choose between
	 * the zone text query (81) and the zone attribute query (60).
	 */
	private String action = "";
	private DateTimePick dateTimePick = null;

	public static HomePager3Fragment newInstance() {
		HomePager3Fragment fragment = new HomePager3Fragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_homepager3, container, false);

		// findViews needs the preferences, so they are loaded first.
		preferences = getActivity().getSharedPreferences("config.xml",
				Activity.MODE_PRIVATE);
		findViews(view);
		return view;
	}

	private void findViews(View view) {
		layoutSettingFangquSMS = (LinearLayout)view. findViewById( R.id.layout_setting_fangqu_sms);
		layoutSetFangquSMS = (LinearLayout)view. findViewById( R.id.layout_set_fangqu_sms);
		layoutSearchFangquSMS = (LinearLayout)view. findViewById( R.id.layout_search_fangqu_sms);
		layoutBaojinPassword = (LinearLayout)view. findViewById( R.id.layout_baojin_password);
		layoutCID = (LinearLayout)view. findViewById( R.id.layout_cid_number);
		layoutFangquAttr = (LinearLayout)view. findViewById( R.id.layout_fangqu_attr);
		layoutFangquSet = (LinearLayout)view. findViewById( R.id.layout_fangqu_set);
		layoutFangquSearch = (LinearLayout)view. findViewById( R.id.layout_fangqu_search);
		layoutFangquInternet = (LinearLayout)view. findViewById( R.id.layout_fangqu_internet);

		layoutSettingFangquSMS.setClickable(true);
		layoutSetFangquSMS.setClickable(true);
		layoutSearchFangquSMS.setClickable(true);
		layoutBaojinPassword.setClickable(true);
		layoutCID.setClickable(true);
		layoutFangquAttr.setClickable(true);
		layoutFangquSet.setClickable(true);
		layoutFangquSearch.setClickable(true);
		layoutFangquInternet.setClickable(true);

		layoutSettingFangquSMS.setOnClickListener(this);
		layoutSetFangquSMS.setOnClickListener(this);
		layoutSearchFangquSMS.setOnClickListener(this);
		layoutBaojinPassword.setOnClickListener(this);
		layoutCID.setOnClickListener(this);
		layoutFangquAttr.setOnClickListener(this);
		layoutFangquSet.setOnClickListener(this);
		layoutFangquSearch.setOnClickListener(this);
		layoutFangquInternet.setOnClickListener(this);

		iv_fangqubaojin = (ImageView)view. findViewById(R.id.iv_fangqubaojin);
		ivFangquAttr = (ImageView)view. findViewById(R.id.iv_fangqu_attr);

		divider1 = (ImageView)view. findViewById(R.id.divider1);
		divider2 = (ImageView)view. findViewById(R.id.divider2);
		divider3 = (ImageView)view. findViewById(R.id.divider3);
		divider4 = (ImageView)view. findViewById(R.id.divider4);

		sms = new SMS(getActivity(),
				preferences.getString("device_number", ""));
		password = preferences.getString("password", "");
		deviceName = preferences.getString("device_name", "");
		// Devices A and G show the network and polling-number rows, and B to F hide them. Any
		// other name leaves both as the layout defines them.
		if ("A".equals(deviceName) || "G".equals(deviceName)) {
			layoutFangquInternet.setVisibility(View.VISIBLE);
			layoutCID.setVisibility(View.VISIBLE);
		} else if ("B".equals(deviceName) || "C".equals(deviceName) || "E".equals(deviceName) || "F".equals(deviceName) || "D".equals(deviceName)) {
			layoutFangquInternet.setVisibility(View.GONE);
			layoutCID.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// UpdatePwdActivity may have changed the password since this view was made.
		password = preferences.getString("password", "");
		switch (v.getId()) {
		case R.id.layout_setting_fangqu_sms: // 防区设置
			// The group counts as open when either child is visible. Both children, the arrow and
			// dividers 1 and 2 change together.
			if (layoutSetFangquSMS.getVisibility() == View.VISIBLE 
					|| layoutSearchFangquSMS.getVisibility() == View.VISIBLE) {
				layoutSetFangquSMS.setVisibility(View.GONE);
				layoutSearchFangquSMS.setVisibility(View.GONE);
				
				iv_fangqubaojin.setBackgroundResource(R.drawable.arraw_right);
				divider1.setVisibility(View.GONE);
				divider2.setVisibility(View.GONE);
			} else {
				layoutSetFangquSMS.setVisibility(View.VISIBLE);
				layoutSearchFangquSMS.setVisibility(View.VISIBLE);
				
				iv_fangqubaojin.setBackgroundResource(R.drawable.arraw_down);
				divider1.setVisibility(View.VISIBLE);
				divider2.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.layout_set_fangqu_sms: // 防区报警设置，设置防区短信
			intent.setClass(getActivity(), FangquSMSActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_search_fangqu_sms: // 查询防区短信
			action = "search_fangqu_sms";
			// Devices B and C query with one fixed command and no zone number.
			if ("B".equals(deviceName) || "C".equals(deviceName)) {
				sms.sendSMS(password + "80#");
			} else {
				// Highest zone in the picker: 16 for A, 99 for E, F and G, and 120 for D. Any
				// other device name keeps 0 as the end, with a start of 1.
				int fangquNums = 0;
				if ("A".equals(deviceName)) {
					fangquNums = 16;
				} else if ("E".equals(deviceName) || "F".equals(deviceName) || "G".equals(deviceName)) {
					fangquNums = 99;
				} else if ("D".equals(deviceName)) {
					fangquNums = 120;
				}
				setDateTime("", 8, fangquNums);
			}
			break;
		case R.id.layout_baojin_password: // 紧急报警密码
			intent.setClass(getActivity(), UpdatePwdActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_cid_number: // 轮巡号码
			intent.setClass(getActivity(), UpdateCIDActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_fangqu_attr: // 防区属性
			// Same toggle pattern as the zone text group, using dividers 3 and 4.
			if (layoutFangquSet.getVisibility() == View.VISIBLE 
					|| layoutFangquSearch.getVisibility() == View.VISIBLE) {
				layoutFangquSet.setVisibility(View.GONE);
				layoutFangquSearch.setVisibility(View.GONE);
				
				ivFangquAttr.setBackgroundResource(R.drawable.arraw_right);
				divider3.setVisibility(View.GONE);
				divider4.setVisibility(View.GONE);
			} else {
				layoutFangquSet.setVisibility(View.VISIBLE);
				layoutFangquSearch.setVisibility(View.VISIBLE);
				
				ivFangquAttr.setBackgroundResource(R.drawable.arraw_down);
				divider3.setVisibility(View.VISIBLE);
				divider4.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.layout_fangqu_set: // 设置防区属性
			intent.setClass(getActivity(), FangquAttrActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_fangqu_search: // 查询防区属性
			action = "search_fangqu_attr";
			// Devices B and C use 23#. The other devices go through the picker with the same zone
			// ranges as the zone text query.
			if ("B".equals(deviceName) || "C".equals(deviceName)) {
				sms.sendSMS(password + "23#"); // 查询单独防区属性
			} else {
				int fangquNums = 0;
				if ("A".equals(deviceName)) {
					fangquNums = 16;
				} else if ("E".equals(deviceName) || "F".equals(deviceName) || "G".equals(deviceName)) {
					fangquNums = 99;
				} else if ("D".equals(deviceName)) {
					fangquNums = 120;
				}
				setDateTime("", 8, fangquNums);
			}
			break;
		case R.id.layout_fangqu_internet: // 防区通信方式
			intent.setClass(getActivity(), FangquInternetActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Works like the delay picker on the other page, but counts zones from 1 to endNum and sets a
	 * title and a zone label. The listener is attached before the dialog is shown.
	 */
	private void setDateTime(String setDateString, int pickerType, int endNum) {
		dateTimePick = new DateTimePick(getActivity(), setDateString, pickerType);

		addDialogListener();
		if (pickerType == 8) { // 单秒型
			dateTimePick.setEndNum(endNum); // 单秒型最大数
			dateTimePick.setStartNum(1);
			dateTimePick.setmTitle(getResources().getString(R.string.please_input_fangqu));
			dateTimePick.setNumbeLable(getResources().getString(R.string.txt_fangqu));
		}
		dateTimePick.show(setDateString);
	}

	private void addDialogListener() {
		dateTimePick.setOnDateSetListener(new DateTimePick.OnDateSetListener() {// 添加DateSet监听
					public void onDateSet(String dateString) {
						String txtFangqu = dateString;
						// Zone widths: A, E, F and G use two digits, so zone 5 becomes 05. D uses
						// three, so zone 5 becomes 005 and zone 120 stays 120. B, C and any other
						// name send the number as picked.
						if ("A".equals(deviceName) || "E".equals(deviceName) || "F".equals(deviceName) || "G".equals(deviceName)) {
							txtFangqu = ("00" + dateString).substring(("00" + dateString).length() - 2);
						} else if ("D".equals(deviceName)) {
							txtFangqu = ("000" + dateString).substring(("000" + dateString).length() - 3);
						}

						// Example: zone 7 on device E sends the password followed by 8107#, and an
						// attribute query sends 6007#. If action matches neither, nothing is sent.
						if ("search_fangqu_sms".equals(action)) {
							sms.sendSMS(password + "81" + txtFangqu + "#");
						} else if ("search_fangqu_attr".equals(action)) {
							sms.sendSMS(password + "60" + txtFangqu + "#");
						}
					}

					// Cancelling the picker sends nothing and leaves action unchanged.
					@Override
					public void onDataCanceled(String cancelTime) {
					}
				});

	}
}
