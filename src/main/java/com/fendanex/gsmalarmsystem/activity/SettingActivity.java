/*
 * Shows language and font-size choices for the app. Each tap updates the radio buttons, stages the
 * value in one preferences editor and re-applies size and text to the screen's labels at once. A
 * language tap also switches the resources' locale immediately, so the strings that resetSize
 * re-reads appear in the new language. Values reach "config.xml" only when OK commits the editor.
 * On OK, the "flag" intent extra decides whether the activity returns result code 12 or exits the
 * process.
 */
package com.fendanex.gsmalarmsystem.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fendanex.gsmalarmsystem.BaseActivity;
import com.fendanex.gsmalarmsystem.db.SharePrefrenceUtils;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;

import java.util.Locale;

/**
 * SettingActivity 1.语言 2.字体 3.语言切换时 字体需要改变
 */
public class SettingActivity extends BaseActivity implements OnClickListener {

	private TextView tvLanguage, tvSize, tvChinese, tvEn, tvLarge, tvMedium, tvSmall;
	private RadioButton rbChinese, rbEnglish, rbLarger, rbMedium, rbSmall;
	private Button btnBack;
	private Button btnOk;
	private SharedPreferences preferences;
	/**
	 * The single editor that collects every choice made here. Its puts stay pending until the OK
	 * handler commits.
	 */
	private Editor mEditor;
	/**
	 * Current size style, 1 to 3, first taken from SharePrefrenceUtils. A language switch reads it
	 * to re-apply the chosen size.
	 */
	private int textSize = 1;
	/**
	 * Read from the "flag" intent extra. True sends the activity down the setResult branch on OK.
	 */
	private Boolean isFragment = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		preferences = getSharedPreferences("config.xml", Context.MODE_PRIVATE);
		mEditor = preferences.edit();
		textSize = SharePrefrenceUtils.getConfig(SettingActivity.this).getSize();
		isFragment = getIntent().getBooleanExtra("flag", false);
		findViews();
		init();

	}

	private void findViews() {
		btnBack = (Button) findViewById(R.id.btn_back);
		btnOk = (Button) findViewById(R.id.btn_sure);

		rbLarger = (RadioButton) findViewById(R.id.btn_larger);
		rbMedium = (RadioButton) findViewById(R.id.btn_medium);
		rbSmall = (RadioButton) findViewById(R.id.btn_small);
		rbChinese = (RadioButton) findViewById(R.id.btn_cn);
		rbEnglish = (RadioButton) findViewById(R.id.btn_en);

		tvLanguage = (TextView) findViewById(R.id.tv_language);
		tvSize = (TextView) findViewById(R.id.tv_size);
		tvLarge = (TextView) findViewById(R.id.tv_larger);
		tvMedium = (TextView) findViewById(R.id.tv_medium);
		tvSmall = (TextView) findViewById(R.id.tv_small);
		tvEn = (TextView) findViewById(R.id.tv_en);
		tvChinese = (TextView) findViewById(R.id.tv_chinese);

		btnBack.setOnClickListener(this);
		btnOk.setOnClickListener(this);
		rbLarger.setOnClickListener(this);
		rbMedium.setOnClickListener(this);
		rbSmall.setOnClickListener(this);
		rbChinese.setOnClickListener(this);
		rbEnglish.setOnClickListener(this);

	}

	private void init() {
		// Defaults are Chinese (1) and medium (2) when the keys are absent. Any other stored value
		// leaves that group's radios unchecked.
		int language = preferences.getInt("language", 1);
		if (language == 1) {
			rbChinese.setChecked(true);
		} else if (language == 2) {
			rbEnglish.setChecked(true);
		}
		int font = preferences.getInt("font_size", 2);
		if (font == 1) {
			rbLarger.setChecked(true);
		} else if (font == 2) {
			rbMedium.setChecked(true);
		} else if (font == 3) {
			rbSmall.setChecked(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Back finishes without calling commit, so values staged in mEditor are not written.
			finish();
			break;
		case R.id.btn_sure:
			// 将该设置保存到本地文件
			// 全句重启
			mEditor.commit();
			if (isFragment) {
				Intent intent = new Intent(SettingActivity.this, ChooseUserActivity.class);
				// Result code 12 goes back to the caller with an intent naming ChooseUserActivity,
				// and then the activity finishes.
				setResult(12, intent);
			} else {
				System.exit(0);
				Intent intent = new Intent(SettingActivity.this, ChooseUserActivity.class);
				startActivity(intent);
			}
			finish();
			break;

		case R.id.btn_larger:
			// Each size tap checks and unchecks the radios by hand, so only one size shows as
			// selected.
			rbLarger.setChecked(true);
			rbMedium.setChecked(false);
			rbSmall.setChecked(false);
			mEditor.putInt("font_size", 1);
			textSize = 1;
			// The size applies at once. For example, Larger sets every label to 22.
			resetSize(textSize);
			break;
		case R.id.btn_medium:
			rbLarger.setChecked(false);
			rbMedium.setChecked(true);
			rbSmall.setChecked(false);
			mEditor.putInt("font_size", 2);
			textSize = 2;
			resetSize(textSize);
			break;
		case R.id.btn_small:
			rbLarger.setChecked(false);
			rbMedium.setChecked(false);
			rbSmall.setChecked(true);
			mEditor.putInt("font_size", 3);
			textSize = 3;
			resetSize(textSize);
			break;
		case R.id.btn_cn:
			// 1-chinese; 2-english
			rbChinese.setChecked(true);
			rbEnglish.setChecked(false);
			mEditor.putInt("language", 1);
			// The locale is switched before resetSize so the strings it re-reads come out in
			// Chinese.
			languageSet(1);
			resetSize(textSize);
			break;
		case R.id.btn_en:
			// 1-chinese; 2-english
			rbChinese.setChecked(false);
			rbEnglish.setChecked(true);
			mEditor.putInt("language", 2);
			// The same order applies here: English resources first, then labels are refreshed at
			// the current textSize.
			languageSet(2);
			resetSize(textSize);

			break;
		default:
			break;
		}
	}

	private void resetSize(int sizeStyle) {
		// Sizes are 1 → 22, 2 → 18, 3 → 15. Unknown styles keep 18.
		// setTextSize(float) reads these values as sp.
		int size = 18;
		switch (sizeStyle) {
		case 1:
			size = 22;
			break;
		case 2:
			size = 18;
			break;

		case 3:
			size = 15;
			break;

		default:
			break;
		}
		// Each label's text is re-read as well as resized, which is how a locale just set by
		// languageSet shows up. The two radio buttons only get the new size.
		tvLarge.setTextSize(size);
		tvLarge.setText(getResources().getString(R.string.larger));
		tvMedium.setTextSize(size);
		tvMedium.setText(getResources().getString(R.string.medium));
		tvSmall.setTextSize(size);
		tvSmall.setText(getResources().getString(R.string.small));
		rbChinese.setTextSize(size);
		rbEnglish.setTextSize(size);
		btnBack.setTextSize(size);
		btnBack.setText(getResources().getString(R.string.back));
		tvLanguage.setTextSize(size);
		tvLanguage.setText(getResources().getString(R.string.setting_languages));
		tvSize.setTextSize(size);
		tvSize.setText(getResources().getString(R.string.setting_font_size));
		tvChinese.setTextSize(size);
		tvChinese.setText(getResources().getString(R.string.chinese));
		tvEn.setTextSize(size);
		tvEn.setText(getResources().getString(R.string.english));
		btnOk.setTextSize(size);
		btnOk.setText(getResources().getString(R.string.sure));
	}

	// 语言切换方法
	// 1-chinese; 2-english
	protected void languageSet(int language) {
		// The shared Configuration is changed in place and pushed back through
		// updateConfiguration, so later getString calls use the new locale. Unknown codes leave
		// the locale unchanged but still push the configuration.
		Resources resources = getResources();
		Configuration config = resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();
		switch (language) {
		case 1:
			config.locale = Locale.SIMPLIFIED_CHINESE;
			break;
		case 2:
			config.locale = Locale.ENGLISH;
			break;

		default:
			break;
		}
		resources.updateConfiguration(config, dm);
	}

}
