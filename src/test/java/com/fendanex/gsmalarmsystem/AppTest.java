/*
 * Base for the screen tests, giving them one vocabulary: a chosen panel written into shared
 * preferences, screens built through Robolectric, clicks that drain the main looper, list rows
 * built by the screens' adapters, and picker dialogs filled and confirmed. Before each test the
 * recorded SMS is cleared, and after it the DBHelper singleton is closed and its field reset.
 * Assertions then compare sent(), as destination:text, with the expected message.
 */
package com.fendanex.gsmalarmsystem;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.fendanex.gsmalarmsystem.db.DBHelper;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * What the screen tests share: config.xml as the launcher writes it, the panel's last SMS (Android's
 * SmsManager, recorded by Robolectric) and the picker dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Four digits, the length the user form accepts. Every expected SMS text in the subclasses
	 * begins with it.
	 */
	protected static final String PWD = "1234";

	// SmsManager.getDefault() outlives a test: each test starts with no text sent.
	@Before
	public void clearSentText() {
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
	}

	// DBHelper is a singleton: each test gets its own database.
	@After
	public void closeDatabase() throws Exception {
		// setAccessible lets reflection read and write the field whatever its access. Any open
		// helper is closed before the field is cleared.
		Field field = DBHelper.class.getDeclaredField("instance");
		field.setAccessible(true);
		if (field.get(null) != null) {
			((DBHelper) field.get(null)).close();
		}
		field.set(null, null);
	}

	protected static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("config.xml", Context.MODE_PRIVATE);
	}

	/** The chosen user, as ChooseUserActivity writes it. */
	protected static void choose(String model) {
		// commit() writes synchronously, so a screen opened right after this reads these values.
		prefs().edit().putString("device_name", model).putString("user_name", "home")
				.putString("device_number", "5550100").putString("password", PWD).commit();
	}

	protected static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	protected static String sent() {
		ShadowSmsManager.TextSmsParams params = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		// Only the latest message is kept. Null means nothing was sent since clearSentText ran.
		return params == null ? null : params.getDestinationAddress() + ":" + params.getText();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling runs what the click posted, such as a dialog, a toast or an SMS, before the test
		// asserts.
		shadowOf(getMainLooper()).idle();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Row of a list screen, built by the screen's own adapter. */
	protected static View row(Activity activity, int position) {
		ListView lv = (ListView) activity.findViewById(R.id.lv);
		// Passing no convertView builds a fresh view, so it reflects the adapter's current data
		// rather than a row on screen.
		return lv.getAdapter().getView(position, null, lv);
	}

	/** Types the number into a row and presses one of its buttons. */
	protected static void press(View row, String number, int button) {
		if (number != null) {
			((EditText) row.findViewById(R.id.et_number)).setText(number);
		}
		// Unlike click, this does not idle the looper.
		row.findViewById(button).performClick();
	}

	protected static String number(View row) {
		return ((EditText) row.findViewById(R.id.et_number)).getText().toString();
	}

	protected static int rows(Activity activity) {
		return ((ListView) activity.findViewById(R.id.lv)).getAdapter().getCount();
	}

	/** Sets the open picker to the values (a date as year, month, day) and presses OK. */
	protected static void pick(int... values) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		List<View> pickers = new ArrayList<View>();
		find(dialog.getWindow().getDecorView(), pickers);
		// find never descends into a DatePicker, so its inner number pickers do not reach this
		// list. The month is given 1-based and DatePicker takes it 0-based, so a month of 3 is
		// passed as 2.
		if (pickers.get(0) instanceof DatePicker) {
			((DatePicker) pickers.get(0)).updateDate(values[0], values[1] - 1, values[2]);
		} else {
			// Number pickers are filled in the depth-first order find met them. More values than
			// pickers throws.
			for (int i = 0; i < values.length; i++) {
				((NumberPicker) pickers.get(i)).setValue(values[i]);
			}
		}
		// OK runs the screen's listener, and idling lets its SMS or toast land before the test
		// reads it.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
	}

	protected static int[] range() {
		List<View> pickers = new ArrayList<View>();
		find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), pickers);
		// Only the first picker's bounds are reported.
		NumberPicker picker = (NumberPicker) pickers.get(0);
		return new int[] { picker.getMinValue(), picker.getMaxValue() };
	}

	/**
	 * Collects pickers depth-first and never descends into one.
	 */
	private static void find(View view, List<View> pickers) {
		if (view instanceof DatePicker || view instanceof NumberPicker) {
			pickers.add(view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				find(((ViewGroup) view).getChildAt(i), pickers);
			}
		}
	}
}
