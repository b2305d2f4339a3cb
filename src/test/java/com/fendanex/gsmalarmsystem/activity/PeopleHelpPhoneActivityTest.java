/*
 * Checks the help-phone screen of model G, whose three rows start at slot 7, and checks it against
 * the network number list on the InternetActivity screen.
 */
package com.fendanex.gsmalarmsystem.activity;

import static org.junit.Assert.assertEquals;

import com.fendanex.gsmalarmsystem.AppTest;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;

import org.junit.Test;

public class PeopleHelpPhoneActivityTest extends AppTest {

	@Test
	public void threeHelpSlotsOfGFromSeven() {
		choose("G");
		// A network number is stored first, so the empty help row 0 here, and the network number
		// still being there after the help delete, show that the two lists are kept apart.
		press(row(open(InternetActivity.class), 0), "5550166", R.id.btn_setting);
		PeopleHelpPhoneActivity screen = open(PeopleHelpPhoneActivity.class);
		assertEquals(3, rows(screen));
		assertEquals("", number(row(screen, 0)));
		press(row(screen, 0), "5550144", R.id.btn_setting);
		assertEquals("5550100:1234375550144#", sent());
		assertEquals("5550144", number(row(screen, 0)));
		press(row(screen, 2), null, R.id.btn_search);
		// Row 2 is slot 9, so the query carries 3009.
		assertEquals("5550100:12343009#", sent());
		screen = open(PeopleHelpPhoneActivity.class);
		assertEquals("5550144", number(row(screen, 0)));
		press(row(screen, 0), null, R.id.btn_delete);
		assertEquals("", number(row(screen, 0)));
		// the network numbers of G are a list of their own
		assertEquals("5550166", number(row(open(InternetActivity.class), 0)));
	}

	@Test
	public void otherModelsHaveNoRows() {
		choose("A");
		assertEquals(0, rows(open(PeopleHelpPhoneActivity.class)));
	}
}
