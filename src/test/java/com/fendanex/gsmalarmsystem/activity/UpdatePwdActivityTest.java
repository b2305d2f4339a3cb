/*
 * Changes the panel password on the update screen and checks that the text sent, the password
 * preference and the stored user row all take the new value, and that a home screen opened earlier
 * uses it once it is resumed.
 */
package com.fendanex.gsmalarmsystem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;

import com.fendanex.gsmalarmsystem.AppTest;
import com.fendanex.gsmalarmsystem.db.DBHelper;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;
import com.fendanex.gsmalarmsystem.model.UserBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class UpdatePwdActivityTest extends AppTest {

	@Test
	public void newPasswordIsSentAndStored() {
		choose("B");
		// The home screen is built, moved to page 2 and paused before the update screen opens, so
		// the clicks at the end reach a screen that existed before the change.
		ActivityController<HomePagersActivity> home = Robolectric.buildActivity(HomePagersActivity.class).setup();
		((ViewPager) home.get().findViewById(R.id.viewPager)).setCurrentItem(2);
		home.pause();
		UserBean user = new UserBean();
		user.setUsername("home");
		user.setDevicetitle("B");
		user.setDevicetel("5550100");
		user.setDevicepaw(PWD);
		UpdatePwdActivity screen = open(UpdatePwdActivity.class);
		// The user row is inserted after the screen opens but before sending, and the check below
		// reads it back as the first user.
		DBHelper.getInstance(screen).insertUserBody(user);
		type(screen, R.id.et_password, "5678");
		click(screen, R.id.btn_send);
		assertEquals("5550100:1234505678#", sent());
		assertEquals("5678", prefs().getString("password", ""));
		assertEquals("5678", DBHelper.getInstance(screen).queryAllUser().get(0).getDevicepaw());
		type(screen, R.id.et_password, "9012");
		click(screen, R.id.btn_send);
		// The second send starts with 5678, the password stored by the first send, not PWD.
		assertEquals("5550100:5678509012#", sent());

		// back on home, both pages that send ask the panel with the new password
		home.resume();
		click(home.get(), R.id.layout_fangqu_search);
		assertEquals("5550100:901223#", sent());
		click(home.get(), R.id.layout_chaxun);
		assertEquals("5550100:901222#", sent());
	}

	@Test
	public void passwordOtherThanFourDigitsIsRefused() {
		choose("A");
		UpdatePwdActivity screen = open(UpdatePwdActivity.class);
		type(screen, R.id.et_password, "12a4");
		click(screen, R.id.btn_send);
		assertEquals(screen.getString(R.string.please_input_password), toast());
		assertNull(sent());
		// A refused input leaves the stored password at PWD.
		assertEquals(PWD, prefs().getString("password", ""));
	}
}
