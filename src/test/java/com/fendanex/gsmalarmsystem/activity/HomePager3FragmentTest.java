/*
 * Checks the third home page, reached by moving the pager to index 2. It covers the page's groups,
 * which rows models A and E show, the zone queries sent straight from pickers, and the rows that
 * open the zone screens.
 */
package com.fendanex.gsmalarmsystem.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.fendanex.gsmalarmsystem.AppTest;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;

import org.junit.Test;

public class HomePager3FragmentTest extends AppTest {

	private static HomePagersActivity page3(String model) {
		choose(model);
		HomePagersActivity home = open(HomePagersActivity.class);
		((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(2);
		shadowOf(getMainLooper()).idle();
		return home;
	}

	private static int shown(HomePagersActivity home, int id) {
		return home.findViewById(id).getVisibility();
	}

	@Test
	public void groupsOpenAndCloseAndRowsFollowTheModel() {
		HomePagersActivity home = page3("A");
		assertEquals(View.VISIBLE, shown(home, R.id.layout_fangqu_internet));
		click(home, R.id.layout_setting_fangqu_sms);
		assertEquals(View.VISIBLE, shown(home, R.id.layout_search_fangqu_sms));
		click(home, R.id.layout_setting_fangqu_sms);
		assertEquals(View.GONE, shown(home, R.id.layout_set_fangqu_sms));
		click(home, R.id.layout_fangqu_attr);
		assertEquals(View.VISIBLE, shown(home, R.id.layout_fangqu_search));
		assertEquals(R.drawable.arraw_down,
				shadowOf(home.findViewById(R.id.iv_fangqu_attr).getBackground()).getCreatedFromResId());
		click(home, R.id.layout_fangqu_attr);
		assertEquals(View.GONE, shown(home, R.id.layout_fangqu_set));

		home = page3("E");
		// For model E, the network and CID rows are hidden.
		assertEquals(View.GONE, shown(home, R.id.layout_fangqu_internet));
		assertEquals(View.GONE, shown(home, R.id.layout_cid_number));
	}

	@Test
	public void zoneTextQueryPadsTheZonePerModel() {
		click(page3("A"), R.id.layout_search_fangqu_sms);
		// A's zones run 1 to 16, so 7 is sent as 07. D's run to 120, so 7 is sent as 007.
		assertArrayEquals(new int[] { 1, 16 }, range());
		pick(7);
		assertEquals("5550100:12348107#", sent());
		click(page3("D"), R.id.layout_search_fangqu_sms);
		assertArrayEquals(new int[] { 1, 120 }, range());
		pick(7);
		assertEquals("5550100:123481007#", sent());
		click(page3("B"), R.id.layout_search_fangqu_sms);
		// B opens no picker, so the query goes out on the tap without a zone.
		assertEquals("5550100:123480#", sent());
	}

	@Test
	public void zoneTypeQuery() {
		click(page3("G"), R.id.layout_fangqu_search);
		// G's zone 51 is sent as it is. C sends a fixed query without a picker.
		pick(51);
		assertEquals("5550100:12346051#", sent());
		click(page3("C"), R.id.layout_fangqu_search);
		assertEquals("5550100:123423#", sent());
	}

	@Test
	public void rowsOpenTheirScreens() {
		HomePagersActivity home = page3("G");
		int[] rows = { R.id.layout_set_fangqu_sms, R.id.layout_baojin_password, R.id.layout_cid_number,
				R.id.layout_fangqu_set, R.id.layout_fangqu_internet };
		Class<?>[] screens = { FangquSMSActivity.class, UpdatePwdActivity.class, UpdateCIDActivity.class,
				FangquAttrActivity.class, FangquInternetActivity.class };
		for (int i = 0; i < rows.length; i++) {
			// The started intents are consumed in order, one per click.
			click(home, rows[i]);
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
