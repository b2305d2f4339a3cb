/*
 * Checks that the CID typed on the update screen of model G is sent, that the last value sent is
 * filled in when the screen opens again, and that input other than four digits is refused.
 */
package com.fendanex.gsmalarmsystem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.fendanex.gsmalarmsystem.AppTest;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;

import org.junit.Test;

public class UpdateCIDActivityTest extends AppTest {

	@Test
	public void cidIsSentAndPrefilledOnReopen() {
		choose("G");
		UpdateCIDActivity screen = open(UpdateCIDActivity.class);
		type(screen, R.id.et_password, "5678");
		click(screen, R.id.btn_send);
		// The CID follows the password and 92.
		assertEquals("5550100:1234925678#", sent());
		screen = open(UpdateCIDActivity.class);
		assertEquals("5678", ((TextView) screen.findViewById(R.id.et_password)).getText().toString());
		type(screen, R.id.et_password, "4321");
		click(screen, R.id.btn_send);
		// Reopening after the second send shows 4321, so each send replaces the stored value.
		assertEquals("4321", ((TextView) open(UpdateCIDActivity.class).findViewById(R.id.et_password)).getText().toString());
	}

	@Test
	public void cidOtherThanFourDigitsIsRefused() {
		choose("G");
		UpdateCIDActivity screen = open(UpdateCIDActivity.class);
		type(screen, R.id.et_password, "123");
		click(screen, R.id.btn_send);
		assertEquals(screen.getString(R.string.please_input_cid), toast());
		assertNull(sent());
	}
}
