/*
 * Checks the zone network screen: a zone, 1 to 16 for model A, and a way chosen by radio button go
 * out in one SMS. With no zone, a toast is shown and nothing is sent.
 */
package com.fendanex.gsmalarmsystem.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fendanex.gsmalarmsystem.AppTest;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;

import org.junit.Test;

public class FangquInternetActivityTest extends AppTest {

	@Test
	public void sendsTheZoneAndTheWay() {
		choose("A");
		FangquInternetActivity screen = open(FangquInternetActivity.class);
		click(screen, R.id.et_fangqu);
		assertArrayEquals(new int[] { 1, 16 }, range());
		pick(5);
		click(screen, R.id.btn_send);
		assertEquals("5550100:123462051#", sent());
		click(screen, R.id.rb_internet);
		click(screen, R.id.btn_send);
		// The zone stays 05, and the last digit moves from 1 to 2 once rb_internet is checked.
		assertEquals("5550100:123462052#", sent());
	}

	@Test
	public void noZoneIsRefused() {
		choose("G");
		FangquInternetActivity screen = open(FangquInternetActivity.class);
		click(screen, R.id.btn_send);
		assertEquals(screen.getString(R.string.please_input_fangqu_number), toast());
		assertNull(sent());
	}
}
