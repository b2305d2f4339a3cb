/*
 * Covers the user list that starts the app: an empty list on first run, adding, validating and
 * editing a user through UserSettingActivity, and choosing one. Choosing writes the preferences
 * that HomePagersActivity then reads. Users are inserted through DBHelper.getInstance before the
 * list screen is set up, so its first load sees them. Closing the helper after each test keeps
 * them out of the next.
 */
package com.fendanex.gsmalarmsystem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fendanex.gsmalarmsystem.AppTest;
import com.fendanex.gsmalarmsystem.db.DBHelper;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;
import com.fendanex.gsmalarmsystem.model.UserBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ChooseUserActivityTest extends AppTest {

	/**
	 * Every user shares one device number and the 4-digit password, so tests differ only in name
	 * and model.
	 */
	private static UserBean user(String name, String model) {
		UserBean bean = new UserBean();
		bean.setUsername(name);
		bean.setDevicetitle(model);
		bean.setDevicetel("5550100");
		bean.setDevicepaw(PWD);
		return bean;
	}

	/**
	 * Reads the name from a row built by the adapter, not from the view on screen.
	 */
	private static String userName(ChooseUserActivity launcher, int position) {
		return ((TextView) row(launcher, position).findViewById(R.id.tv_name)).getText().toString();
	}

	@Test
	public void firstRunListsNoUserAndAddOpensTheForm() {
		ChooseUserActivity launcher = open(ChooseUserActivity.class);
		assertEquals(0, rows(launcher));
		click(launcher, R.id.btn_add);
		assertEquals(UserSettingActivity.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void addedUserIsListedWhenTheLauncherComesBack() {
		// Built and left resumed while the form is used, so that pause and resume below can show
		// whether returning refreshes the list.
		ActivityController<ChooseUserActivity> controller = Robolectric.buildActivity(ChooseUserActivity.class).setup();
		UserSettingActivity form = open(UserSettingActivity.class);
		type(form, R.id.et_user_name, "shop");
		type(form, R.id.et_device_paw, PWD);
		type(form, R.id.et_device_number, "5550100");
		click(form, R.id.tv_account);
		// Tapping the account button opens a popup list of models. The asserts show that item 5
		// yields model D and its icon.
		ListView models = (ListView) shadowOf(form.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lv);
		models.performItemClick(null, 5, 5);
		assertEquals("D", ((Button) form.findViewById(R.id.tv_account)).getText().toString());
		assertEquals(R.drawable.icon_6120g, shadowOf(form.findViewById(R.id.btn_device_icon1).getBackground())
				.getCreatedFromResId());
		click(form, R.id.btn_finish);
		assertTrue(form.isFinishing());

		// Pause then resume stands for coming back from the form. One row named shop shows the
		// list is refilled there.
		controller.pause().resume();
		assertEquals(1, rows(controller.get()));
		assertEquals("shop", userName(controller.get(), 0));
	}

	@Test
	public void formRefusesEmptyFieldsBadPasswordsAndStoredNames() {
		// A stored user named shop turns the last attempt below into a duplicate.
		DBHelper.getInstance(Robolectric.buildActivity(ChooseUserActivity.class).get()).insertUserBody(user("shop", "A"));
		UserSettingActivity form = open(UserSettingActivity.class);
		// With every field empty, the first complaint names the user name field.
		click(form, R.id.btn_finish);
		assertEquals(String.format(form.getString(R.string.field_is_empty), form.getString(R.string.txt_userName)),
				toast());
		type(form, R.id.et_user_name, "shop");
		// Three digits fail the password check even when the other fields are filled.
		type(form, R.id.et_device_paw, "123");
		type(form, R.id.et_device_number, "5550100");
		click(form, R.id.btn_finish);
		assertEquals(form.getString(R.string.please_input_password), toast());
		type(form, R.id.et_device_paw, PWD);
		click(form, R.id.btn_finish);
		assertEquals(form.getString(R.string.deviceName_or_userName_is_exist), toast());
		// Each refusal leaves the form open.
		assertFalse(form.isFinishing());
	}

	@Test
	public void longPressEditsTheUser() {
		// Built without setup so the database can be filled before the list loads. The second open
		// builds the screen that is checked.
		ChooseUserActivity launcher = Robolectric.buildActivity(ChooseUserActivity.class).get();
		DBHelper.getInstance(launcher).insertUserBody(user("shop", "B"));
		launcher = open(ChooseUserActivity.class);
		ListView lv = (ListView) launcher.findViewById(R.id.lv);
		// The long-click listener is called directly. The intent it starts is then used to build
		// the edit form, prefilled with the stored user.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		Intent edit = shadowOf(launcher).getNextStartedActivity();
		UserSettingActivity form = Robolectric.buildActivity(UserSettingActivity.class, edit).setup().get();
		assertEquals("5550100", ((TextView) form.findViewById(R.id.et_device_number)).getText().toString());
		assertEquals("B", ((Button) form.findViewById(R.id.tv_account)).getText().toString());
		type(form, R.id.et_device_number, "5550199");
		click(form, R.id.btn_finish);
		// After saving, the first stored user carries the new number.
		assertEquals("5550199", DBHelper.getInstance(form).queryAllUser().get(0).getDevicetel());
	}

	@Test
	public void choosingAUserStoresItAndOpensHome() {
		ChooseUserActivity launcher = Robolectric.buildActivity(ChooseUserActivity.class).get();
		DBHelper.getInstance(launcher).insertUserBody(user("shop", "G"));
		launcher = open(ChooseUserActivity.class);
		ListView lv = (ListView) launcher.findViewById(R.id.lv);
		// One tap writes all four preference keys, finishes the launcher and starts the home
		// screen.
		lv.performItemClick(null, 0, 0);
		assertEquals("G", prefs().getString("device_name", ""));
		assertEquals("shop", prefs().getString("user_name", ""));
		assertEquals("5550100", prefs().getString("device_number", ""));
		assertEquals(PWD, prefs().getString("password", ""));
		assertTrue(launcher.isFinishing());
		Intent home = shadowOf(launcher).getNextStartedActivity();
		assertEquals(HomePagersActivity.class.getName(), home.getComponent().getClassName());

		// language is set to 2 before the home screen is built. The screen then shows the model as
		// its title, the user in the login line and a three-page pager.
		prefs().edit().putInt("language", 2).commit();
		HomePagersActivity activity = Robolectric.buildActivity(HomePagersActivity.class, home).setup().get();
		assertEquals("G", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(String.format(activity.getString(R.string.current_longinId), "shop"),
				((TextView) activity.findViewById(R.id.tv_user)).getText().toString());
		assertEquals(3, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
	}

	@Test
	public void settingsButtonOpensSettingsWithoutFlag() {
		ChooseUserActivity launcher = open(ChooseUserActivity.class);
		click(launcher, R.id.btn_setting);
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
		// Opened from the launcher, settings gets no flag extra.
		assertFalse(intent.hasExtra("flag"));
	}
}
