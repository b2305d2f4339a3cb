/*
 * List adapter that pairs a name array with an icon-resource array by position and renders each
 * pair as one device_item row; ChooseUserActivity builds both arrays from the stored users.
 */
package com.fendanex.gsmalarmsystem.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.gsmalarmsystem.gsmsevennopic.R;

/**
 * 图标+名称的列表行：设备型号选择及用户列表
 */
public class ChooseDeviceAdapter extends BaseAdapter {

	private Context context;
	private String[] names;
	private int[] icons;

	public ChooseDeviceAdapter(Context context, String[] names, int[] icons) {
		this.context = context;
		this.names = names;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		// The row count comes from names alone, so icons must be at least as long or getView
		// throws for the extra rows.
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		// getItem hands back the display name, while getItemId is just the position.
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.device_item, parent, false);
		((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(icons[position]);
		((TextView) view.findViewById(R.id.tv_name)).setText(names[position]);
		return view;
	}
}
