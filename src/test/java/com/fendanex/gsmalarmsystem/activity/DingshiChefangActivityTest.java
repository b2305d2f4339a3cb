/*
 * Checks the timed arming screen: two time pickers feed one SMS. A send with either time unset is
 * refused with a toast and no message.
 */
package com.fendanex.gsmalarmsystem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fendanex.gsmalarmsystem.AppTest;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;

import org.junit.Test;

public class DingshiChefangActivityTest extends AppTest {

	@Test
	public void sendsArmingAndDisarmingTimes() {
		choose("A");
		DingshiChefangActivity screen = open(DingshiChefangActivity.class);
		click(screen, R.id.et_bufang);
		pick(8, 30, 0);
		click(screen, R.id.et_chefang);
		pick(18, 5, 0);
		click(screen, R.id.btn_send);
		// The text is 1234, then 53, then 0830 and 1805, each hour and minute in two digits. The
		// third picked value does not appear.
		assertEquals("5550100:12345308301805#", sent());
	}

	@Test
	public void aMissingTimeIsRefused() {
		choose("A");
		DingshiChefangActivity screen = open(DingshiChefangActivity.class);
		click(screen, R.id.et_bufang);
		pick(8, 30, 0);
		click(screen, R.id.btn_send);
		assertEquals(screen.getString(R.string.please_choose_time), toast());
		assertNull(sent());
	}
}
