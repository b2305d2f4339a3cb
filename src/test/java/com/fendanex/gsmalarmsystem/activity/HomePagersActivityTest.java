/*
 * Checks HomePagersActivity itself. The first page shows the chosen panel, the users button
 * returns to the list, and back asks before finishing. The settings round trip stores language and
 * font size, and its result sends the user back to the user list.
 */
package com.fendanex.gsmalarmsystem.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.gsmalarmsystem.AppTest;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomePagersActivityTest extends AppTest {

	private static String text(HomePagersActivity home, int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	@Test
	public void pageZeroShowsTheChosenPanel() {
		choose("D");
		HomePagersActivity home = open(HomePagersActivity.class);
		assertEquals("D", text(home, R.id.tv_device_name));
		assertEquals("home", text(home, R.id.tv_user_name));
		assertEquals("5550100", text(home, R.id.tv_device_number));
		// Model D gets the same icon the user form showed for D.
		assertEquals(R.drawable.icon_6120g,
				shadowOf(((ImageView) home.findViewById(R.id.iv_device_icon)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void usersButtonGoesBackToTheUserList() {
		choose("A");
		HomePagersActivity home = open(HomePagersActivity.class);
		click(home, R.id.btn_users);
		assertEquals(ChooseUserActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	public void backAsksBeforeLeaving() {
		choose("A");
		HomePagersActivity home = open(HomePagersActivity.class);
		// Back does not finish at once. It opens a dialog whose negative button closes it and
		// keeps the screen.
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		// The positive button confirms, and the screen finishes.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void settingsStoreLanguageAndSizeThenHomeReturnsToTheUserList() {
		choose("A");
		HomePagersActivity home = open(HomePagersActivity.class);
		click(home, R.id.btn_setting);
		Intent intent = shadowOf(home).getNextStartedActivity();
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
		// The language buttons apply at once: the label switches between English and Chinese
		// before anything is saved.
		click(setting, R.id.btn_en);
		assertEquals("Language", ((TextView) setting.findViewById(R.id.tv_language)).getText().toString());
		click(setting, R.id.btn_cn);
		assertEquals("语言", ((TextView) setting.findViewById(R.id.tv_language)).getText().toString());
		click(setting, R.id.btn_en);
		click(setting, R.id.btn_larger);
		// Dividing pixels by scaled density gives the size in sp, so larger yields 22.
		assertEquals(22f, ((TextView) setting.findViewById(R.id.tv_larger)).getTextSize()
				/ setting.getResources().getDisplayMetrics().scaledDensity, 0.01f);
		// Sure stores language 2 and font size 1 and returns result code 12.
		click(setting, R.id.btn_sure);
		assertEquals(2, prefs().getInt("language", 0));
		assertEquals(1, prefs().getInt("font_size", 0));
		assertEquals(12, shadowOf(setting).getResultCode());

		// The result is handed to home by hand. Code 12 makes home start the user list and finish.
		shadowOf(home).receiveResult(intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
		assertEquals(ChooseUserActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}
}
