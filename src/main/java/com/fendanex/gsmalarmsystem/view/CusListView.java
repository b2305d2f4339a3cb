/*
 * ListView subclass that only forwards the three standard constructors, so it can be declared in
 * XML layouts and behaves as a plain ListView.
 */
package com.fendanex.gsmalarmsystem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 操作界面中的号码列表
 */
public class CusListView extends ListView {

	public CusListView(Context context) {
		super(context);
	}

	public CusListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CusListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
