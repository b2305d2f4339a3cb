/*
 * First home page: it reads the user that ChooseUserActivity saved in config.xml and shows the
 * model icon, model code, user name and host number. Values are read once when the view is
 * created, so a later change to config.xml shows only after the view is recreated.
 */
package com.fendanex.gsmalarmsystem.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.gsmalarmsystem.GSMConfig;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;

import java.util.Arrays;

/**
 * 第一页：当前主机的图标、型号、用户名及号码
 */
public class HomePager1Fragment extends Fragment {

	public static HomePager1Fragment newInstance() {
		HomePager1Fragment fragment = new HomePager1Fragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_homepager1, container, false);
		SharedPreferences preferences = getActivity().getSharedPreferences("config.xml",
				Activity.MODE_PRIVATE);
		String deviceName = preferences.getString("device_name", "");
		int index = Arrays.asList(GSMConfig.listName).indexOf(deviceName);
		// An unknown or empty model code gives -1, and the layout's own image is left in place
		// instead of indexing listIcon.
		if (index >= 0) {
			((ImageView) view.findViewById(R.id.iv_device_icon)).setImageResource(GSMConfig.listIcon[index]);
		}
		((TextView) view.findViewById(R.id.tv_device_name)).setText(deviceName);
		((TextView) view.findViewById(R.id.tv_user_name)).setText(preferences.getString("user_name", ""));
		((TextView) view.findViewById(R.id.tv_device_number)).setText(preferences.getString("device_number", ""));
		return view;
	}
}
