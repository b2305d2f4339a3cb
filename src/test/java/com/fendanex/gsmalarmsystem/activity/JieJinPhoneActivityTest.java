/*
 * Drives the JieJin phone screen through the shared AppTest helpers and checks the text each row
 * button sends, that a set number shows in its row and is still there after the screen is opened
 * again, that delete clears it, and that the row count depends on the chosen model.
 */
package com.fendanex.gsmalarmsystem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.fendanex.gsmalarmsystem.AppTest;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;

import org.junit.Test;

public class JieJinPhoneActivityTest extends AppTest {

	@Test
	public void setQueryAndDeleteASlotAndKeepItsCopy() {
		choose("A");
		JieJinPhoneActivity screen = open(JieJinPhoneActivity.class);
		assertEquals(6, rows(screen));
		press(row(screen, 2), "5550111", R.id.btn_setting);
		// Row index 2 is slot 3, so 33 follows the password and then comes the number; the delete
		// below sends the same prefix with no number.
		assertEquals("5550100:1234335550111#", sent());
		assertEquals("5550111", number(row(screen, 2)));
		press(row(screen, 0), null, R.id.btn_search);
		assertEquals("5550100:12343001#", sent());

		screen = open(JieJinPhoneActivity.class);
		View row = row(screen, 2);
		assertEquals("5550111", number(row));
		press(row, null, R.id.btn_delete);
		assertEquals("5550100:123433#", sent());
		assertEquals("", number(row(screen, 2)));
	}

	@Test
	public void rowsAndQueryFollowTheModel() {
		choose("D");
		assertEquals(9, rows(open(JieJinPhoneActivity.class)));
		choose("B");
		JieJinPhoneActivity screen = open(JieJinPhoneActivity.class);
		assertEquals(6, rows(screen));
		press(row(screen, 4), null, R.id.btn_search);
		// Under model B the query from row 4 expects 21, with no slot digits, unlike the 3001 that
		// model A sends for row 0.
		assertEquals("5550100:123421#", sent());
	}

	@Test
	public void emptyNumberIsRefused() {
		choose("A");
		JieJinPhoneActivity screen = open(JieJinPhoneActivity.class);
		press(row(screen, 0), " ", R.id.btn_setting);
		// A single space counts as empty, the toast names slot 1 for row 0, and nothing is sent.
		assertEquals(String.format(screen.getString(R.string.please_input_jiejin_phone), 1), toast());
		assertNull(sent());
	}
}
