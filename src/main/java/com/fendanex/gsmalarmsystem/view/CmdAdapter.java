/*
 * Grid adapter for zone types that builds a centred TextView for each item and colours it from the
 * matching entry in the public isSelected list. The flags sit in the same order as datas, one per
 * item, and getView reads them on every call, so a changed flag shows the next time that cell is
 * drawn.
 */
package com.fendanex.gsmalarmsystem.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendanex.gsmalarmsystem.model.CmdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 防区类型表格，选中的一格以不同颜色显示
 */
public class CmdAdapter extends BaseAdapter {

	private Context context;
	private List<CmdBean> datas;
	public List<Boolean> isSelected = new ArrayList<Boolean>();

	public CmdAdapter(Context context, List<CmdBean> datas) {
		this.context = context;
		this.datas = datas;
		for (int i = 0; i < datas.size(); i++) {
			// All items start unselected; the flag list is sized only here, so datas must not grow
			// later or getView indexes past its end.
			isSelected.add(false);
		}
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = new TextView(context);
		tv.setText(datas.get(position).getName());
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(0, 24, 0, 24);
		if (isSelected.get(position)) {
			tv.setBackgroundColor(Color.rgb(0x1e, 0x88, 0xe5));
			tv.setTextColor(Color.WHITE);
		} else {
			tv.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
			tv.setTextColor(Color.BLACK);
		}
		return tv;
	}
}
