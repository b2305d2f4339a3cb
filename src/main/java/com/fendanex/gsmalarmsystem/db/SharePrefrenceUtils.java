/*
 * Thin reader over the same config.xml preferences the activities use, returning the language and
 * font size, with defaults when a key was never written.
 */
package com.fendanex.gsmalarmsystem.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 读取config.xml中的语言及字体设置
 */
public class SharePrefrenceUtils {

	private SharedPreferences preferences;

	private SharePrefrenceUtils(Context context) {
		preferences = context.getSharedPreferences("config.xml", Context.MODE_PRIVATE);
	}

	public static SharePrefrenceUtils getConfig(Context context) {
		// Each call builds a new wrapper; nothing is cached.
		return new SharePrefrenceUtils(context);
	}

	// 1-chinese; 2-english
	public int getLanguage() {
		return preferences.getInt("language", 1);
	}

	// 1-大; 2-中; 3-小
	public int getSize() {
		return preferences.getInt("font_size", 2);
	}
}
