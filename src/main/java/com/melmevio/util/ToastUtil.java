/*
 * Shows messages through one shared Toast; later calls only swap its text and show it again.
 */
package com.melmevio.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	public static int DURATION_SHORT = 0;
	public static int DURATION_LONG = 1;
	
	private static Toast toast = null;
	
	public static void showText(Context context, String text, int duration) {
		if (toast == null) {
			// The context and duration given here stay for every later message, since the else
			// branch changes only the text.
			toast = Toast.makeText(context, text, duration);
		} else {
			toast.setText(text);
		}
		toast.show();
	}
	
	public static void showResource(Context context, int resId, int duration) {
		if (toast == null) {
			toast = Toast.makeText(context, resId, duration);
		} else {
			toast.setText(resId);
		}
		toast.show();
	}
	
	public static void cancel() {
		if (toast != null) {
			toast.cancel();
		}
	}
}
