/*
 * Shared dialog helper: it asks the user to confirm leaving and finishes the given activity only
 * on the positive button.
 */
package com.fendanex.gsmalarmsystem.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.fendanex.gsmalarmsystem.gsmsevennopic.R;

public class Utils {

	/**
	 * 退出确认对话框：确定则关闭界面，取消则关闭对话框
	 */
	public static void exitAppDialog(final Activity activity) {
		new AlertDialog.Builder(activity)
				.setMessage(activity.getResources().getString(R.string.exit_app))
				.setPositiveButton(activity.getResources().getString(R.string.sure),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Only this one activity is finished; other activities in the task
								// are not touched here.
								activity.finish();
							}
						})
				.setNegativeButton(activity.getResources().getString(R.string.cancel), null)
				.show();
	}
}
