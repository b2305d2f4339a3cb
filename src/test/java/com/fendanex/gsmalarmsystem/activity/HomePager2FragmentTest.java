/*
 * Checks the second home page: its collapsible groups, the rows that send an SMS straight from a
 * picker or a tap, and the rows that open other screens. What the page shows and sends depends on
 * the model chosen in the preferences before HomePagersActivity is built.
 */
package com.fendanex.gsmalarmsystem.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.fendanex.gsmalarmsystem.AppTest;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;

import org.junit.Test;

public class HomePager2FragmentTest extends AppTest {

	/**
	 * choose must come first, because the screen reads the preferences while it is built.
	 */
	private static HomePagersActivity home(String model) {
		choose(model);
		return open(HomePagersActivity.class);
	}

	private static int shown(HomePagersActivity home, int id) {
		return home.findViewById(id).getVisibility();
	}

	@Test
	public void groupsOpenAndClose() {
		HomePagersActivity home = home("G");
		assertEquals(View.GONE, shown(home, R.id.layout_jiejin_phone));
		assertEquals(View.GONE, shown(home, R.id.layout_wired));
		// The header click expands its group and flips its arrow down. A second click collapses
		// it.
		click(home, R.id.layout_yujinzhanghao);
		assertEquals(View.VISIBLE, shown(home, R.id.layout_jiejin_sms));
		assertEquals(View.VISIBLE, shown(home, R.id.layout_people_help));
		assertEquals(R.drawable.arraw_down,
				shadowOf(home.findViewById(R.id.iv_yujinzhanghao).getBackground()).getCreatedFromResId());
		click(home, R.id.layout_yujinzhanghao);
		assertEquals(View.GONE, shown(home, R.id.layout_jiejin_sms));
		assertEquals(View.GONE, shown(home, R.id.layout_people_help));
		// The date group holds both the query row and the timed arming row.
		click(home, R.id.layout_date);
		assertEquals(View.VISIBLE, shown(home, R.id.layout_chaxun));
		click(home, R.id.layout_date);
		assertEquals(View.GONE, shown(home, R.id.layout_dingshi));
	}

	@Test
	public void peopleHelpRowIsOnlyForG() {
		HomePagersActivity home = home("A");
		click(home, R.id.layout_yujinzhanghao);
		assertEquals(View.VISIBLE, shown(home, R.id.layout_jiejin_phone));
		// Model A shows the phone row but not the people help row.
		assertEquals(View.GONE, shown(home, R.id.layout_people_help));
	}

	@Test
	public void delayedArmingOnAPadsToThreeDigits() {
		HomePagersActivity home = home("A");
		click(home, R.id.layout_yanchibufang);
		assertArrayEquals(new int[] { 0, 255 }, range());
		// There is no send button, so confirming the picker sends at once. 7 becomes 007 to fit a
		// range that ends at 255.
		pick(7);
		assertEquals("5550100:123451007#", sent());
	}

	@Test
	public void delayedAlarmOnBPadsToTwoDigits() {
		HomePagersActivity home = home("B");
		click(home, R.id.layout_yanchibaojin);
		assertArrayEquals(new int[] { 0, 99 }, range());
		pick(5);
		// B's range ends at 99, so 5 becomes 05.
		assertEquals("5550100:12345205#", sent());
	}

	@Test
	public void armedZoneQueryDependsOnTheModel() {
		// A tap sends with no picker, and the text depends on the model: 56 for A, 22 for C.
		click(home("A"), R.id.layout_chaxun);
		assertEquals("5550100:123456#", sent());
		click(home("C"), R.id.layout_chaxun);
		assertEquals("5550100:123422#", sent());
	}

	@Test
	public void rowsOpenTheirScreens() {
		HomePagersActivity home = home("G");
		int[] rows = { R.id.layout_jiejin_phone, R.id.layout_jiejin_sms, R.id.layout_people_help, R.id.layout_dingshi,
				R.id.layout_gengxin, R.id.layout_internet };
		Class<?>[] screens = { JieJinPhoneActivity.class, JieJinSMSActivity.class, PeopleHelpPhoneActivity.class,
				DingshiChefangActivity.class, UpdateTimeActivity.class, InternetActivity.class };
		for (int i = 0; i < rows.length; i++) {
			// Each click starts one activity, so getNextStartedActivity pairs every row with its
			// screen.
			click(home, rows[i]);
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
