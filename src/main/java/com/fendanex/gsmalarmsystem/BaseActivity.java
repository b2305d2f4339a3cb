/*
 * Base activity whose shared helper checks an EditText for blank input and shows a toast naming
 * the field, so subclasses can stop before using an empty value.
 */
package com.fendanex.gsmalarmsystem;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import com.fendanex.gsmalarmsystem.gsmsevennopic.R;
import com.fendanex.gsmalarmsystem.utils.ToastShow;

/**
 * 所有界面的基类
 */
public class BaseActivity extends Activity {

	/**
	 * 输入框为空时提示该字段，返回true
	 */
	public boolean viewIsEmpty(EditText et, String name) {
		// Trimming first means input made only of spaces also counts as empty.
		if (TextUtils.isEmpty(et.getText().toString().trim())) {
			ToastShow.showMessage(this, String.format(getResources().getString(R.string.field_is_empty), name));
			return true;
		}
		return false;
	}
}
