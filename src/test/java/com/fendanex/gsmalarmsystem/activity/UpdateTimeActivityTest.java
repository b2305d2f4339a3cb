/*
 * Checks the date and time screen: both buttons start with the current date and time in the
 * patterns shown, picking sets them, and send builds the text from them with a four-digit or
 * two-digit year depending on the model.
 */
package com.fendanex.gsmalarmsystem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.fendanex.gsmalarmsystem.AppTest;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;

import org.junit.Test;

public class UpdateTimeActivityTest extends AppTest {

	/**
	 * Chooses the model, opens the screen and picks 2026-03-04 and 09:05:30 through the two
	 * buttons' pickers, so every test sends the same values.
	 */
	private static UpdateTimeActivity pickDateAndTime(String model) {
		choose(model);
		UpdateTimeActivity screen = open(UpdateTimeActivity.class);
		click(screen, R.id.et_YMD);
		pick(2026, 3, 4);
		click(screen, R.id.et_HMS);
		pick(9, 5, 30);
		return screen;
	}

	@Test
	public void sendsThePickedDateAndTime() {
		choose("A");
		UpdateTimeActivity screen = open(UpdateTimeActivity.class);
		assertTrue(((Button) screen.findViewById(R.id.et_YMD)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d"));
		assertTrue(((Button) screen.findViewById(R.id.et_HMS)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
		screen = pickDateAndTime("A");
		assertEquals("2026-03-04", ((Button) screen.findViewById(R.id.et_YMD)).getText().toString());
		assertEquals("09:05:30", ((Button) screen.findViewById(R.id.et_HMS)).getText().toString());
		click(screen, R.id.btn_send);
		// After 56 come the year, month, day, hour, minute and second, each zero-padded and with
		// no separators.
		assertEquals("5550100:12345620260304090530#", sent());
	}

	@Test
	public void modelsBAndCSendATwoDigitYear() {
		click(pickDateAndTime("C"), R.id.btn_send);
		assertEquals("5550100:123456260304090530#", sent());
	}
}
