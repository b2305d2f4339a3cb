/*
 * Checks the zone text screen. The zone is padded to the width of the model's highest zone, and
 * the typed text and # follow it. A missing zone or blank text is refused.
 */
package com.fendanex.gsmalarmsystem.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fendanex.gsmalarmsystem.AppTest;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;

import org.junit.Test;

public class FangquSMSActivityTest extends AppTest {

	@Test
	public void sendsTheZoneAndItsText() {
		choose("A");
		FangquSMSActivity screen = open(FangquSMSActivity.class);
		click(screen, R.id.et_fangqu);
		assertArrayEquals(new int[] { 1, 16 }, range());
		pick(3);
		type(screen, R.id.et_sms, "Front door");
		click(screen, R.id.btn_send);
		// A's zones run 1 to 16, so zone 3 becomes 03.
		assertEquals("5550100:123481" + "03Front door#", sent());

		choose("D");
		screen = open(FangquSMSActivity.class);
		click(screen, R.id.et_fangqu);
		assertArrayEquals(new int[] { 1, 120 }, range());
		pick(7);
		type(screen, R.id.et_sms, "Garage");
		click(screen, R.id.btn_send);
		// D's range ends at 120, so zone 7 is padded to three digits as 007.
		assertEquals("5550100:123481" + "007Garage#", sent());
	}

	@Test
	public void noZoneOrNoTextIsRefused() {
		choose("B");
		FangquSMSActivity screen = open(FangquSMSActivity.class);
		type(screen, R.id.et_sms, "Front door");
		click(screen, R.id.btn_send);
		assertEquals(screen.getString(R.string.please_input_fangqu_number), toast());
		click(screen, R.id.et_fangqu);
		pick(3);
		// A single space counts as no text.
		type(screen, R.id.et_sms, " ");
		click(screen, R.id.btn_send);
		assertEquals(screen.getString(R.string.please_input_fangqu_sms), toast());
		assertNull(sent());
	}
}
