/*
 * Checks the JieJin SMS screen for each model: how many rows it shows, the text sent for set,
 * query and delete, and whether a row keeps or clears its number when the screen is opened again.
 */
package com.fendanex.gsmalarmsystem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fendanex.gsmalarmsystem.AppTest;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;

import org.junit.Test;

public class JieJinSMSActivityTest extends AppTest {

	@Test
	public void slotsOfAAreSetQueriedAndKept() {
		choose("A");
		JieJinSMSActivity screen = open(JieJinSMSActivity.class);
		assertEquals(6, rows(screen));
		press(row(screen, 0), "5550122", R.id.btn_setting);
		assertEquals("5550100:1234415550122#", sent());
		assertEquals("5550122", number(row(screen, 0)));
		press(row(screen, 0), null, R.id.btn_search);
		assertEquals("5550100:12344001#", sent());
		assertEquals("5550122", number(row(open(JieJinSMSActivity.class), 0)));
	}

	@Test
	public void slotsOfBAreShiftedBySix() {
		choose("B");
		JieJinSMSActivity screen = open(JieJinSMSActivity.class);
		assertEquals(3, rows(screen));
		press(row(screen, 2), "5550133", R.id.btn_setting);
		// Row 2 of model B is slot 9, six on from slot 3, so both set and delete carry 39, while
		// the query sends 21 as it does on the phone screen.
		assertEquals("5550100:1234395550133#", sent());
		press(row(screen, 2), null, R.id.btn_search);
		assertEquals("5550100:123421#", sent());
		press(row(screen, 2), null, R.id.btn_delete);
		assertEquals("5550100:123439#", sent());
		assertEquals("", number(row(open(JieJinSMSActivity.class), 2)));
	}

	@Test
	public void emptyNumberIsRefused() {
		choose("A");
		// With empty input in row 1, nothing is sent; this test does not check for a toast.
		press(row(open(JieJinSMSActivity.class), 1), "", R.id.btn_setting);
		assertNull(sent());
	}
}
