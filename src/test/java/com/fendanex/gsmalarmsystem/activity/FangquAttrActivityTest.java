/*
 * Checks the zone attribute screen. A zone number comes from a picker, a type from a grid and a
 * state from radio buttons, and all go out in one SMS. They are kept, so reopening the screen for
 * that zone restores them. The normal-state group shows only for some zones, and a send without a
 * zone is refused.
 */
package com.fendanex.gsmalarmsystem.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

import com.fendanex.gsmalarmsystem.AppTest;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;
import com.fendanex.gsmalarmsystem.view.CmdAdapter;

import org.junit.Test;

public class FangquAttrActivityTest extends AppTest {

	private static boolean selected(FangquAttrActivity screen, int position) {
		// The adapter's public isSelected list mirrors the grid selection by position.
		return ((CmdAdapter) ((GridView) screen.findViewById(R.id.gv)).getAdapter()).isSelected.get(position);
	}

	@Test
	public void zoneTypeIsSentStoredAndRestored() {
		choose("A");
		FangquAttrActivity screen = open(FangquAttrActivity.class);
		click(screen, R.id.et_fangqu);
		assertArrayEquals(new int[] { 1, 16 }, range());
		pick(9);
		// zone 9 of A is intelligent (code 3) by default
		assertTrue(selected(screen, 2));
		click(screen, R.id.btn_send);
		// 1234 and 60, then zone 9 as 09, type 3 from grid position 2, and 1 for the default radio
		// state.
		assertEquals("5550100:1234600931#", sent());

		GridView gv = (GridView) screen.findViewById(R.id.gv);
		// There is one flag per grid cell.
		assertEquals(gv.getAdapter().getCount(), ((CmdAdapter) gv.getAdapter()).isSelected.size());
		gv.performItemClick(null, 3, 3);
		click(screen, R.id.rb_false);
		click(screen, R.id.btn_send);
		// Grid position 3 gives type 4, and rb_false turns the last digit to 0.
		assertEquals("5550100:1234600940#", sent());

		// A new screen restores both choices for zone 9 from what the last send stored.
		screen = open(FangquAttrActivity.class);
		click(screen, R.id.et_fangqu);
		pick(9);
		assertTrue(selected(screen, 3));
		assertTrue(((RadioButton) screen.findViewById(R.id.rb_false)).isChecked());
	}

	@Test
	public void normalStateIsSentForTheZonesThatHaveIt() {
		choose("B");
		FangquAttrActivity screen = open(FangquAttrActivity.class);
		click(screen, R.id.et_fangqu);
		pick(4);
		// For model B, zone 4 hides the group and zone 8 shows it.
		assertEquals(View.GONE, screen.findViewById(R.id.group).getVisibility());
		click(screen, R.id.et_fangqu);
		pick(8);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.group).getVisibility());
		click(screen, R.id.rb_nc);
		click(screen, R.id.btn_send);
		assertEquals("5550100:12346108111#", sent());

		// A fresh screen again restores rb_nc for zone 8.
		screen = open(FangquAttrActivity.class);
		click(screen, R.id.et_fangqu);
		pick(8);
		assertTrue(((RadioButton) screen.findViewById(R.id.rb_nc)).isChecked());
	}

	@Test
	public void noZoneIsRefused() {
		choose("D");
		FangquAttrActivity screen = open(FangquAttrActivity.class);
		((GridView) screen.findViewById(R.id.gv)).performItemClick(null, 0, 0);
		assertEquals(screen.getString(R.string.please_input_fangqu), toast());
		click(screen, R.id.btn_send);
		assertEquals(screen.getString(R.string.please_input_fangqu_number), toast());
		assertNull(sent());
	}
}
