/*
 * Checks the network number screen, whose two rows each send their own set, query or delete SMS.
 * The texts differ between models A and G, and a number that is set is kept, so a reopened screen
 * shows it.
 */
package com.fendanex.gsmalarmsystem.activity;

import static org.junit.Assert.assertEquals;

import com.fendanex.gsmalarmsystem.AppTest;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;

import org.junit.Test;

public class InternetActivityTest extends AppTest {

	@Test
	public void networkNumbersOfAUseThree() {
		choose("A");
		InternetActivity screen = open(InternetActivity.class);
		assertEquals(2, rows(screen));
		press(row(screen, 1), "5550155", R.id.btn_setting);
		assertEquals("5550100:1234385550155#", sent());
		// The adapter keeps the number, so a freshly built row shows it.
		assertEquals("5550155", number(row(screen, 1)));
		press(row(screen, 0), null, R.id.btn_search);
		assertEquals("5550100:12343007#", sent());
		// A new screen shows it too.
		assertEquals("5550155", number(row(open(InternetActivity.class), 1)));
	}

	@Test
	public void networkNumbersOfGUseFour() {
		choose("G");
		InternetActivity screen = open(InternetActivity.class);
		press(row(screen, 0), "5550166", R.id.btn_setting);
		assertEquals("5550100:1234475550166#", sent());
		press(row(screen, 1), null, R.id.btn_search);
		assertEquals("5550100:12344008#", sent());
		press(row(screen, 1), null, R.id.btn_delete);
		assertEquals("5550100:123448#", sent());
	}
}
